/*
 * Gives each analysis of a token a probability equal to its similar-words count plus one, divided
 * by the sum over the token's analyses: counts 3, 1 and 0 give 4/7, 2/7 and 1/7.
 */
package renretra.sw;

import renretra.corpus.AnalProb;
import renretra.corpus.Token;

public class TokenTagsDistributor {
	private final SimilarWordsMap _swmap;

	public TokenTagsDistributor(SimilarWordsMap swmap) {
		_swmap = swmap;
	}

	/** Each analysis gets its swmap count + 1, normalised. */
	public void approximateDistribution(Token token) {
		double sum = 0;
		for (AnalProb analProb : token.getAnals())
			sum += _swmap.getCount(token.getStr(), analProb.getAnal().getTag().getBitmask()) + 1;
		for (AnalProb analProb : token.getAnals())
			analProb.setProb((_swmap.getCount(token.getStr(), analProb.getAnal().getTag().getBitmask()) + 1) / sum);
	}
}
