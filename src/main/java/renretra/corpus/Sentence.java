/*
 * Holds a sentence's tokens and chooses each token's selected analysis. The choice is made either
 * context-free, by highest probability, or by asking a proper-name resolver about the tokens that
 * have a proper-name reading. The sentence can be printed as plain words, as one line per token
 * with probabilities, as word-bitmask lines, or as a <sentence> XML element listing every
 * analysis. Tokens are stored wrapped in TokenExt, and getToken unwraps them.
 */
package renretra.corpus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import britevo.FastPNResolver;

import generated.AnalysisType;
import generated.SentenceType;
import generated.TokenType;
import renretra.sw.TokenTagsDistributor;
import renretra.util.Bitmask;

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

	/** the words and the bitmasks of their selected analyses, a line each, then a blank line */
	public String toSimpleBitmask() {
		StringBuilder sb = new StringBuilder();
		for (TokenExt token : _tokens) {
			Anal anal = token._token.getSelectedAnal();
			// A token with no selected analysis prints the unknown-POS constant in place of a
			// bitmask.
			sb.append(token._token.getOrigStr()).append(' ').append(anal == null ? Bitmask.BASEFORM_POS_UNKNOWN : anal.getTag().getBitmask()).append('\n');
		}
		return sb.append('\n').toString();
	}

	/** the most probable analysis, leaving out the proper names when bNonPN; null when none */
	private static Anal best(Token token, boolean bNonPN) {
		AnalProb best = null;
		for (AnalProb analProb : token.getAnals())
			if ((!bNonPN || !Tag.isPN(analProb.getAnal().getTag().getBitmask())) && (best == null || analProb.getProb() > best.getProb()))
				best = analProb;
		return best == null ? null : best.getAnal();
	}

	/** the token's first proper-name analysis, null when none */
	private static Anal pn(Token token) {
		for (AnalProb analProb : token.getAnals())
			if (Tag.isPN(analProb.getAnal().getTag().getBitmask()))
				return analProb.getAnal();
		return null;
	}

	/** Selects each token's most probable analysis, after distributing them where a distributor is given. */
	public void contextFreeTagging(TokenTagsDistributor distributor) {
		for (TokenExt token : _tokens) {
			// Any distributing is done before selecting, so the choice reads the token's
			// probabilities as the distributor leaves them.
			if (distributor != null)
				distributor.approximateDistribution(token._token);
			token._token.setSelectedAnal(best(token._token, false));
		}
	}

	/** Selects, for each token with a proper-name analysis, that analysis or the best other one, as the resolver judges. */
	public void resolvePN(FastPNResolver pnresolver, TokenTagsDistributor distributor) {
		Vector<String> poses = new Vector<String>(), tokens = new Vector<String>(), words = new Vector<String>(), lemmas = new Vector<String>(), possiblepns = new Vector<String>();
		// Two empty entries pad each end, so a sentence of 3 tokens gives 7 entries per vector and
		// token i sits at entry i + 2.
		for (int i = -2; i < size() + 2; i++) {
			Token token = i < 0 || i >= size() ? null : getToken(i);
			// A token not yet selected is described by its most probable analysis, proper names
			// included.
			Anal anal = token == null ? null : token.getSelectedAnal() != null ? token.getSelectedAnal() : best(token, false);
			poses.add(anal == null ? "" : Long.toString(anal.getTag().getBitmask() & Bitmask.BASEFORM_POS));
			tokens.add(token == null ? "" : token.getOrigStr());
			words.add(anal == null ? "" : anal.getBaseStr());
			lemmas.add(anal == null ? "" : anal.getLemma().getBaseformStr());
			possiblepns.add(token != null && pn(token) != null ? "1" : "0");
		}
		pnresolver.initializeSentence(poses, tokens, words, lemmas, possiblepns);
		for (int i = 0; i < size(); i++) {
			Anal pn = pn(getToken(i)), nonPN = best(getToken(i), true);
			// Only tokens with a proper-name analysis change. The proper name is kept when the
			// resolver says so at the padded position, or when no other analysis exists.
			if (pn != null)
				getToken(i).setSelectedAnal(pnresolver.isProperName(i + 2) || nonPN == null ? pn : nonPN);
		}
	}

	public String toXML(int indent) {
		// Unlike the inherited toXML, this prints the tokens and their analyses rather than child
		// containers.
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
		// A null value drops the attribute. The ampersand is escaped first, so the & inside &lt;
		// and &quot; is not escaped again.
		return value == null ? "" : " " + name + "=\"" + value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"";
	}
}
