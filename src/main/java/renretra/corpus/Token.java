/*
 * Holds a surface word, its weighted analyses and the one analysis later selected for it. getAnals
 * returns the list itself, which callers such as the known-tag filter edit in place.
 */
package renretra.corpus;

import java.util.ArrayList;
import java.util.List;

public class Token {
	private final String _origStr;
	private final List<AnalProb> _anals = new ArrayList<AnalProb>();
	private Anal _selected;

	/** The analyses get equal probabilities. */
	public Token(String origStr, List<Anal> anals) {
		_origStr = origStr;
		for (Anal anal : anals)
			_anals.add(new AnalProb(anal, 1.0 / anals.size()));
	}

	public String getOrigStr() {
		return _origStr;
	}

	/** the original string without Hebrew points */
	public String getStr() {
		// Strips the Unicode range U+0591 to U+05C7; WordsChannelsGenerator looks up words in this
		// form.
		return _origStr.replaceAll("[\u0591-\u05C7]", "");
	}

	public List<AnalProb> getAnals() {
		return _anals;
	}

	public boolean hasAnals() {
		return !_anals.isEmpty();
	}

	/** null until an analysis is selected */
	public Anal getSelectedAnal() {
		return _selected;
	}

	public void setSelectedAnal(Anal anal) {
		_selected = anal;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(_origStr);
		for (AnalProb analProb : _anals)
			sb.append(' ').append(analProb.getAnal()).append(' ').append(analProb.getProb());
		return sb.toString();
	}
}
