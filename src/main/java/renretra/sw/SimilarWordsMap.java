/*
 * Loads counts keyed by word and bitmask joined with a space; a later line with the same key
 * replaces the earlier one, and the reader is closed. Lookups format the bitmask in decimal.
 */
package renretra.sw;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import renretra.util.MyBufferedReader;

/** The swmap file: "word bitmask count" lines. */
public class SimilarWordsMap {
	private final Map<String, Integer> _counts = new HashMap<String, Integer>();

	public SimilarWordsMap(MyBufferedReader in) throws IOException {
		for (String[] fields : in.readFields())
			_counts.put(fields[0] + " " + fields[1], Integer.parseInt(fields[2]));
		in.close();
	}

	/** 0 when absent */
	public int getCount(String word, long bitmask) {
		return _counts.getOrDefault(word + " " + bitmask, 0);
	}
}
