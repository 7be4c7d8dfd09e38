package renretra.corpus;

import java.util.ArrayList;
import java.util.List;

import generated.AnalysisType;
import generated.SentenceType;
import generated.TokenType;

public class Sentence extends XMLContainer {
	public enum OutputData { TEXT, FULL }

	private final List<TokenExt> _tokens = new ArrayList<TokenExt>();

	public Sentence() {
		super("sentence");
	}

	public Sentence(SentenceType sentence) {
		this();
		for (TokenType token : sentence.getToken()) {
			List<Anal> anals = new ArrayList<Anal>();
			for (AnalysisType a : token.getAnalysis())
				anals.add(new Anal(a.getPrefix(), a.getBase(), a.getDottedBase(), new Lemma(a.getLemma(), a.getDottedLemma()), new Tag(a.getBitmask())));
			add(new Token(token.getSurface(), anals));
		}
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

	public String toXML(int indent) {
		String tabs = "\t".repeat(indent);
		StringBuilder sb = new StringBuilder(tabs).append("<sentence>\n");
		for (TokenExt token : _tokens) {
			sb.append(tabs).append("\t<token").append(attribute("surface", token._token.getOrigStr())).append(">\n");
			for (AnalProb analProb : token._token.getAnals()) {
				Anal anal = analProb.getAnal();
				sb.append(tabs).append("\t\t<analysis").append(attribute("prefix", anal.getPrefixStr())).append(attribute("base", anal.getBaseStr()))
						.append(attribute("dottedBase", anal.getBaseStr(true)))
						.append(attribute("lemma", anal.getLemma().getBaseformStr())).append(attribute("dottedLemma", anal.getLemma().getDotted()))
						.append(attribute("bitmask", Long.toString(anal.getTag().getBitmask()))).append("/>\n");
			}
			sb.append(tabs).append("\t</token>\n");
		}
		return sb.append(tabs).append("</sentence>\n").toString();
	}

	private static String attribute(String name, String value) {
		return value == null ? "" : " " + name + "=\"" + value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"";
	}
}
