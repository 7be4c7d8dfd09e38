/*
 * Reads one line per call and turns it into a sentence, looking up each token in the lexicon with
 * the stored unknown-word setting. It returns null only at end of input.
 */
package renretra.parser.corpus;

import java.io.BufferedReader;

import renretra.corpus.Sentence;
import renretra.lexicon.BGULexicon;
import renretra.tokenizer.Tokenizer;

/** A text line is a sentence; each token is analysed by the lexicon. */
public class AnalyzerBasedSentenceParser implements SentenceParser {
	protected final BGULexicon _lexicon;
	protected final Tokenizer _tokenizer;
	protected final boolean _bUnknowns, _b;

	public AnalyzerBasedSentenceParser(BGULexicon lexicon, Tokenizer tokenizer, boolean bUnknowns, boolean b) {
		_lexicon = lexicon;
		_tokenizer = tokenizer;
		_bUnknowns = bUnknowns;
		_b = b;
	}

	public Sentence parse(BufferedReader reader) throws Exception {
		String line = reader.readLine();
		if (line == null)
			return null;
		Sentence sentence = new Sentence();
		for (String token : _tokenizer.tokenize(line))
			sentence.add(_lexicon.getTokenAnalysis(token, _bUnknowns, _b));
		return sentence;
	}

	public String getEncoding() {
		// FileBasedSentenceExtractor opens files in this encoding.
		return "UTF-8";
	}
}
