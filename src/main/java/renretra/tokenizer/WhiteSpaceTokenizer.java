/*
 * Splits on StringTokenizer's default whitespace; runs of whitespace give no empty tokens, and
 * blank text gives an empty list.
 */
package renretra.tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class WhiteSpaceTokenizer implements Tokenizer {
	public List<String> tokenize(String text) {
		List<String> ret = new ArrayList<String>();
		for (StringTokenizer st = new StringTokenizer(text); st.hasMoreTokens(); )
			ret.add(st.nextToken());
		return ret;
	}
}
