package renretra.prob;

/** The key of an entry of the A and B tables. */
public class ABRowColumnKey {
	public final int _i, _j;

	public ABRowColumnKey(int i, int j) {
		_i = i;
		_j = j;
	}

	public boolean equals(Object o) {
		return o instanceof ABRowColumnKey && ((ABRowColumnKey) o)._i == _i && ((ABRowColumnKey) o)._j == _j;
	}

	public int hashCode() {
		return 31 * _i + _j;
	}
}
