package renretra.sw;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import renretra.corpus.Anal;
import renretra.corpus.AnalProb;
import renretra.corpus.Sentence;
import renretra.corpus.Token;
import renretra.util.Bitmask;

/** Word frequencies and analyses of a corpus, for the similar-words map. */
public class SWCorpusData {
	private final Map<String, Integer> _freqs = new TreeMap<String, Integer>();
	private final Map<String, List<AnalProb>> _anals = new HashMap<String, List<AnalProb>>();

	public void add(Sentence sentence) {
		for (int i = 0; i < sentence.size(); i++) {
			Token token = sentence.getToken(i);
			_freqs.merge(token.getStr(), 1, Integer::sum);
			_anals.put(token.getStr(), token.getAnals());
		}
	}

	private static String key(Anal anal) {
		return anal.getLemma().getBaseformStr() + " " + (anal.getTag().getBitmask() & Bitmask.BASEFORM_POS);
	}

	/**
	 * For each analysis of each ambiguous word seen at least minFreq times: "word bitmask count", the
	 * count being the frequency of the unambiguous words whose analysis has its lemma and base-form POS.
	 */
	public void generateSimilarWordsMap(PrintStream out, int minFreq) {
		Map<String, Integer> similar = new HashMap<String, Integer>();
		for (Map.Entry<String, Integer> word : _freqs.entrySet())
			if (_anals.get(word.getKey()).size() == 1)
				similar.merge(key(_anals.get(word.getKey()).get(0).getAnal()), word.getValue(), Integer::sum);
		for (Map.Entry<String, Integer> word : _freqs.entrySet())
			if (_anals.get(word.getKey()).size() > 1 && word.getValue() >= minFreq)
				for (AnalProb analProb : _anals.get(word.getKey()))
					out.println(word.getKey() + " " + analProb.getAnal().getTag().getBitmask() + " " + similar.getOrDefault(key(analProb.getAnal()), 0));
		out.flush();
	}
}
