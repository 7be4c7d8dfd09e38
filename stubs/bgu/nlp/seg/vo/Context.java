// Plain stand-in for the outside segmenter's context; nothing calls a member of it.
package bgu.nlp.seg.vo;

public class Context {
}
