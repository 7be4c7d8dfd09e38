/*
 * Maps each word to its lexicon analyses and filters them on lookup by the hazal mark and by the
 * known bitmasks. When nothing survives, the unknown resolver, if one is set, supplies analyses
 * instead.
 */
package renretra.lexicon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import renretra.corpus.Anal;
import renretra.corpus.Lemma;
import renretra.corpus.Tag;
import renretra.corpus.Token;
import renretra.corpus.UnknownResolver;
import renretra.util.MyBufferedReader;

/** Lines "word prefix base dottedBase lemma dottedLemma bitmask [hazal]", '-' for none. */
public class BGULexicon {
	/** while false, the analyses marked hazal are not returned */
	public static boolean _bHazal = false;

	private final Map<String, List<Anal>> _anals = new HashMap<String, List<Anal>>();
	/**
	 * Holds the same Anal objects as _anals; Anal does not override equals, so membership is
	 * decided by identity.
	 */
	private final Set<Anal> _hazal = new HashSet<Anal>();
	private Set<Long> _knownBitmasks;
	private UnknownResolver _ukResolver;

	public static BGULexicon fromFile(String file) throws IOException {
		BGULexicon lex = new BGULexicon();
		for (String[] f : MyBufferedReader.readFields(file)) {
			// A '-' prefix becomes an empty string, while '-' dotted forms become null.
			Anal anal = new Anal(f[1].equals("-") ? "" : f[1], f[2], orNull(f[3]), new Lemma(f[4], orNull(f[5])), new Tag(Long.parseLong(f[6])));
			// A word that appears on several lines keeps all its analyses in file order.
			lex._anals.computeIfAbsent(f[0], k -> new ArrayList<Anal>()).add(anal);
			if (f.length > 7 && f[7].equals("hazal"))
				lex._hazal.add(anal);
		}
		return lex;
	}

	private static String orNull(String field) {
		return field.equals("-") ? null : field;
	}

	/** From now on only analyses with a bitmask of the file are returned. */
	public void setKnownBitmasks(String file) throws IOException {
		_knownBitmasks = new HashSet<Long>();
		for (String[] fields : MyBufferedReader.readFields(file))
			_knownBitmasks.add(Long.parseLong(fields[0]));
	}

	public Set<Long> getKnownBitmasks() {
		return _knownBitmasks;
	}

	public void setUKResolver(UnknownResolver ukResolver) {
		_ukResolver = ukResolver;
	}

	public Token getTokenAnalysis(String word) {
		return getTokenAnalysis(word, true, false);
	}

	public Token getTokenAnalysis(String word, boolean bUnknowns, boolean b) {
		List<Anal> anals = new ArrayList<Anal>();
		for (Anal anal : _anals.getOrDefault(word, Collections.<Anal>emptyList()))
			if ((_bHazal || !_hazal.contains(anal)) && (_knownBitmasks == null || _knownBitmasks.contains(anal.getTag().getBitmask())))
				anals.add(anal);
		// Resolver analyses are used only when the lexicon yields none after filtering, and they
		// skip the hazal test.
		if (anals.isEmpty() && bUnknowns && _ukResolver != null)
			anals = _ukResolver.getAnals(word);
		return new Token(word, anals);
	}
}
