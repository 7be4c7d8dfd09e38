// Plain stand-in for the outside segmenter's prefix distributor; nothing calls a member of it.
package bgu.nlp.seg.vo;

public interface PrefixDistributor {
}
