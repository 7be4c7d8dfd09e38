// Stand-in for the outside linear SVM model of the yg.classifier library: <prefix>.fmap, and
// <prefix>.model with one binary classifier a line, "trueLabel bias number:weight ...".
package yg.classifier.splitsvm;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import libsvm.svm_node;
import yg.classifier.fmap.FeatureMap;

public class FastMulticlassModel {
	private FeatureMap _featMap;
	private final List<String> _trueLabels = new ArrayList<String>();
	private final List<Double> _biases = new ArrayList<Double>();
	private final List<svm_node[]> _weights = new ArrayList<svm_node[]>();

	public void read(String prefix) throws IOException {
		_featMap = new FeatureMap(prefix + ".fmap");
		for (String line : Files.readAllLines(Paths.get(prefix + ".model"), StandardCharsets.UTF_8)) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length < 2)
				continue;
			svm_node[] weights = new svm_node[fields.length - 2];
			for (int i = 2; i < fields.length; i++) {
				String[] pair = fields[i].split(":");
				weights[i - 2] = new svm_node();
				weights[i - 2].index = Integer.parseInt(pair[0]);
				weights[i - 2].value = Double.parseDouble(pair[1]);
			}
			_trueLabels.add(fields[0]);
			_biases.add(Double.parseDouble(fields[1]));
			_weights.add(weights);
		}
	}

	public String trueLabelForClassifier(int classifier) {
		return _trueLabels.get(classifier);
	}

	public FeatureMap getFeatMap() {
		return _featMap;
	}

	/** Classifier 0: true when its bias plus the weights of the given features is above 0. */
	public boolean binaryClassify(int[] features) {
		double sum = _biases.get(0);
		for (int feature : features)
			for (svm_node weight : _weights.get(0))
				if (weight.index == feature)
					sum += weight.value;
		return sum > 0;
	}
}
