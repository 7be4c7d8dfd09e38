/*
 * Immutable two-value holder with null-safe value equality and hashing, so it can serve as a
 * hash-map key; toString joins the values with a space.
 */
package renretra.util;

import java.util.Objects;

public class Pair<A, B> {
	private final A _first;
	private final B _second;

	public Pair(A first, B second) {
		_first = first;
		_second = second;
	}

	public A getFirst() {
		return _first;
	}

	public B getSecond() {
		return _second;
	}

	public boolean equals(Object o) {
		// A Pair2 holding equal values counts as equal.
		return o instanceof Pair && Objects.equals(_first, ((Pair<?, ?>) o)._first) && Objects.equals(_second, ((Pair<?, ?>) o)._second);
	}

	public int hashCode() {
		return Objects.hash(_first, _second);
	}

	public String toString() {
		return _first + " " + _second;
	}
}
