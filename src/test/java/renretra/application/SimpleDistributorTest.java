/*
 * Runs the distributor's main end to end on a two-article input in a temporary folder and compares
 * the whole output text.
 */
package renretra.application;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renretra.TestData;

public class SimpleDistributorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void eachArticleGetsTheSwmapDistributionOfItsTokens() throws Exception {
		// Tagger data goes in place before main runs, since the expected analyses depend on it.
		TestData.installTaggerData();
		File in = TestData.write(new File(tmp.getRoot(), "in"), "הרכבת נסעה.\n===\nדוד\n===\n", "UTF-8"), out = new File(tmp.getRoot(), "out");
		// The arguments are the input path, the output path, then "db".
		SimpleDistributor.main(new String[] { in.getPath(), out.getPath(), "db" });
		// swmap counts 3, 1 and 1 give (3+1)/8, (1+1)/8, (1+1)/8
		assertEquals("הרכבת ה^רכבת/רכבת/289 0.5 ^הרכבת/הרכיב/3 0.25 ^הרכבת/הרכבה/65 0.25\nנסעה ^נסעה/נסע/3 1.0\n.\n\n"
				+ "דוד ^דוד/דוד/37 0.5 ^דוד/דוד/33 0.5\n\n", TestData.read(out, "UTF-8"));
	}
}
