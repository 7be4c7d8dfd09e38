/*
 * Reads a compact index of words and tag bitmasks and maps each one to its position and back;
 * words and tags are counted separately.
 */
package renretra.corpus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import renretra.util.MyBufferedReader;

/** Lines "w word" and "t bitmask"; each counts from 0 in order of appearance. */
public class CompactCorpusData implements CompactCorpusDataInterface {
	private final List<String> _words = new ArrayList<String>();
	private final List<Long> _tags = new ArrayList<Long>();
	private final Map<String, Integer> _wordIndexes = new HashMap<String, Integer>();
	private final Map<Long, Integer> _tagIndexes = new HashMap<Long, Integer>();

	public CompactCorpusData(MyBufferedReader in) throws IOException {
		// Lines with any other first field are skipped. For example, "w a", "t 5", "w b" give a=0,
		// b=1 and bitmask 5 at tag index 0.
		for (String[] fields : in.readFields())
			if (fields[0].equals("w")) {
				// A repeated word gets a new position and the map keeps the later one, while the
				// earlier list slot still names the word.
				_wordIndexes.put(fields[1], _words.size());
				_words.add(fields[1]);
			} else if (fields[0].equals("t")) {
				_tagIndexes.put(Long.parseLong(fields[1]), _tags.size());
				_tags.add(Long.parseLong(fields[1]));
			}
		in.close();
	}

	public String getWordStr(int index) {
		return _words.get(index);
	}

	public long getTagBitmask(int index) {
		return _tags.get(index);
	}

	public int getWordIndex(String word) {
		return _wordIndexes.getOrDefault(word, -1);
	}

	public int getTagIndex(long bitmask) {
		return _tagIndexes.getOrDefault(bitmask, -1);
	}
}
