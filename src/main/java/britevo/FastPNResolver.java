/*
 * Decides whether one token of an initialized sentence is a proper name, using a multiclass SVM
 * model read from a file prefix. The constructor reads the model, notes whether classifier 0
 * treats "P" as its true label, and builds a token feature extractor from the model's feature map.
 * initializeSentence precomputes location-independent features for every token. isProperName
 * combines those of a five-token window into feature numbers, classifies them, and flips the
 * answer when the true label is not "P".
 */
package britevo;

import gnu.trove.TIntArrayList;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import yg.classifier.fmap.FastFeatureMap;
import yg.classifier.splitsvm.FastMulticlassModel;

public class FastPNResolver {
	
	private FastMulticlassModel model;
	private NERTokenFeatureExtractor tokenFeatureExtractor;
	/**
	 * This is true when classifier 0's true label is "P"; otherwise a true classifier answer means
	 * not a proper name and is inverted.
	 */
	private boolean yesMeansPropername;
	
	public FastPNResolver(String fastsvmModelFilePrefix) throws IOException {
		model = new FastMulticlassModel();
		model.read(fastsvmModelFilePrefix);
		if (model.trueLabelForClassifier(0).equals("P")) {
			yesMeansPropername = true;
		} else {
			yesMeansPropername = false;
		}
		tokenFeatureExtractor = new NERTokenFeatureExtractor(model.getFeatMap());
	}
	
	/**
	 * This stays null until initializeSentence runs, so calling isProperName first throws.
	 */
	private Vector<List<FastFeatureMap.PartialFeature>> sentFeatures = null;
	
	public void initializeSentence(Vector<String> poses, Vector<String> tokens, Vector<String> words, Vector<String> lemmas, Vector<String> possiblepns) {
		// Holds one list of partial features per token, indexed like the input vectors; all five
		// vectors need at least poses.size() entries.
		sentFeatures = new Vector<List<FastFeatureMap.PartialFeature>>(poses.size()); 
		for (int i=0; i<poses.size(); ++i) {
				sentFeatures.add(i,tokenFeatureExtractor.extract(i, poses, tokens, words, lemmas,possiblepns));
		}
	}
	
	/* idx is relative to the start of the sentence the FastResolver was initialized on
	 * (poses, toks, words, lemmas) */
	public boolean isProperName(int idx) {
		TIntArrayList features = new TIntArrayList();
		/* extract features for idx from the sentence (NER features) */
		idx = idx-2;
		// loc runs 0 to 4 over tokens idx-2 to idx+2, so idx 2 reads tokens 0 to 4. Each token's
		// partial features resolve to the number for that position. An index under 2, or within
		// two of the end, makes get throw.
		for (int loc=0; loc<5; ++loc) {
			for (FastFeatureMap.PartialFeature locfnum : sentFeatures.get(idx+loc)) {
				if (locfnum == null) {
					continue;
				}
				int feat = locfnum.getFNumForLocation(loc);
				if (feat >= 0) {
					features.add(feat);
				}
			}
		}
		// Numbers are sorted ascending before classification, and duplicates from different tokens
		// are kept.
		features.sort();
		boolean ret =
			model.binaryClassify(features.toNativeArray());
		// For example, if classifier 0's true label is "N", a true answer from binaryClassify
		// becomes false here.
		if (yesMeansPropername) {
			return ret;
		} else {
			return !ret;
		}
	}

	static public void main(String argv[]) throws IOException {
		FastPNResolver pnr =
			new FastPNResolver(
			"../fastmodel");

	    Vector<String> poses = new Vector<String>();
	    Vector<String> tokens = new Vector<String>();
	    Vector<String> words = new Vector<String>();
	    Vector<String> lemmas= new Vector<String>();
	    Vector<String> possiblepns = new Vector<String>();

	    poses.add("adjective");
	    poses.add("preposition");
	    poses.add("quantifier");
	    poses.add("participle");
	    poses.add("pronoun");

	    tokens.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    tokens.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    tokens.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    tokens.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    tokens.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd");

	    lemmas.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    lemmas.add("\u05df\u00bf\u00bd");
	    lemmas.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    lemmas.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    lemmas.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd");

	    words.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    words.add("\u05df\u00bf\u00bd");
	    words.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    words.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    words.add("\u05df\u00bf\u00bd\u05df\u00bf\u00bd");
	    
	    possiblepns.add("0");
	    possiblepns.add("0");
	    possiblepns.add("0");
	    possiblepns.add("0");
	    possiblepns.add("0");

	    pnr.initializeSentence(poses, tokens, words, lemmas, possiblepns);
	    System.out.println(pnr.isProperName(2));
	}
}
