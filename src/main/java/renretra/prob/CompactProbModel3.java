/*
 * Decodes a sentence's channels, where channels.get(t) lists the candidate emissions at position
 * t, using the log transition scores a and emission scores b that ProbModel loads. search picks
 * the single best path by Viterbi. getTokenAtSentenceTagDistribution4 takes the forward-backward
 * posteriors from ProbModel and groups them by the pattern key of each tag's bitmask.
 */
package renretra.prob;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import renretra.channels.Channels;
import renretra.channels.Emission;
import renretra.corpus.CompactCorpusDataInterface;
import renretra.corpus.PatternKey;
import renretra.util.LogUtils;
import renretra.util.MyBufferedReader;
import renretra.util.Pair;

public class CompactProbModel3 extends ProbModel {
	public CompactProbModel3(MyBufferedReader in, boolean b1, boolean b2, boolean b3) throws IOException {
		super(in, b1, b2, b3);
	}

	/** the most probable emission at each position (Viterbi) */
	public Emission[] search(Channels channels) {
		int n = channels.size();
		double[][] delta = new double[n][];
		int[][] back = new int[n][];
		for (int t = 0; t < n; t++) {
			List<Emission> cur = channels.get(t);
			delta[t] = new double[cur.size()];
			back[t] = new int[cur.size()];
			for (int k = 0; k < cur.size(); k++) {
				// Position 0 scores the transition from the start row -1; later positions start at
				// negative infinity and keep their best predecessor.
				delta[t][k] = t == 0 ? a(-1, cur.get(k)._tag) : Double.NEGATIVE_INFINITY;
				for (int j = 0; t > 0 && j < delta[t - 1].length; j++) {
					double score = delta[t - 1][j] + a(channels.get(t - 1).get(j)._tag, cur.get(k)._tag);
					if (score > delta[t][k]) {
						delta[t][k] = score;
						back[t][k] = j;
					}
				}
				// The emission score does not depend on the predecessor, so it is added once,
				// after the maximum is found.
				delta[t][k] += b(cur.get(k));
			}
		}
		Emission[] path = new Emission[n];
		// The update runs before t--, so back[t][best] is the pointer stored at the position just
		// filled; an empty channels gives an empty array.
		for (int t = n - 1, best = 0; t >= 0; best = back[t][best], t--) {
			for (int k = 0; t == n - 1 && k < delta[t].length; k++)
				if (delta[t][k] > delta[t][best])
					best = k;
			path[t] = channels.get(t).get(best);
		}
		return path;
	}

	/** for each position, the log posterior of each pattern key of its tags, most probable first */
	public List<List<Pair<PatternKey, Double>>> getTokenAtSentenceTagDistribution4(Channels channels, CompactCorpusDataInterface corpusData) {
		double[][] posteriors = posteriors(channels);
		List<List<Pair<PatternKey, Double>>> ret = new ArrayList<List<Pair<PatternKey, Double>>>();
		for (int t = 0; t < channels.size(); t++) {
			Map<PatternKey, Double> dist = new LinkedHashMap<PatternKey, Double>();
			for (int k = 0; k < posteriors[t].length; k++)
				dist.merge(PatternKey.getPatternKey(corpusData.getTagBitmask(channels.get(t).get(k)._tag)), posteriors[t][k], LogUtils::logAdd);
			List<Pair<PatternKey, Double>> pairs = new ArrayList<Pair<PatternKey, Double>>();
			for (Map.Entry<PatternKey, Double> entry : dist.entrySet())
				pairs.add(new Pair<PatternKey, Double>(entry.getKey(), entry.getValue()));
			pairs.sort((p1, p2) -> Double.compare(p2.getSecond(), p1.getSecond()));
			ret.add(pairs);
		}
		return ret;
	}
}
