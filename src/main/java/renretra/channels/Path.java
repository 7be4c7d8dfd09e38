/*
 * Holds the emission chosen at each sentence position, indexed like the sentence's tokens.
 */
package renretra.channels;

public class Path {
	public final Emission[] _emissions;

	public Path(Emission[] emissions) {
		_emissions = emissions;
	}
}
