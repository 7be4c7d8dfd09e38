/*
 * Classifies one token of a sentence as a proper name or not, using an SVM model loaded from a
 * file. initializeSentence extracts per-token partial features once for the whole sentence, with
 * every possible-proper-name marker set to "0". isProperName then gathers the features of a
 * five-token window around the index and passes their sorted numbers to the model.
 * initializeSentence must run before isProperName, since both use sentFeatures.
 */
package britevo;

import classifier.svm.SVMModel;
import gnu.trove.TIntArrayList;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import renretra.util.Dir;
import yg.classifier.fmap.FastFeatureMap;

public class CopyOfFastPNResolver {

	private SVMModel model; 
	private NERTokenFeatureExtractor tokenFeatureExtractor;
	private Vector<List<FastFeatureMap.PartialFeature>> sentFeatures = null;
	
	public CopyOfFastPNResolver(File svmModelFile) throws IOException {
		model = new SVMModel(svmModelFile);
		tokenFeatureExtractor = new NERTokenFeatureExtractor(model.getFeatMap());
	}

	public void initializeSentence(Vector<String> poses, Vector<String> tokens, Vector<String> words, Vector<String> lemmas) {
		Vector<String> possiblepns = new Vector<String>(Collections.nCopies(poses.size(), "0"));
		sentFeatures = new Vector<List<FastFeatureMap.PartialFeature>>(poses.size());
		for (int i=0; i<poses.size(); ++i) {
			sentFeatures.add(i, tokenFeatureExtractor.extract(i, poses, tokens, words, lemmas, possiblepns));
		}
	}

	public boolean isProperName(int idx) {
		TIntArrayList features = new TIntArrayList();
		// This shifts idx to the window start: for idx 2 the window covers tokens 0 to 4, and loc
		// 2 is the token itself. An idx below 2, or within two of the sentence end, makes get
		// throw.
		idx = idx-2;
		for (int loc=0; loc<5; ++loc) {
			for (FastFeatureMap.PartialFeature locfnum : sentFeatures.get(idx+loc)) {
				int feat = locfnum == null ? -1 : locfnum.getFNumForLocation(loc);
				if (feat >= 0) {
					features.add(feat);
				}
			}
		}
		features.sort();
		return model.binaryClassify(features.toNativeArray());
	}

	static public void main(String argv[]) throws IOException {
		CopyOfFastPNResolver pnr = new CopyOfFastPNResolver(new File(Dir.TAGGER_HOMEDIR + "splt"));
		Vector<String> words = new Vector<String>(Arrays.asList("נסעה", "ב", "ירושלים", "עם", "דוד"));
		pnr.initializeSentence(new Vector<String>(Arrays.asList("3", "7", "5", "7", "5")), words, words, words);
		System.out.println(pnr.isProperName(2));
	}
}
