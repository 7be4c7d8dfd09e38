/*
 * Runs GenerateLDAInputFromTaggedCompactCorpus on a CP1255 folder of "word number" lines, with
 * blank lines between sentences. It reads back the UTF-8 file written under the output folder at
 * the same relative path. One test checks the lines each mode writes; the other checks that a
 * relative folder path and a bare file name in the working folder are both accepted.
 */
package renretra.application;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renretra.TestData;

public class GenerateLDAInputTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String run(String mode) throws Exception {
		File in = new File(tmp.getRoot(), "in"), out = new File(tmp.getRoot(), "out" + mode);
		TestData.write(new File(in, "sub/a.txt"), "הרכבת 289\nהרכבת 65\nרכבת 33\nב 7\n\nהרכבת 65\nב 7\nוספר 545\n", "CP1255");
		// An empty mode passes only three arguments, which selects the default mode.
		String[] args = mode.isEmpty() ? new String[] { in.getPath(), out.getPath(), "tagger-data" }
				: new String[] { in.getPath(), out.getPath(), "tagger-data", mode };
		GenerateLDAInputFromTaggedCompactCorpus.main(args);
		return TestData.read(new File(out, "sub/a.txt"), "UTF-8");
	}

	@Test
	public void eachModeWritesItsItems() throws Exception {
		assertEquals("הרכבת רַכֶּבֶת \nהרכבת הרכבה \nרכבת רַכֶּבֶת \n\nהרכבת הרכבה \nוספר ספר \n", run(""));
		assertEquals("הרכבת רכבת \nהרכבת הרכבה \nרכבת רכבת \n\nהרכבת הרכבה \nוספר ספר \n", run("-lemma"));
		assertEquals("הרכבת רַכֶּבֶת \nהרכבת הַרְכָּבַת \nרכבת רַכֶּבֶת \n\nהרכבת הַרְכָּבַת \nוספר ספר \n", run("-word"));
		// Token mode repeats the token as its item, with no trailing space; ב still gives no line.
		assertEquals("הרכבת הרכבת\nהרכבת הרכבת\nרכבת רכבת\n\nהרכבת הרכבת\nוספר וספר\n", run("-token"));
		// ב has no item, so the compound it closes is dropped and does not lead the next one
		assertEquals("הרכבת רַכֶּבֶת \nהרכבת-רכבת הרכבה-רַכֶּבֶת \n\nוספר ספר \n", run("-compound"));
	}

	@Test
	public void aRelativeFolderOrABareFileNameIsRead() throws Exception {
		File in = new File(tmp.getRoot(), "in"), out = tmp.newFolder("out"), bare = new File("lda-input.txt");
		TestData.write(new File(in, "a.txt"), "רכבת 33\n", "CP1255");
		// The input folder is given relative to the working folder.
		GenerateLDAInputFromTaggedCompactCorpus.main(new String[] { new File("").getAbsoluteFile().toPath().relativize(in.toPath()).toString(), out.getPath(), "tagger-data" });
		assertEquals("רכבת רַכֶּבֶת \n", TestData.read(new File(out, "a.txt"), "UTF-8"));
		try {
			TestData.write(bare.getAbsoluteFile(), "הרכבת 65\n", "CP1255");
			GenerateLDAInputFromTaggedCompactCorpus.main(new String[] { bare.getPath(), out.getPath(), "tagger-data" });
		} finally {
			// The bare file lives in the working folder, so it is deleted whatever happens.
			bare.delete();
		}
		assertEquals("הרכבת הרכבה \n", TestData.read(new File(out, bare.getName()), "UTF-8"));
	}
}
