/*
 * Splits a text into its token strings, in text order.
 */
package renretra.tokenizer;

import java.util.List;

public interface Tokenizer {
	List<String> tokenize(String text);
}
