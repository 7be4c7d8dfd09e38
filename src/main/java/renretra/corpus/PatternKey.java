package renretra.corpus;

import renretra.util.Bitmask;

/** The part of a bitmask that a pattern is told by: prefix, base-form POS and suffix. */
public class PatternKey {
	private final long _key;

	private PatternKey(long key) {
		_key = key;
	}

	public static PatternKey getPatternKey(long bitmask) {
		return new PatternKey(bitmask & (Bitmask.PREFIX_MASK | Bitmask.BASEFORM_POS | Bitmask.SUFFIX_MASK));
	}

	public boolean equals(Object o) {
		return o instanceof PatternKey && ((PatternKey) o)._key == _key;
	}

	public int hashCode() {
		return Long.hashCode(_key);
	}

	public String toString() {
		return Long.toString(_key);
	}
}
