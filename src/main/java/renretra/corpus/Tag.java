/*
 * Wraps a tag bitmask and classifies it by its base-form POS bits alone.
 */
package renretra.corpus;

import renretra.util.Bitmask;

public class Tag {
	private final long _bitmask;

	public Tag(long bitmask) {
		_bitmask = bitmask;
	}

	public long getBitmask() {
		return _bitmask;
	}

	public PatternKey getKey() {
		return PatternKey.getPatternKey(_bitmask);
	}

	/**
	 * Masking first means prefix, suffix or other bits never change the answer.
	 */
	public static boolean isUnknown(long bitmask) {
		return (bitmask & Bitmask.BASEFORM_POS) == Bitmask.BASEFORM_POS_UNKNOWN;
	}

	public static boolean isPN(long bitmask) {
		return (bitmask & Bitmask.BASEFORM_POS) == Bitmask.BASEFORM_POS_PROPERNAME;
	}
}
