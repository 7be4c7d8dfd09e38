/*
 * Gives a two-way lookup between words or tag bitmasks and their integer indexes.
 */
package renretra.corpus;

public interface CompactCorpusDataInterface {
	String getWordStr(int index);

	long getTagBitmask(int index);

	/** -1 when absent */
	int getWordIndex(String word);

	/** -1 when absent */
	int getTagIndex(long bitmask);
}
