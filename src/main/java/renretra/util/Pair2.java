/*
 * A Pair under another type name; it adds no members.
 */
package renretra.util;

public class Pair2<A, B> extends Pair<A, B> {
	public Pair2(A first, B second) {
		super(first, second);
	}
}
