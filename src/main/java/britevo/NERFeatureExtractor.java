/*
 * Builds a feature vector for the token at idx from a five-token window, turning string keys into
 * numbers through a feature map. For each offset from -2 to 2 it adds prefixes and suffixes of the
 * word, lemma and token, plus the part of speech. Each key is tagged with its offset and a group
 * code, so idx must be at least 2 and leave two tokens after it.
 */
package britevo;

import classifier.svm.FeatVec;
import yg.classifier.fmap.FeatureMap;

import java.util.Vector;

class NERFeatureExtractor {
  private FeatureMap fm;

  public NERFeatureExtractor(FeatureMap fm) {
    this.fm = fm;
  }
  
  public FeatVec extract(int idx, Vector<String> poses, Vector<String> toks, Vector<String> words, Vector<String> lemmas) {
    FeatVec fv = new FeatVec();
    String fidx;
    int len;
    String prf2;
    String prf3;
    String suf2;
    String suf3;
    for (int i=-2; i<=2; ++i) {
      // The offset tag is "F:-2" for -2, "F:+0" for 0 and "F:+1" for 1. With group code 0 and word
      // "abcd" at offset 1, the key is "F:+1:0:ab".
      fidx = "F:" + (i<0 ? i : ("+" + i));
      len = words.get(idx+i).length();
      // Math.min and Math.max clip short strings: for "ab" the two- and three-character prefixes
      // and suffixes are all "ab", and an empty word yields empty ones.
      prf2 = words.get(idx+i).substring(0, Math.min(2, len));
      prf3 = words.get(idx+i).substring(0, Math.min(3, len));
      suf2 = words.get(idx+i).substring(Math.max(len-2, 0));
      suf3 = words.get(idx+i).substring(Math.max(len-3, 0));
      fv.add(fm.getNum(fidx + ":0:" + prf2));
      fv.add(fm.getNum(fidx + ":1:" + prf3));
      fv.add(fm.getNum(fidx + ":2:" + suf3));
      fv.add(fm.getNum(fidx + ":3:" + suf2));
      
      len = lemmas.get(idx+i).length();
      prf2 = lemmas.get(idx+i).substring(0, Math.min(2, len));
      prf3 = lemmas.get(idx+i).substring(0, Math.min(3, len));
      suf2 = lemmas.get(idx+i).substring(Math.max(len-2, 0));
      suf3 = lemmas.get(idx+i).substring(Math.max(len-3, 0));
      fv.add(fm.getNum(fidx + ":4:" + prf2));
      fv.add(fm.getNum(fidx + ":5:" + prf3));
      fv.add(fm.getNum(fidx + ":6:" + suf3));
      fv.add(fm.getNum(fidx + ":7:" + suf2));
      
      len = toks.get(idx+i).length();
      prf2 = toks.get(idx+i).substring(0, Math.min(2, len));
      prf3 = toks.get(idx+i).substring(0, Math.min(3, len));
      suf2 = toks.get(idx+i).substring(Math.max(len-2, 0));
      suf3 = toks.get(idx+i).substring(Math.max(len-3, 0));
      fv.add(fm.getNum(fidx + ":8:" + prf2));
      fv.add(fm.getNum(fidx + ":9:" + prf3));
      fv.add(fm.getNum(fidx + ":10:" + suf3));
      fv.add(fm.getNum(fidx + ":11:" + suf2));
      
      fv.add(fm.getNum(fidx + ":15:" + poses.get(idx+i)));
    }
    
    return fv;
  }
}
