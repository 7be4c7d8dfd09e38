/*
 * Builds a compact index, a hand-made prob file and a CP1255 corpus, runs
 * GetEstimatedWordTagCounts, and checks the expected word/tag counts it writes.
 */
package renretra.application;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renretra.TestData;

public class GetEstimatedWordTagCountsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void countsFollowTheTransitionWeights() throws Exception {
		File dir = tmp.getRoot(), out = new File(dir, "counts");
		// Words and tags are indexed in line order: הרכבת is 0, נסעה is 1, tag 289 is 0 and tag 3
		// is 1.
		TestData.write(new File(dir, "compact"), "w הרכבת\nw נסעה\nt 289\nt 3\n", "UTF-8");
		// start 0.5 each; noun->verb 0.9, verb->verb 0.1; noun emits הרכבת 1, verb emits הרכבת and נסעה 0.5 each
		TestData.write(new File(dir, "prob"), "A -1 0 " + Math.log(0.5) + "\nA -1 1 " + Math.log(0.5) + "\nA 0 1 " + Math.log(0.9)
				+ "\nA 1 1 " + Math.log(0.1) + "\nB 0 0 0\nB 1 0 " + Math.log(0.5) + "\nB 1 1 " + Math.log(0.5) + "\n", "UTF-8");
		TestData.write(new File(dir, "corpus/a.txt"), "נסעה ^נסעה^נסע^3\n\nהרכבת ה^רכבת^רכבת^289 ^הרכבת^הרכיב^3 ^הרכבת^הרכבה^65\nנסעה ^נסעה^נסע^3\n", "CP1255");
		GetEstimatedWordTagCounts.main(new String[] { dir + "/compact", dir + "/prob", dir + "/corpus", dir + "/log", out.getPath() });
		Map<String, Double> counts = new HashMap<String, Double>();
		for (String line : TestData.read(out, "CP1255").split("\n"))
			counts.put(line.substring(0, line.lastIndexOf(' ')), Double.parseDouble(line.substring(line.lastIndexOf(' ') + 1)));
		assertEquals(3, counts.size());
		// נסעה has one analysis, so its posterior is 1 in each of its two sentences.
		assertEquals(2.0, counts.get("נסעה 3"), 1e-9);
		// noun path 0.5*1*0.9*0.5 = 0.225 against verb path 0.5*0.5*0.1*0.5 = 0.0125
		assertEquals(0.225 / 0.2375, counts.get("הרכבת 289"), 1e-9);
		assertEquals(0.0125 / 0.2375, counts.get("הרכבת 3"), 1e-9);
	}
}
