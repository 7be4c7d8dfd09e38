/*
 * Runs GenerateSWMap2 on a small UTF-8 corpus and checks the exact "word bitmask count" lines. The
 * static BGULexicon._bHazal flag is reset after each test so no state carries over.
 */
package renretra.application;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renretra.TestData;
import renretra.lexicon.BGULexicon;

public class GenerateSWMap2Test {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void resetHazal() {
		BGULexicon._bHazal = false;
	}

	@Test
	public void ambiguousWordsSeenTwiceGetTheFrequenciesOfTheirSimilarWords() throws Exception {
		File corpus = tmp.newFolder("c"), out = new File(tmp.getRoot(), "swmap");
		TestData.write(new File(corpus, "a.txt"), "הרכבת נסעה ב ירושלים\nהרכבה של רכבת ו הרכבת\nרכבת רכבת דוד\nהרכיב דוד עודף\n", "UTF-8");
		GenerateSWMap2.main(new String[] { "tagger-data", corpus.getPath(), out.getPath() });
		// Each listed word appears once per analysis; a count of 0 means no similar word was
		// counted.
		assertEquals("דוד 37 0\nדוד 33 0\nהרכבת 289 3\nהרכבת 3 1\nהרכבת 65 1\n", TestData.read(out, "UTF-8"));
	}
}
