// Stand-in for the outside classifier.svm feature vector: the numbers of the features found (-1 is none).
package classifier.svm;

import gnu.trove.TIntArrayList;

public class FeatVec extends TIntArrayList {
	public void add(int num) {
		if (num >= 0)
			super.add(num);
	}
}
