package renretra.util;

public class LogUtils {
	/** log(e^a + e^b) */
	public static double logAdd(double a, double b) {
		double max = Math.max(a, b);
		return max == Double.NEGATIVE_INFINITY ? max : max + Math.log(Math.exp(a - max) + Math.exp(b - max));
	}
}
