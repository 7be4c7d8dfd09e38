/*
 * Thrown by LogUtils.logSub when the log being subtracted is the larger one.
 */
package renretra.util;

public class NegativeLogSubException extends Exception {
	public NegativeLogSubException(String message) {
		super(message);
	}
}
