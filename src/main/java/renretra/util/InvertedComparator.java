/*
 * Reverses natural order by calling b.compareTo(a); arguments that are not Comparable throw
 * ClassCastException.
 */
package renretra.util;

import java.util.Comparator;

/** reverses natural order */
public class InvertedComparator implements Comparator<Object> {
	@SuppressWarnings("unchecked")
	public int compare(Object a, Object b) {
		return ((Comparable<Object>) b).compareTo(a);
	}
}
