/*
 * Holds one reading of a word: a prefix, a base, an optional dotted base, a lemma and a tag, all
 * fixed once built.
 */
package renretra.corpus;

public class Anal {
	private final String _prefix, _base, _dottedBase;
	private final Lemma _lemma;
	private final Tag _tag;

	public Anal(String prefix, String base, String dottedBase, Lemma lemma, Tag tag) {
		_prefix = prefix;
		_base = base;
		_dottedBase = dottedBase;
		_lemma = lemma;
		_tag = tag;
	}

	public Tag getTag() {
		return _tag;
	}

	public String getPrefixStr() {
		return _prefix;
	}

	public String getBaseStr() {
		return _base;
	}

	/** the dotted base where one is given */
	public String getBaseStr(boolean bDotted) {
		return bDotted && _dottedBase != null ? _dottedBase : _base;
	}

	public Lemma getLemma() {
		return _lemma;
	}

	/**
	 * The format is prefix^base/lemmaBaseform/bitmask, and a null prefix prints as "null".
	 */
	public String toString() {
		return _prefix + "^" + _base + "/" + _lemma.getBaseformStr() + "/" + _tag.getBitmask();
	}
}
