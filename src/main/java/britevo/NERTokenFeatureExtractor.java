/*
 * Produces location-independent partial features for a single token, which the proper-name
 * resolvers later resolve to numbers per window position. The constructor wraps the given feature
 * map in a FastFeatureMap. extract then adds seventeen entries in a fixed order: prefix and suffix
 * pieces plus the full string for the word, lemma and token, then the part of speech and the
 * possible-proper-name marker, each under its own group code.
 */
package britevo;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import yg.classifier.fmap.FastFeatureMap;
import yg.classifier.fmap.FeatureMap;

class NERTokenFeatureExtractor {
  private FastFeatureMap fm;
  private FeatureMap sfm;
  
  public NERTokenFeatureExtractor(FeatureMap fm) throws IOException {
	  this.fm = new FastFeatureMap(fm);
	  this.sfm = fm;
  }

  // token features: prefix, suffix, normalized word, normalized lemma, pos, in possible propername list
  public List<FastFeatureMap.PartialFeature> extract(int idx,
                                                 Vector<String> poses,
                                                 Vector<String> toks,
                                                 Vector<String> words,
                                                 Vector<String> lemmas,
                                                 Vector<String> possiblepns) {
	List<FastFeatureMap.PartialFeature> fv = new LinkedList<FastFeatureMap.PartialFeature>();
    int len;
    String prf2;
    String prf3;
    String suf2;
    String suf3;
    {
      // Only the token at idx is read, so any index inside the vectors works. A word "abc" yields
      // prefixes "ab" and "abc" and suffixes "bc" and "abc".
      len = words.get(idx).length();
      prf2 = words.get(idx).substring(0, Math.min(2, len));
      prf3 = words.get(idx).substring(0, Math.min(3, len));
      suf2 = words.get(idx).substring(Math.max(len-2, 0));
      suf3 = words.get(idx).substring(Math.max(len-3, 0));
      fv.add(fm.getPartialFeature(0, prf2));
      fv.add(fm.getPartialFeature(1, prf3));
      fv.add(fm.getPartialFeature(2, suf3));
      fv.add(fm.getPartialFeature(3, suf2));
      // Group 13 holds the whole word, as 14 does the lemma and 15 the token.
      fv.add(fm.getPartialFeature(13, words.get(idx)));
      
      len = lemmas.get(idx).length();
      prf2 = lemmas.get(idx).substring(0, Math.min(2, len));
      prf3 = lemmas.get(idx).substring(0, Math.min(3, len));
      suf2 = lemmas.get(idx).substring(Math.max(len-2, 0));
      suf3 = lemmas.get(idx).substring(Math.max(len-3, 0));
      fv.add(fm.getPartialFeature(4, prf2));
      fv.add(fm.getPartialFeature(5, prf3));
      fv.add(fm.getPartialFeature(6, suf3));
      fv.add(fm.getPartialFeature(7, suf2));
      fv.add(fm.getPartialFeature(14, lemmas.get(idx)));
      
      len = toks.get(idx).length();
      prf2 = toks.get(idx).substring(0, Math.min(2, len));
      prf3 = toks.get(idx).substring(0, Math.min(3, len));
      suf2 = toks.get(idx).substring(Math.max(len-2, 0));
      suf3 = toks.get(idx).substring(Math.max(len-3, 0));
      fv.add(fm.getPartialFeature(8, prf2));
      fv.add(fm.getPartialFeature(9, prf3));
      fv.add(fm.getPartialFeature(10, suf3));
      fv.add(fm.getPartialFeature(11, suf2));
      fv.add(fm.getPartialFeature(15, toks.get(idx)));

      fv.add(fm.getPartialFeature(12, poses.get(idx)));
      
      // The marker comes straight from possiblepns; CopyOfFastPNResolver always passes "0" for
      // every token.
      fv.add(fm.getPartialFeature(18, possiblepns.get(idx)));
    }
    
    return fv;
  }
}
