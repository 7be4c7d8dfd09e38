package renretra.corpus;

public class Lemma {
	private final String _baseform, _dotted;

	public Lemma(String baseform, String dotted) {
		_baseform = baseform;
		_dotted = dotted;
	}

	public String getBaseformStr() {
		return _baseform;
	}

	/** null when no dotted form is given */
	public String getDotted() {
		return _dotted;
	}
}
