package renretra.tokenizer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Punctuation marks are tokens of their own; ' and " inside a word stay in it. */
public class MILABasedTokenizer implements Tokenizer {
	private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{M}\\p{N}]+(['\"][\\p{L}\\p{M}\\p{N}]+)*|\\S");

	public List<String> tokenize(String text) {
		List<String> ret = new ArrayList<String>();
		for (Matcher m = TOKEN.matcher(text); m.find(); )
			ret.add(m.group());
		return ret;
	}
}
