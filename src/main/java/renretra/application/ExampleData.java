/*
 * Holds a frequency count paired with an example string, both as public fields.
 */
package renretra.application;

public class ExampleData {
	public int _freq;
	public String _example;

	public ExampleData(int freq, String example) {
		_freq = freq;
		_example = example;
	}
}
