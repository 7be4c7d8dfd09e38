/*
 * A mutable holder of a token, used as the element type of a sentence's list.
 */
package renretra.corpus;

public class TokenExt {
	public Token _token;

	public TokenExt(Token token) {
		_token = token;
	}
}
