package renretra.application;

import renretra.corpus.Sentence;
import renretra.lexicon.BGULexicon;
import renretra.tokenizer.MILABasedTokenizer;
import renretra.tokenizer.WhiteSpaceTokenizer;

/** Analyses text by the lexicon of a tagger folder into XML sentence elements. */
public class SimpleAnalyzer {
	protected BGULexicon _lexicon;

	public SimpleAnalyzer(String homedir) throws Exception {
		_lexicon = BGULexicon.fromFile(homedir + "/lexicon");
		_lexicon.setKnownBitmasks(homedir + "/known-bitmasks");
	}

	public BGULexicon getLexicon() {
		return _lexicon;
	}

	/** The <sentence> elements of the text; a sentence ends after '.', '?' or '!'. */
	public String analyze(String text, boolean isTokenized) {
		StringBuilder sb = new StringBuilder();
		Sentence sentence = new Sentence();
		for (String token : (isTokenized ? new WhiteSpaceTokenizer() : new MILABasedTokenizer()).tokenize(text)) {
			sentence.add(_lexicon.getTokenAnalysis(token));
			if (token.equals(".") || token.equals("?") || token.equals("!")) {
				sb.append(sentence.toXML(0));
				sentence = new Sentence();
			}
		}
		if (sentence.size() > 0)
			sb.append(sentence.toXML(0));
		return sb.toString();
	}
}
