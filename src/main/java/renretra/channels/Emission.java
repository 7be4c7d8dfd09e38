package renretra.channels;

/** A word index, a tag index and the index of the analysis in its token. */
public class Emission {
	public final int _word, _tag, _anal;

	public Emission(int word, int tag, int anal) {
		_word = word;
		_tag = tag;
		_anal = anal;
	}
}
