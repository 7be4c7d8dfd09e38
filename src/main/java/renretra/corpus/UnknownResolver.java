/*
 * Proposes analyses for a word by trying each listed prefix. It pairs the rest of the word with
 * every tag prior that passes the threshold and is a known bitmask.
 */
package renretra.corpus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import renretra.util.MyBufferedReader;

/** Analyses for a word that the lexicon lacks, from tag priors and the prefixes it may start with. */
public class UnknownResolver {
	private final Map<Long, Double> _ukModel = new LinkedHashMap<Long, Double>();
	private final Map<String, Long> _ukPatterns = new LinkedHashMap<String, Long>();
	private final double _threshold;
	private final Set<Long> _knownBitmasks;

	public UnknownResolver(String ukModelFile, String ukPatternsFile, double threshold, Set<Long> knownBitmasks) throws IOException {
		for (String[] fields : MyBufferedReader.readFields(ukModelFile))
			_ukModel.put(Long.parseLong(fields[0]), Double.parseDouble(fields[1]));
		// The empty prefix is put first so the whole word is tried as a base with no prefix bits.
		_ukPatterns.put("", 0L);
		for (String[] fields : MyBufferedReader.readFields(ukPatternsFile))
			_ukPatterns.put(fields[0], Long.parseLong(fields[1]));
		_threshold = threshold;
		_knownBitmasks = knownBitmasks;
	}

	public List<Anal> getAnals(String word) {
		List<Anal> ret = new ArrayList<Anal>();
		for (Map.Entry<String, Long> pattern : _ukPatterns.entrySet()) {
			String prefix = pattern.getKey();
			// A prefix equal to the whole word would leave an empty base, so it is skipped.
			if (!word.startsWith(prefix) || word.length() == prefix.length())
				continue;
			String base = word.substring(prefix.length());
			for (Map.Entry<Long, Double> tag : _ukModel.entrySet())
				if (tag.getValue() >= _threshold && _knownBitmasks.contains(tag.getKey()))
					ret.add(new Anal(prefix, base, null, new Lemma(base, null), new Tag(tag.getKey() | pattern.getValue())));
		}
		return ret;
	}
}
