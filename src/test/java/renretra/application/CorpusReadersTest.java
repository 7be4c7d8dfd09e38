/*
 * Tests corpus tools on small written corpora: unknown-word logging by GenerateUnknowns4, word/POS
 * frequencies by GenerateWordPOSFreq, and MILABasedTokenizer.
 */
package renretra.application;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renretra.TestData;
import renretra.tokenizer.MILABasedTokenizer;

public class CorpusReadersTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void unknownsAreLoggedMostFrequentFirst() throws Exception {
		File corpus = tmp.newFolder("corpus"), log = new File(tmp.getRoot(), "log");
		TestData.write(new File(corpus, "a.txt"), "דוד נסעה לחיפה.\n", "UTF-8");
		// A file in a subfolder is included in the counts.
		TestData.write(new File(corpus, "b/c.txt"), "דוד נסעה לחיפה עם דני\n", "UTF-8");
		GenerateUnknowns4.main(new String[] { corpus.getPath(), log.getPath(), "tagger-data" });
		// The corpus has nine tokens, with the period split off, in six types. לחיפה twice, plus
		// ., דני and עם, are unknown, giving 4/6 types and 5/9 instances, with לחיפה listed first.
		assertEquals("Types: 4 out of 6(0.6666666666666666), Instances: 5 out of 9(0.5555555555555556)\n\n\nלחיפה\n.\nדני\nעם\n",
				TestData.read(log, "UTF-8").substring(TestData.read(log, "UTF-8").indexOf("Types")));
	}

	@Test
	public void wordPOSFrequenciesOfTheEasyCorpus() throws Exception {
		File corpus = tmp.newFolder("easy"), out = new File(tmp.getRoot(), "freq");
		TestData.write(new File(corpus, "x.txt"), "הרכבת ה^רכבת^רכבת^289 ^הרכבת^הרכיב^3\nהלז ^הלז^הלז^12\n\n\nהרכבת ה^רכבת^רכבת^289\n", "CP1255");
		GenerateWordPOSFreq.main(new String[] { corpus.getPath(), out.getPath() });
		// Input is CP1255 and output is UTF-8; ה^רכבת occurs twice, ^הרכבת once, and הלז is not
		// listed.
		assertEquals("^הרכבת 3 1\nה^רכבת 33 2\n", TestData.read(out, "UTF-8"));
	}

	@Test
	public void milaTokenizerSplitsPunctuationButKeepsQuotesInsideWords() {
		assertEquals("[\", דוד, \", ,, צה\"ל, ו, -, 3, .]", new MILABasedTokenizer().tokenize("\"דוד\", צה\"ל ו-3.").toString());
	}
}
