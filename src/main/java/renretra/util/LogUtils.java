/*
 * Adds and subtracts probabilities that are kept as natural logs.
 */
package renretra.util;

public class LogUtils {
	/** log(e^a + e^b) */
	public static double logAdd(double a, double b) {
		double max = Math.max(a, b);
		// Factoring out the larger value avoids underflow; two negative infinities give negative
		// infinity, not NaN.
		return max == Double.NEGATIVE_INFINITY ? max : max + Math.log(Math.exp(a - max) + Math.exp(b - max));
	}

	/** log(e^a - e^b) */
	public static double logSub(double a, double b) throws NegativeLogSubException {
		if (b > a)
			throw new NegativeLogSubException(b + " > " + a);
		return a + Math.log1p(-Math.exp(b - a));
	}
}
