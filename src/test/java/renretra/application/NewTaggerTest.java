/*
 * Tests NewTagger built from a hand-written CompactProbModel3, an in-memory compact index and
 * similar-words map, and the lexicon from tagger-data. It covers Viterbi tagging and its
 * posterior, the fallback when the index does not know a token's tag, the proper-name model's
 * choice, tagging an XML corpus folder, and drawing a random analysis from a distribution.
 */
package renretra.application;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringReader;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renretra.TestData;
import renretra.channels.WordsChannelsGenerator;
import renretra.corpus.CompactCorpusData;
import renretra.corpus.PatternKey;
import renretra.corpus.Sentence;
import renretra.lexicon.BGULexicon;
import renretra.parser.corpus.FileBasedCorpusExtractor;
import renretra.prob.ABRowColumnKey;
import renretra.prob.CompactProbModel3;
import renretra.sw.SimilarWordsMap;
import renretra.sw.TokenTagsDistributor;
import renretra.util.Bitmask;
import renretra.util.MyBufferedReader;

public class NewTaggerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private BGULexicon lex;
	private CompactCorpusData corpusData;

	@Before
	public void setUp() throws Exception {
		TestData.installTaggerData();
		lex = BGULexicon.fromFile("tagger-data/lexicon");
		// Indices follow line order: words הרכבת 0, נסעה 1, דוד 2; tags 289 0, 3 1, 65 2, 33 3, 37
		// 4.
		corpusData = new CompactCorpusData(new MyBufferedReader(new StringReader("w הרכבת\nw נסעה\nw דוד\nt 289\nt 3\nt 65\nt 33\nt 37\n")));
	}

	/** verb is the better start of הרכבת (0.6 against 0.4), but noun->verb (0.9) beats verb->verb (0.1) */
	private NewTagger tagger(boolean bHeb, String pnmodel) throws Exception {
		// Every listed emission is log 1; דוד may start as 33 (0.7) or 37 (0.3), and either is
		// followed by 3 with log 1.
		String prob = "A -1 0 " + Math.log(0.4) + "\nA -1 1 " + Math.log(0.6) + "\nA 0 1 " + Math.log(0.9) + "\nA 1 1 " + Math.log(0.1)
				+ "\nA -1 3 " + Math.log(0.7) + "\nA -1 4 " + Math.log(0.3) + "\nA 3 1 0\nA 4 1 0\nB 0 0 0\nB 1 0 0\nB 1 1 0\nB 3 2 0\nB 4 2 0\n";
		// The swmap gives הרכבת a count of 3 for 65 and a count of 1 for 3.
		TokenTagsDistributor distributor = new TokenTagsDistributor(new SimilarWordsMap(new MyBufferedReader(new StringReader("הרכבת 65 3\nהרכבת 3 1\n"))));
		return new NewTagger(new CompactProbModel3(new MyBufferedReader(new StringReader(prob)), true, false, true), corpusData, 1, bHeb, distributor,
				lex.getKnownBitmasks(), pnmodel, false);
	}

	/**
	 * Each token takes all its analyses from the lexicon.
	 */
	private Sentence sentence(String... words) {
		Sentence sentence = new Sentence();
		for (String word : words)
			sentence.add(lex.getTokenAnalysis(word));
		return sentence;
	}

	@Test
	public void viterbiPrefersThePathOverTheLocallyBestTag() throws Exception {
		NewTagger tagger = tagger(true, null);
		// Output is one "word tag" line per token, followed by a blank line after the sentence.
		assertEquals("הרכבת 289\nנסעה 3\n\n", tagger.tag(sentence("הרכבת", "נסעה"), new WordsChannelsGenerator(corpusData)));
		assertEquals(PatternKey.getPatternKey(289), tagger.getKBestTaggedSentence(sentence("הרכבת", "נסעה"), new WordsChannelsGenerator(corpusData)).get(0).getSecond().get(0).getFirst());
		// The noun path scores 0.4*0.9 = 0.36 and the verb path 0.6*0.1 = 0.06, so the noun
		// analysis at position 0 has posterior 0.36 / 0.42.
		assertEquals(Math.log(0.36 / 0.42), tagger.getKBestTaggedSentence(sentence("הרכבת", "נסעה"), new WordsChannelsGenerator(corpusData)).get(0).getSecond().get(0).getSecond(), 1e-9);
	}

	@Test
	public void aTokenWithNoKnownTagFallsBackToContextFreeTagging() throws Exception {
		// ב's tag 7 is not in the compact data; the swmap favours הרכבת as 65 although the model favours 3 alone
		for (boolean bHeb : new boolean[] { true, false })
			assertEquals("הרכבת 65\nב 7\n\n", tagger(bHeb, null).tag(sentence("הרכבת", "ב"), new WordsChannelsGenerator(corpusData)));
	}

	@Test
	public void thePNModelDecidesBetweenTheProperNameAndTheBestOtherAnalysis() throws Exception {
		TestData.write(new File(tmp.getRoot(), "pn.fmap"), "F:+0:18:1 1\n", "UTF-8");
		TestData.write(new File(tmp.getRoot(), "pn.model"), "P -1 1:2\n", "UTF-8");
		String pnmodel = tmp.getRoot() + "/pn";
		// The model's weight decides the tag: with -1 דוד is tagged 37, and with -3 it is tagged
		// 33.
		assertEquals("דוד 37\nנסעה 3\n\n", tagger(true, pnmodel).tag(sentence("דוד", "נסעה"), new WordsChannelsGenerator(corpusData)));
		TestData.write(new File(tmp.getRoot(), "pn.model"), "P -3 1:2\n", "UTF-8");
		assertEquals("דוד 33\nנסעה 3\n\n", tagger(true, pnmodel).tag(sentence("דוד", "נסעה"), new WordsChannelsGenerator(corpusData)));
	}

	@Test
	public void anXMLCorpusFileIsTaggedIntoItsTxtFile() throws Exception {
		File in = tmp.newFolder("in"), out = tmp.newFolder("out");
		// The sentence is written as XML inside corpus, article and paragraph elements, and the
		// output keeps the file name with a .txt ending.
		TestData.write(new File(in, "a.xml"), "<corpus><article><paragraph>" + sentence("הרכבת", "נסעה").toXML(0) + "</paragraph></article></corpus>", "UTF-8");
		tagger(true, null).tag(new FileBasedCorpusExtractor(in), new WordsChannelsGenerator(corpusData), out.getPath());
		assertEquals("הרכבת 289\nנסעה 3\n\n", TestData.read(new File(out, "a.txt"), "UTF-8"));
	}

	@Test
	public void randomAnalysesAreDrawnFromTheDistributionLeavingOutProperNames() {
		Map<Double, ABRowColumnKey> tagFreqDist = new TreeMap<Double, ABRowColumnKey>();
		tagFreqDist.put(Math.log(0.4), new ABRowColumnKey(3, 0));
		tagFreqDist.put(Math.log(0.6), new ABRowColumnKey(4, 0));
		for (int i = 0; i < 20; i++)
			assertEquals(33, NewTagger.getRandomAnal(tagFreqDist, corpusData, true, null, false));
		tagFreqDist.remove(Math.log(0.4));
		// With only that entry left, the draw gives BASEFORM_POS_UNKNOWN.
		assertEquals(Bitmask.BASEFORM_POS_UNKNOWN, NewTagger.getRandomAnal(tagFreqDist, corpusData, true, null, false));
	}
}
