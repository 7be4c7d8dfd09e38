/*
 * Loads plural forms keyed by the lemma and the POS field joined with a space, and merges repeated
 * lines into one sorted set. Lookups format pos in decimal, so the file's field must be written in
 * exactly that form.
 */
package renretra.sw;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import renretra.util.MyBufferedReader;

/** Lines "lemma posBitmask plural [plural...]". */
public class PluralForms {
	private final Map<String, Set<String>> _plurals = new HashMap<String, Set<String>>();

	public PluralForms(String file) throws IOException {
		for (String[] fields : MyBufferedReader.readFields(file))
			_plurals.computeIfAbsent(fields[0] + " " + fields[1], k -> new TreeSet<String>()).addAll(Arrays.asList(fields).subList(2, fields.length));
	}

	/** empty when none */
	public Set<String> getPlurals(String lemma, long pos) {
		return _plurals.getOrDefault(lemma + " " + pos, Collections.<String>emptySet());
	}
}
