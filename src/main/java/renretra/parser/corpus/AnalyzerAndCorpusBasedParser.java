package renretra.parser.corpus;

import java.io.File;

import renretra.lexicon.BGULexicon;
import renretra.sw.SWCorpusData;
import renretra.tokenizer.Tokenizer;

/** Adds each analysed sentence of a file, or of a folder's files, to the corpus data. */
public class AnalyzerAndCorpusBasedParser extends AnalyzerBasedSentenceParser implements Parser {
	private final SWCorpusData _corpusData;

	public AnalyzerAndCorpusBasedParser(SWCorpusData corpusData, BGULexicon lexicon, Tokenizer tokenizer, boolean bUnknowns, boolean b) {
		super(lexicon, tokenizer, bUnknowns, b);
		_corpusData = corpusData;
	}

	public void parse(File file) throws Exception {
		FileBasedSentenceExtractor extractor = new FileBasedSentenceExtractor(file, this, false);
		for (extractor.begin(); extractor.hasNext(); )
			_corpusData.add(extractor.next());
	}
}
