/*
 * Tags raw text in two stages: the inherited analysis turns it into XML sentence elements, and a
 * parser built on the compact corpus data reads them back one sentence at a time for the tagger to
 * tag. The constructor loads the tagger's model files from the same folder as the lexicon. It then
 * hands the tagger's unknown-word resolver to the lexicon, so later analysis can give analyses to
 * words the lexicon lacks.
 */
package renretra.application;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import renretra.channels.ChannelsGenerator;
import renretra.channels.WordsChannelsGenerator;
import renretra.corpus.AffixFiltering;
import renretra.corpus.CompactCorpusData;
import renretra.corpus.Sentence;
import renretra.parser.corpus.SentenceParser;
import renretra.parser.corpus.prob.CompactCorpusBasedTaggedXMLSentenceParser;
import renretra.prob.CompactProbModel3;
import renretra.sw.SimilarWordsMap;
import renretra.sw.TokenTagsDistributor;
import renretra.util.MyBufferedReader;

/** Analyses text by the lexicon of a tagger folder and tags it by the HMM of that folder. */
public class SimpleTagger3 extends SimpleAnalyzer {
	private final NewTagger _tagger;
	private final SentenceParser _parser;
	private final ChannelsGenerator _channelsGenerator;
	private final boolean _bTokenized;

	public SimpleTagger3(String homedir, int iModelMode, boolean bTokenized, boolean bUKPrefDist, boolean b1, boolean b2, String pnmodel, AffixFiltering affixFiltering) throws Exception {
		super(homedir);
		// One corpus data object is shared by the tagger, the parser and the channels generator,
		// so word and tag indexes agree among them.
		CompactCorpusData corpusData = new CompactCorpusData(reader(homedir + "/compact"));
		_tagger = new NewTagger(new CompactProbModel3(reader(homedir + "/prob"), true, false, true), corpusData, iModelMode, true,
				new TokenTagsDistributor(new SimilarWordsMap(reader(homedir + "/swmap"))), _lexicon.getKnownBitmasks(), pnmodel, bUKPrefDist);
		// Until this runs, lexicon lookups of unknown words give tokens with no analyses.
		_lexicon.setUKResolver(_tagger.getUnknownResolver());
		_parser = new CompactCorpusBasedTaggedXMLSentenceParser(true, corpusData, true, null, null, false, false, false);
		_channelsGenerator = new WordsChannelsGenerator(corpusData);
		_bTokenized = bTokenized;
	}

	private static MyBufferedReader reader(String file) throws Exception {
		return new MyBufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
	}

	public List<Sentence> getTaggedSentences(String text) throws Exception {
		// The analysed XML is read back through the parser, and the loop stops when the parser
		// returns null.
		MyBufferedReader in = new MyBufferedReader(new StringReader(analyze(text, _bTokenized)));
		List<Sentence> ret = new ArrayList<Sentence>();
		for (Sentence sentence; (sentence = _parser.parse(in)) != null; )
			ret.add(_tagger.getTaggedSentence(sentence, _channelsGenerator));
		return ret;
	}
}
