/*
 * Builds, for each token, the list of emissions its analyses allow, keeping only the analyses
 * whose tag bitmask the corpus data indexes.
 */
package renretra.channels;

import java.util.ArrayList;
import java.util.List;

import renretra.corpus.CompactCorpusDataInterface;
import renretra.corpus.Sentence;
import renretra.corpus.Token;

/** An emission for each analysis whose tag the corpus data knows; word -1 where it lacks the word. */
public class WordsChannelsGenerator implements ChannelsGenerator {
	private final CompactCorpusDataInterface _corpusData;

	public WordsChannelsGenerator(CompactCorpusDataInterface corpusData) {
		_corpusData = corpusData;
	}

	public WordsChannelsGenerator(CompactCorpusDataInterface corpusData, boolean b1, boolean b2) {
		this(corpusData);
	}

	public Channels generateChannels(Sentence sentence) throws Exception {
		Channels channels = new Channels();
		for (int i = 0; i < sentence.size(); i++) {
			Token token = sentence.getToken(i);
			List<Emission> emissions = new ArrayList<Emission>();
			for (int a = 0; a < token.getAnals().size(); a++) {
				// For example, three analyses whose middle bitmask is unindexed give emissions
				// with anal 0 and 2, so _anal keeps each analysis's position in the token's list.
				int tag = _corpusData.getTagIndex(token.getAnals().get(a).getAnal().getTag().getBitmask());
				if (tag >= 0)
					emissions.add(new Emission(_corpusData.getWordIndex(token.getStr()), tag, a));
			}
			// A token with no indexed tag fails the whole sentence rather than leaving a position
			// without emissions.
			if (emissions.isEmpty())
				throw new Exception("no known tag for token " + token.getOrigStr());
			channels.add(emissions);
		}
		return channels;
	}
}
