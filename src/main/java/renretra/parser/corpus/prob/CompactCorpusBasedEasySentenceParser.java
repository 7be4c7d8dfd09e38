package renretra.parser.corpus.prob;

import java.io.BufferedReader;

import renretra.corpus.CompactCorpusDataInterface;
import renretra.corpus.Sentence;
import renretra.parser.corpus.EasySentenceParser;

/** The Easy corpus, keeping the analyses whose bitmask the corpus data knows. */
public class CompactCorpusBasedEasySentenceParser extends EasySentenceParser {
	private final CompactCorpusDataInterface _corpusData;

	public CompactCorpusBasedEasySentenceParser(CompactCorpusDataInterface corpusData, String encoding, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5) {
		super(encoding, b1);
		_corpusData = corpusData;
	}

	public Sentence parse(BufferedReader reader) throws Exception {
		return retainKnownTags(super.parse(reader), _corpusData);
	}

	/** drops the analyses whose bitmask the corpus data lacks */
	static Sentence retainKnownTags(Sentence sentence, CompactCorpusDataInterface corpusData) {
		for (int i = 0; sentence != null && i < sentence.size(); i++)
			sentence.getToken(i).getAnals().removeIf(analProb -> corpusData.getTagIndex(analProb.getAnal().getTag().getBitmask()) < 0);
		return sentence;
	}
}
