// Stand-in for the outside classifier.svm model: the PN model read from a file path prefix.
package classifier.svm;

import java.io.File;
import java.io.IOException;

import yg.classifier.splitsvm.FastMulticlassModel;

public class SVMModel extends FastMulticlassModel {
	public SVMModel(File prefix) throws IOException {
		read(prefix.getPath());
	}
}
