/*
 * Writes a decoded path back onto a sentence by selecting, for each token, the analysis at the
 * position its emission records.
 */
package renretra.application;

import renretra.channels.Path;
import renretra.corpus.CompactCorpusDataInterface;
import renretra.corpus.Sentence;

/** Selects each token's analysis that the path's emission came from. */
public class TaggingSetter implements TaggingSetterInterface {
	/**
	 * Only modes 1 to 4 are accepted, and each of them yields the same setter.
	 */
	public static TaggingSetterInterface createTaggingSetter(int mode, CompactCorpusDataInterface corpusData, boolean bHeb) throws UnSupportedFormatorException {
		if (mode < 1 || mode > 4)
			throw new UnSupportedFormatorException("model mode " + mode);
		return new TaggingSetter();
	}

	public void setSentenceTagging(Sentence sentence, Path path, NewTagger tagger) {
		for (int i = 0; i < sentence.size(); i++)
			sentence.getToken(i).setSelectedAnal(sentence.getToken(i).getAnals().get(path._emissions[i]._anal).getAnal());
	}
}
