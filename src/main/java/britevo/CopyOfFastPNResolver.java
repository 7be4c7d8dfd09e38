package britevo;

import classifier.svm.SVMModel;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class CopyOfFastPNResolver {

	private SVMModel model; 
	private NERTokenFeatureExtractor tokenFeatureExtractor;
	
	public CopyOfFastPNResolver(File svmModelFile) throws IOException {
		throw new Error("Unresolved compilation problems: \n\tThe import classifier.svm.FastFeatureMap cannot be resolved\n\tThe import classifier.svm.FastFeatureMap cannot be resolved\n\tPartialFeature cannot be resolved to a type\n\tFastFeatureMap cannot be resolved to a type\n\tsentFeatures cannot be resolved or is not a field\n\tPartialFeature cannot be resolved to a type\n\tsentFeatures cannot be resolved or is not a field\n\tPartialFeature cannot be resolved to a type\n\tsentFeatures cannot be resolved or is not a field\n\trenretra cannot be resolved\n");
	}

	public void initializeSentence(Vector<String> poses, Vector<String> tokens, Vector<String> words, Vector<String> lemmas) {
		throw new Error("Unresolved compilation problems: \n\tsentFeatures cannot be resolved or is not a field\n\tPartialFeature cannot be resolved to a type\n\tsentFeatures cannot be resolved or is not a field\n");
	}

	public boolean isProperName(int idx) {
		throw new Error("Unresolved compilation problems: \n\tPartialFeature cannot be resolved to a type\n\tsentFeatures cannot be resolved or is not a field\n");
	}

	static public void main(String argv[]) throws IOException {
		throw new Error("Unresolved compilation problem: \n\trenretra cannot be resolved\n");
	}
}
