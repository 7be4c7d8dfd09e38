/*
 * Holds an HMM read from a prob file as two log-probability tables keyed by (row, column):
 * transitions and emissions, with FLOOR for any pair not listed. posteriors runs forward-backward
 * in log space over a sentence's candidate emissions. count sums those posteriors over a corpus
 * into expected (word, tag) counts.
 */
package renretra.prob;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renretra.channels.Channels;
import renretra.channels.Emission;
import renretra.channels.EmissionsExtractor;
import renretra.corpus.CompactCorpusDataInterface;
import renretra.util.LogUtils;
import renretra.util.MyBufferedReader;
import renretra.util.Pair;

/** The HMM of a prob file: "A prevTag tag logprob" (prevTag -1: sentence start), "B tag word logprob" (word -1: unknown). */
public class ProbModel {
	/** the log-probability of an entry the file lacks */
	public static final double FLOOR = -30;

	private final Map<ABRowColumnKey, Double> _a = new HashMap<ABRowColumnKey, Double>(), _b = new HashMap<ABRowColumnKey, Double>();

	public ProbModel(MyBufferedReader in, boolean b1, boolean b2, boolean b3) throws IOException {
		// Any first field other than "A" goes into the emission table; a repeated key keeps the
		// value from the last line.
		for (String[] fields : in.readFields())
			(fields[0].equals("A") ? _a : _b).put(new ABRowColumnKey(Integer.parseInt(fields[1]), Integer.parseInt(fields[2])), Double.parseDouble(fields[3]));
		// The reader passed in is closed here.
		in.close();
	}

	protected double a(int prevTag, int tag) {
		return _a.getOrDefault(new ABRowColumnKey(prevTag, tag), FLOOR);
	}

	protected double b(Emission e) {
		return _b.getOrDefault(new ABRowColumnKey(e._tag, e._word), FLOOR);
	}

	/** the log posterior of each emission at each position (forward-backward) */
	protected double[][] posteriors(Channels channels) {
		int n = channels.size();
		double[][] alpha = new double[n][], beta = new double[n][];
		// Returns early because the normalisation below reads alpha[n - 1].
		if (n == 0)
			return alpha;
		for (int t = 0; t < n; t++) {
			List<Emission> cur = channels.get(t);
			alpha[t] = new double[cur.size()];
			for (int k = 0; k < cur.size(); k++) {
				double sum = t == 0 ? a(-1, cur.get(k)._tag) : Double.NEGATIVE_INFINITY;
				for (int j = 0; t > 0 && j < alpha[t - 1].length; j++)
					sum = LogUtils.logAdd(sum, alpha[t - 1][j] + a(channels.get(t - 1).get(j)._tag, cur.get(k)._tag));
				alpha[t][k] = sum + b(cur.get(k));
			}
		}
		for (int t = n - 1; t >= 0; t--) {
			beta[t] = new double[channels.get(t).size()];
			// At the last position the loop is skipped, so beta stays 0, that is, log 1.
			for (int j = 0; t < n - 1 && j < beta[t].length; j++) {
				beta[t][j] = Double.NEGATIVE_INFINITY;
				for (int k = 0; k < beta[t + 1].length; k++) {
					Emission next = channels.get(t + 1).get(k);
					beta[t][j] = LogUtils.logAdd(beta[t][j], a(channels.get(t).get(j)._tag, next._tag) + b(next) + beta[t + 1][k]);
				}
			}
		}
		double z = Double.NEGATIVE_INFINITY;
		for (double last : alpha[n - 1])
			z = LogUtils.logAdd(z, last);
		for (int t = 0; t < n; t++)
			for (int k = 0; k < alpha[t].length; k++)
				alpha[t][k] += beta[t][k] - z;
		return alpha;
	}

	/** the expected count of each (word index, tag index) over the corpus, as a log value */
	public Map<Pair<Integer, Integer>, Double> count(EmissionsExtractor extractor, double threshold, CompactCorpusDataInterface corpusData) throws Exception {
		Map<Pair<Integer, Integer>, Double> counts = new HashMap<Pair<Integer, Integer>, Double>();
		for (extractor.begin(); extractor.hasNext(); ) {
			Channels channels = extractor.next(extractor.nextSentence());
			double[][] posteriors = posteriors(channels);
			for (int t = 0; t < channels.size(); t++)
				for (int k = 0; k < posteriors[t].length; k++) {
					Emission e = channels.get(t).get(k);
					// Negative word indices, which mark unknown words, are not counted.
					if (e._word >= 0)
						counts.merge(new Pair<Integer, Integer>(e._word, e._tag), posteriors[t][k], LogUtils::logAdd);
				}
		}
		// The threshold applies to the real count, so exp is taken first; removing through
		// values() drops the map entries.
		counts.values().removeIf(count -> Math.exp(count) < threshold);
		return counts;
	}
}
