// Plain stand-in for the outside segmenter's prefix distributor; nothing calls a member of it.
package bgu.nlp.seg.duck;

import bgu.nlp.seg.vo.PrefixDistributor;

public class DuckPrefixDistributer implements PrefixDistributor {
	public DuckPrefixDistributer(String counterFile) {
	}
}
