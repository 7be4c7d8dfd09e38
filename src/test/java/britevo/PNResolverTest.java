/*
 * Tests FastPNResolver, CopyOfFastPNResolver and NERFeatureExtractor. It runs the main methods
 * with model files placed where they look for them, checks the resolver's answer for small
 * hand-written models, and checks which window features the extractor finds in a feature map.
 */
package britevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renretra.TestData;
import yg.classifier.fmap.FeatureMap;

public class PNResolverTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void fastResolverMainReadsTheModelBesideItsFolder() throws Exception {
		// The model files go into the temporary root, which is the parent of the child process's
		// working folder "run".
		File dir = tmp.newFolder("run");
		Files.copy(new File("tagger-data/splt.fmap").toPath(), new File(tmp.getRoot(), "fastmodel.fmap").toPath());
		Files.copy(new File("tagger-data/splt.model").toPath(), new File(tmp.getRoot(), "fastmodel.model").toPath());
		// A separate JVM on the same class path lets the working folder differ. Standard error is
		// merged into the output, so all output must trim to "false".
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "britevo.FastPNResolver")
				.directory(dir).redirectErrorStream(true).start();
		assertEquals("false", new String(p.getInputStream().readAllBytes()).trim());
	}

	@Test
	public void answerFollowsWeightsAndTrueLabel() throws Exception {
		File fmap = TestData.write(new File(tmp.getRoot(), "m.fmap"), "F:+0:12:5 1\nF:-1:0:ab 2\n", "UTF-8");
		Vector<String> poses = new Vector<String>(Arrays.asList("1", "1", "5", "1", "1"));
		Vector<String> words = new Vector<String>(Arrays.asList("a", "ab", "c", "d", "e"));
		Vector<String> pns = new Vector<String>(Arrays.asList("0", "0", "0", "0", "0"));
		String[][] cases = { { "P 0.5 1:-1", "false" }, { "P -0.5 1:1", "true" }, { "N -0.5 1:1", "false" }, { "P -0.5 2:1", "true" } };
		for (String[] c : cases) {
			// Each case rewrites m.model before a new resolver is built, so each resolver reads
			// that case's model; c[0] names the failing case.
			TestData.write(new File(tmp.getRoot(), "m.model"), c[0] + "\n", "UTF-8");
			FastPNResolver pnr = new FastPNResolver(fmap.getPath().replace(".fmap", ""));
			pnr.initializeSentence(poses, words, words, words, pns);
			assertEquals(c[0], Boolean.parseBoolean(c[1]), pnr.isProperName(2));
		}
	}

	@Test
	public void copyOfResolverMainReadsTaggerHomeModel() throws Exception {
		TestData.installTaggerData();
		assertEquals("true", TestData.out(() -> CopyOfFastPNResolver.main(new String[0])).trim());
	}

	@Test
	public void windowFeaturesFoundInTheMap() throws Exception {
		File fmap = TestData.write(new File(tmp.getRoot(), "f.fmap"), "F:-1:0:ab 3\nF:+0:15:noun 7\nF:+2:11:zz 9\n", "UTF-8");
		Vector<String> words = new Vector<String>(Arrays.asList("x", "abc", "y", "z", "w"));
		Vector<String> poses = new Vector<String>(Arrays.asList("verb", "verb", "noun", "verb", "verb"));
		int[] fv = new NERFeatureExtractor(new FeatureMap(fmap.getPath())).extract(2, poses, words, words, words).toNativeArray();
		// Only the ids of the first two map entries, 3 and 7, are expected; the third entry's id 9
		// is not.
		assertArrayEquals(new int[] { 3, 7 }, fv);
	}
}
