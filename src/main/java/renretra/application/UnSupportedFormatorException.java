/*
 * Thrown when a requested model mode is outside the accepted range.
 */
package renretra.application;

public class UnSupportedFormatorException extends Exception {
	public UnSupportedFormatorException(String message) {
		super(message);
	}
}
