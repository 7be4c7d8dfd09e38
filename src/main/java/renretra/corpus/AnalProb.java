/*
 * Pairs an analysis with a probability that can be changed later while the analysis stays fixed.
 */
package renretra.corpus;

public class AnalProb {
	private final Anal _anal;
	private double _prob;

	public AnalProb(Anal anal, double prob) {
		_anal = anal;
		_prob = prob;
	}

	public Anal getAnal() {
		return _anal;
	}

	public Tag getPattern() {
		return _anal.getTag();
	}

	public double getProb() {
		return _prob;
	}

	public void setProb(double prob) {
		_prob = prob;
	}
}
