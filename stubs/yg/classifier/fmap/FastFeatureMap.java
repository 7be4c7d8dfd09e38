// Stand-in for the outside FastFeatureMap of the yg.classifier library: the numbers of one token
// feature at each of the five window offsets.
package yg.classifier.fmap;

public class FastFeatureMap {
	private static final String[] OFFSETS = { "-2", "-1", "+0", "+1", "+2" };
	private final FeatureMap _featureMap;

	public FastFeatureMap(FeatureMap featureMap) {
		_featureMap = featureMap;
	}

	/** The feature F:offset:type:value at each offset; null when none exists. */
	public PartialFeature getPartialFeature(int type, String value) {
		int[] nums = new int[OFFSETS.length];
		boolean found = false;
		for (int loc = 0; loc < OFFSETS.length; loc++) {
			nums[loc] = _featureMap.getNum("F:" + OFFSETS[loc] + ":" + type + ":" + value);
			found |= nums[loc] >= 0;
		}
		return found ? new PartialFeature(nums) : null;
	}

	public static class PartialFeature {
		private final int[] _nums;

		PartialFeature(int[] nums) {
			_nums = nums;
		}

		/** The feature number for offset loc-2, or -1. */
		public int getFNumForLocation(int loc) {
			return _nums[loc];
		}
	}
}
