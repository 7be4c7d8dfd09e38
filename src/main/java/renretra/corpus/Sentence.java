package renretra.corpus;

import java.util.ArrayList;
import java.util.List;

public class Sentence extends XMLContainer {
	public enum OutputData { TEXT, FULL }

	private final List<TokenExt> _tokens = new ArrayList<TokenExt>();

	public Sentence() {
		super("sentence");
	}

	public void add(Token token) {
		_tokens.add(new TokenExt(token));
	}

	public int size() {
		return _tokens.size();
	}

	public Token getToken(int i) {
		return _tokens.get(i)._token;
	}

	public List<TokenExt> getTokens() {
		return _tokens;
	}

	/** TEXT: the words; FULL: a line a token, the word then each analysis with its probability */
	public String toString(OutputData outputData) {
		StringBuilder sb = new StringBuilder();
		for (TokenExt token : _tokens)
			sb.append(outputData == OutputData.TEXT ? token._token.getOrigStr() + " " : token._token + "\n");
		return sb.toString().trim();
	}

	public String toString() {
		return toString(OutputData.TEXT);
	}
}
