/*
 * Tags sentences and whole corpora with a probability model. Each path turns a sentence into
 * channels, asks the model for its best emission path and hands that path, with this tagger, to
 * the tagging setter chosen by model mode. If any of that throws, the sentence falls back to
 * context-free tagging with the token distributor. Proper-name resolution then runs whenever a PN
 * resolver was loaded, which happens only in Hebrew mode with a non-null model path. Corpus
 * methods walk article, paragraph and sentence containers in order, and either return the corpus,
 * print bitmask strings or write one file per input. The k-best methods return per-token tag
 * distributions instead of one path, and getRandomAnal samples a tag bitmask from a
 * log-probability map.
 */
package renretra.application;

import bgu.nlp.seg.duck.DuckPrefixDistributer;
import bgu.nlp.seg.vo.PrefixDistributor;

import generated.SentenceType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import britevo.FastPNResolver;

import renretra.channels.Channels;
import renretra.channels.ChannelsGenerator;
import renretra.channels.Emission;
import renretra.channels.EmissionsExtractor;
import renretra.channels.Path;
import renretra.corpus.AnalProb;
import renretra.corpus.CompactCorpusDataInterface;
import renretra.corpus.Corpus;
import renretra.corpus.PatternKey;
import renretra.corpus.Sentence;
import renretra.corpus.Tag;
import renretra.corpus.TokenExt;
import renretra.corpus.UnknownResolver;
import renretra.corpus.XMLContainer;
import renretra.parser.corpus.CorpusExtractor;
import renretra.parser.corpus.FileBasedCorpusExtractor;
import renretra.prob.ABRowColumnKey;
import renretra.prob.CompactProbModel3;
import renretra.sw.TokenTagsDistributor;
import renretra.util.Bitmask;
import renretra.util.Dir;
import renretra.util.LogUtils;
import renretra.util.Logger;
import renretra.util.NegativeLogSubException;
import renretra.util.Pair;
import renretra.util.Pair2;

/**
 * Each routine should also resolve the appearance of PN in sentences by calling
 * <code>resolvePN</code> on the output sentence. In addition, in case an exception is thrown while tagging
 * a sentence, the computation continues by calling the <code>contextFreeTagging</code> of the respective sentence(s).
 */
class NewTagger {
    /**
     * Model used two ways: search gives the single best emission path for the tagging methods, and
     * getTokenAtSentenceTagDistribution4 gives the per-token distributions for the k-best methods.
     */
    private CompactProbModel3 _probModel;
    private CompactCorpusDataInterface _corpusData;
    /**
     * Assigned once in the constructor by initTaggingSetter; every tagging path passes it the
     * sentence, the best path and this tagger.
     */
    private TaggingSetterInterface _taggingSetter;
    private Map _tagFreqDist;	// context-free distribution as lng prob to term index

    /**
     * Stays null unless the tagger is in Hebrew mode and a non-null PN model path was given; every
     * tagging method checks for null before calling resolvePN.
     */
    protected FastPNResolver _pnresolver;
    protected boolean _bHeb;
    /**
     * Assigned only in Hebrew mode, so getUnknownResolver returns null otherwise.
     */
    protected UnknownResolver _ukResolver;
    protected TokenTagsDistributor _distributor;
    /**
     * Null unless Hebrew mode is on and bUKPrefDist is true.
     */
    protected PrefixDistributor _prefixDistributor;

    /**
     * Model files are resolved under the tagger home directory; PNMODELFILE is the default PN
     * model for the shorter constructors.
     */
    public static final String
            PNMODELFILE = Dir.TAGGER_HOMEDIR + "splt",
            UKMODELFILE = Dir.TAGGER_HOMEDIR + "uk-model",
            UKPATTERNFILE = Dir.TAGGER_HOMEDIR + "uk-patterns",
            SEGMENT_COUNTER = Dir.TAGGER_HOMEDIR +  "defaultCounter.txt"
            ;
    /**
     * Threshold handed to the UnknownResolver in Hebrew mode.
     */
    public static final double
            UKTHRESHOLD = 0.01;

    public static int NBEST = 10;

    /**
     * The constructors chain down to the full one, filling in bHeb = false, pnmodel = PNMODELFILE
     * and bUKPrefDist = true wherever they are omitted.
     */
    public NewTagger(CompactProbModel3 probModel, CompactCorpusDataInterface corpusData, int iModelMode, TokenTagsDistributor distributor, Set<Long> knownBitmasks) throws Exception {
        this(probModel, corpusData, iModelMode, false, distributor, knownBitmasks);
    }

    public NewTagger(CompactProbModel3 probModel, CompactCorpusDataInterface corpusData, int iModelMode, boolean bHeb, TokenTagsDistributor distributor, Set<Long> knownBitmasks) throws Exception {
        this(probModel, corpusData, iModelMode, bHeb, distributor, knownBitmasks, PNMODELFILE);
    }

    public NewTagger(CompactProbModel3 probModel, CompactCorpusDataInterface corpusData, int iModelMode, boolean bHeb, TokenTagsDistributor distributor, Set<Long> knownBitmasks, boolean bUKPrefDist) throws Exception {
        this(probModel, corpusData, iModelMode, bHeb, distributor, knownBitmasks, PNMODELFILE, bUKPrefDist);
    }

    public NewTagger(CompactProbModel3 probModel, CompactCorpusDataInterface corpusData, int iModelMode, boolean bHeb, TokenTagsDistributor distributor, Set<Long> knownBitmasks, String pnmodel) throws Exception {
        this(probModel, corpusData, iModelMode, bHeb, distributor, knownBitmasks, pnmodel, true);
    }

    public NewTagger(
            CompactProbModel3 probModel,
            CompactCorpusDataInterface corpusData,
            int iModelMode,
            boolean bHeb,
            TokenTagsDistributor distributor,
            Set<Long> knownBitmasks,
            String pnmodel,
            boolean bUKPrefDist) throws Exception
    {
        // The fields must be set before initTaggingSetter, because it reads _corpusData and _bHeb.
        _probModel = probModel;
        _corpusData = corpusData;
        _bHeb = bHeb;
        _distributor = distributor;

        initTaggingSetter(iModelMode);

        System.out.println("Loading PN model");
        // When not in Hebrew mode, nothing below runs, so the PN resolver, unknown resolver and
        // prefix distributor all stay null.
        if (_bHeb) {
            if (pnmodel != null) {
                System.out.println("pnmodel = " + pnmodel);
                _pnresolver = new FastPNResolver(pnmodel);
            }
            // Printed even when pnmodel is null and no resolver was built.
            System.out.println("Done Loading PN model");

            _ukResolver = new UnknownResolver(UKMODELFILE, UKPATTERNFILE, UKTHRESHOLD, knownBitmasks);

            if (bUKPrefDist) {
                _prefixDistributor = new DuckPrefixDistributer(SEGMENT_COUNTER);
            } else {
                _prefixDistributor = null;
            }
        }
    }

    public UnknownResolver getUnknownResolver() {
        return _ukResolver;
    }

    public PrefixDistributor getPrefixDistributor() {
        return _prefixDistributor;
    }
    /**
     * Picks the setter for the model mode. On an unsupported mode it prints which model kind
     * failed (2 token, 3 word, 4 semi-words, anything else patterned-word) and ends the process
     * with status 0.
     */
    private void initTaggingSetter(int iModelMode) {
        try {
            _taggingSetter = TaggingSetter.createTaggingSetter(iModelMode, _corpusData, _bHeb);
        } catch (UnSupportedFormatorException e) {
            System.out.println("Output format is currently not supported for " + (iModelMode == 2 ? "token" : iModelMode == 3 ? "word" : iModelMode == 4 ? "semi-words" : "patterened-word") + "-based probablistic model");
            System.exit(0);
        }
    }

    /**
     * tags a single sentence.
     */
    public String tag(Sentence sentence, ChannelsGenerator channelsGenerator) throws Exception {
        // Returns the simple bitmask text of getTaggedSentence, which already handles search and
        // PN failures itself.
        return getTaggedSentence(sentence, channelsGenerator).toSimpleBitmask();
    }

    /**
     * returns the tagged sentence
     */
    public Sentence getTaggedSentence(SentenceType sentence, ChannelsGenerator channelsGenerateor) {
        // Wraps the generated sentence type in a Sentence and delegates.
        return getTaggedSentence(new Sentence(sentence), channelsGenerateor);
    }

    /**
     * Tags the given Sentence in place and returns that same object. Tagging and PN resolution sit
     * in separate try blocks. A failed search or setter call leads to context-free tagging, while
     * a failed PN resolution is only logged and keeps whatever tagging was already set.
     */
    public Sentence getTaggedSentence(Sentence sentence, ChannelsGenerator channelsGenerateor) {
        try {
            Emission[] path = _probModel.search(channelsGenerateor.generateChannels(sentence));
            _taggingSetter.setSentenceTagging(sentence, new Path(path), this);
        } catch (Exception e) {
            Logger.logln("NewTagger.tag: select context-free analysis for sentence: " + sentence.toString(Sentence.OutputData.TEXT));
            sentence.contextFreeTagging(_distributor);
        }

        try {
            if (_pnresolver != null)
                sentence.resolvePN(_pnresolver, _distributor);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logln("NewTagger.tag: fail to resolve PN for sentence: " + sentence + "\n" + e);
        }
        return sentence;
    }

    /**
     * returns, for each token of the sentence, its original string and its tag distribution
     */
    public List<Pair2<String, List<Pair<PatternKey, Double>>>> getKBestTaggedSentence(Sentence sentence, ChannelsGenerator channelsGenerateor) throws Exception {
        // No fallback here: any exception goes to the caller, and getKBestTaggedSentences supplies
        // the context-free replacement.
        List<List<Pair<PatternKey, Double>>> data = _probModel
                .getTokenAtSentenceTagDistribution4(channelsGenerateor.generateChannels(sentence),
                        _corpusData);
        List<Pair2<String, List<Pair<PatternKey, Double>>>> ret = new ArrayList<Pair2<String, List<Pair<PatternKey, Double>>>> ();
        int i=0;
        // The i-th distribution is paired with the i-th token's original string, so data must not
        // hold more entries than the sentence has tokens.
        for (List<Pair<PatternKey, Double>> s: data) {
            ret.add(new Pair2(sentence.getToken(i++).getOrigStr(),s));
        }
        return ret;
    }

    /**
     * tags a corpus via a sequence of a(single) sentence emissions-extractor calls
     * <br>returns the concatenated bitmask output of the (ordered) sentences
     */
    public String tag(EmissionsExtractor emissionsExtractor) {
            // Unlike getTaggedSentence, channels come from the extractor's next(sentence) call,
            // and a context-free fallback is not logged. The outer catch drops only the failing
            // sentence's output, and the loop goes on to the next one.
            StringBuffer ret = new StringBuffer("");
            for (emissionsExtractor.begin(); emissionsExtractor.hasNext(); ) {
                try {
                    Sentence sentence = emissionsExtractor.nextSentence();
                    try {
                        Emission[] path = _probModel.search(
                                emissionsExtractor.next(sentence));
                        _taggingSetter.setSentenceTagging(sentence, new Path(path), this);
                    } catch (Exception e) {
                        sentence.contextFreeTagging(_distributor);
                    }

                    try {
                        if (_pnresolver != null)
                            sentence.resolvePN(_pnresolver, _distributor);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.logln("NewTagger.tag: fail to resolve PN for sentence: " + sentence + "\n" + e);
                    }
                    ret.append(sentence.toSimpleBitmask());
                } catch (Exception e) {
                    Logger.logln(e.toString());
                }
            }
            return ret.toString();
    }

    /**
     * tags a corpus via a sequence of a(single) sentence emissions-extractor and getTaggedSentence calls
     * <br>returns the list of (ordered) sentences
     */
    public List<Sentence> getTaggedSentences(EmissionsExtractor emissionsExtractor) {
        // Each sentence is logged in full before tagging. A sentence whose read or tagging throws
        // is logged and left out, so the list can be shorter than the input.
        List<Sentence> ret = new Vector<Sentence>();
        for (emissionsExtractor.begin(); emissionsExtractor.hasNext(); ) {
            try {
                Sentence sentence = emissionsExtractor.nextSentence();
                Logger.logln(sentence.toString(Sentence.OutputData.FULL));
                // The channels generator is fetched from the extractor for every sentence.
                ret.add(getTaggedSentence(sentence, emissionsExtractor.getChannelsGenerator()));
            } catch (Exception e) {
                Logger.logln(e.toString());
            }
        }
        return ret;
    }

    /**
     * tags a corpus via a sequence of a(single) sentence emissions-extractor and getKBestTaggedSentence calls
     * <br>returns the list of (ordered) per-sentence tag distributions
     */
    public List<List<Pair2<String, List<Pair<PatternKey, Double>>>>> getKBestTaggedSentences(EmissionsExtractor emissionsExtractor) {
        List<List<Pair2<String, List<Pair<PatternKey, Double>>>>> ret = new ArrayList<List<Pair2<String, List<Pair<PatternKey, Double>>>>> ();
        for (emissionsExtractor.begin(); emissionsExtractor.hasNext(); ) {
            // If reading fails, the sentence stays null. The fallback below is then skipped, and a
            // sentence contributes an entry only when sentencedist ends up non-null.
            Sentence sentence = null;
            try {
             sentence = emissionsExtractor.nextSentence();
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<Pair2<String, List<Pair<PatternKey, Double>>>> sentencedist = null;
            try {
                sentencedist = getKBestTaggedSentence(sentence, emissionsExtractor.getChannelsGenerator());
            } catch (Exception e) {
                Logger.logln(e.toString());
                if (sentence != null) {
                    // Fallback distribution built from the distributor's context-free
                    // approximation of each token, so the entry keeps the same shape as the
                    // model's k-best output.
                    sentencedist = new ArrayList<Pair2<String, List<Pair<PatternKey, Double>>>>();
                    for (TokenExt tokenExt : sentence.getTokens()) {
                        // Fills in the token's analyses before they are read on the next lines.
                        _distributor.approximateDistribution(tokenExt._token);
                        List<Pair<PatternKey, Double>> analdist = new ArrayList <Pair<PatternKey, Double>>();
                        // Probabilities are stored as natural logs; a probability of 0 becomes
                        // negative infinity.
                        for (AnalProb analProb : tokenExt._token.getAnals()) {
                            analdist.add(new Pair(analProb.getPattern().getKey(),
                                    Math.log(analProb.getProb())));
                        }
                        sentencedist.add(new Pair2(tokenExt._token.getOrigStr(),analdist));
                    }
                }
            }
            if (sentencedist != null)
                ret.add(sentencedist);
        }
        return ret;
    }

    /**
     * tags the first corpus of the given corpus extractor
     * <br>returns the (ordered) tagged corpus
     * <br>NOTE - in contrast to the base <code>tag</code> method is that here the PN-resolve is performed already at this level
     */
    public Corpus getTaggedCorpus(CorpusExtractor corpusExtractor, ChannelsGenerator  channelsGenerator) {
        // Handles only the first corpus. It returns null when there is no corpus, when next gives
        // null, or when anything outside the per-sentence try blocks throws.
        corpusExtractor.begin();
        if (corpusExtractor.hasNext()) {
            try {
                Corpus corpus = corpusExtractor.next();
                if (corpus != null) {
                    for (XMLContainer article : corpus.getContent())
                        for (XMLContainer paragraph : article.getContent())
                            for (XMLContainer sentence : paragraph.getContent()) {
                                try {
                                    // Every sentence-level container must be a Sentence. Otherwise
                                    // the cast fails here, the cast in the catch fails again, and
                                    // the outer catch returns null.
                                    Emission[] path = _probModel.search(channelsGenerator.generateChannels((Sentence) sentence));
                                    _taggingSetter.setSentenceTagging((Sentence) sentence, new Path(path), this);
                                } catch (Exception e) {
                                    ((Sentence) sentence).contextFreeTagging(_distributor);
                                }

                                try {
                                    if (_pnresolver != null)
                                        ((Sentence) sentence).resolvePN(_pnresolver, _distributor);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.logln("NewTagger.tag: fail to resolve PN for sentence: " + sentence + "\n" + e);
                                }
                            }
                    return corpus;
                } else {
                    System.out.println("NewTagger.getTaggedCorpus: null corpus!");
                    return null;
                }
            } catch (Exception e) {
                Logger.logln(e.toString());
                return null;
            }
        }
        System.out.println("NewTagger.getTaggedCorpus: no corpus!");
        return null;
    }

    /**
     * tags all the corpora of the given corpus extractor
     * <br>prints the tagged sentences to the given stream
     * <br>NOTE - in contrast to the base <code>tag</code> method is that here the PN-resolve is performed already at this level
     */
    public void tag(CorpusExtractor corpusExtractor, ChannelsGenerator channelsGenerator, PrintStream out) {
        // Handles every corpus, printing each sentence's bitmask as soon as it is tagged. An
        // exception that escapes a corpus is logged with its stack trace, and the loop moves to
        // the next corpus; sentences already printed stay in the output.
        for (corpusExtractor.begin(); corpusExtractor.hasNext(); ) {
            try {
                Corpus corpus = corpusExtractor.next();
                if (corpus != null) {
                    for (XMLContainer article : corpus.getContent())
                        for (XMLContainer paragraph : article.getContent())
                            for (XMLContainer s : paragraph.getContent()) {
                                Sentence sentence = (Sentence)s;
                                try {
                                    Channels channels = channelsGenerator.generateChannels(sentence);
                                    Emission[] path = _probModel.search(channels);
                                    _taggingSetter.setSentenceTagging(sentence, new Path(path), this);
                                } catch (Exception e) {
                                    sentence.contextFreeTagging(_distributor);
                                }

                                try {
                                    if (_pnresolver != null)
                                        sentence.resolvePN(_pnresolver, _distributor);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.logln("NewTagger.tag:  resolve PN for sentence: " + sentence + "\n" + e);
                                }

                                // prints the tags
                                out.print(sentence.toSimpleBitmask());
                            }
                }
            } catch (Exception e) {
                Logger.logln(e.toString());
                e.printStackTrace(Logger.getLogger());
            }
        }
    }

    /**
     * tags all the corpora of the given file-based corpus extractor
     * <br>writes each tagged corpus to a .txt file of the same name in the given output directory
     * <br>NOTE - in contrast to the base <code>tag</code> method is that here the PN-resolve is performed already at this level
     */
    public void tag(FileBasedCorpusExtractor corpusExtractor, ChannelsGenerator channelsGenerator, String outdir) {
        // Handles every corpus, tagging all of its sentences first and then writing the corpus to
        // one file in outdir. A failure while tagging or writing one corpus is logged, and the
        // loop continues with the next file.
        for (corpusExtractor.begin(); corpusExtractor.hasNext(); ) {
            try {
                Corpus corpus = corpusExtractor.next();
                if (corpus != null) {
                    for (XMLContainer article : corpus.getContent())
                        for (XMLContainer paragraph : article.getContent()) {
                            for (XMLContainer sentence : paragraph.getContent()) {
                                try {
                                    Emission[] path = _probModel.search(channelsGenerator.generateChannels((Sentence) sentence));
                                    _taggingSetter.setSentenceTagging((Sentence) sentence, new Path(path), this);
                                } catch (Exception e) {
                                    ((Sentence) sentence).contextFreeTagging(_distributor);
                                }

                                try {
                                    if (_pnresolver != null) {
                                        ((Sentence) sentence).resolvePN(_pnresolver, _distributor);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.logln("NewTagger.tag: fail to resolve PN for sentence: " + sentence + "\n" + e);
                                }
                            }
                        }
                    // The output name drops the last three characters of the input file name and
                    // appends "txt", e.g. "a.xml" becomes "a.txt"; this assumes a three-character
                    // extension.
                    printSentences(corpus, outdir, corpusExtractor.getCurrentFile().getName().substring(0, corpusExtractor.getCurrentFile().getName().length() - 3) + "txt");
                }
            } catch (Exception e) {
                Logger.logln(e.toString());
                e.printStackTrace(Logger.getLogger());
            }
        }
    }

    /**
     * Opens outdir/outfile as UTF-8; if that fails, it prints the stack trace and rethrows. It
     * calls resolvePN again on each sentence before printing its bitmask. An exception inside the
     * loop ends the file early, and the finally block still closes the stream.
     */
    private void printSentences(Corpus corpus, String outdir, String outfile) throws Exception {
        if (corpus != null) {
            PrintStream out;
            try {
                out = new PrintStream(new FileOutputStream(new File(outdir + "/" + outfile)), false, "UTF-8");
                System.out.println(outdir + "/" + outfile);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }

            try {
                for (XMLContainer article : corpus.getContent())
                    for (XMLContainer paragraph : article.getContent())
                        for (XMLContainer sentence : paragraph.getContent()) {
                            if (_pnresolver != null)
                                ((Sentence) sentence).resolvePN(_pnresolver, _distributor);

                            out.print(((Sentence)sentence).toSimpleBitmask());
                        }
            } finally {
                out.close();
            }
        }
    }

    private void printCorpus(Corpus corpus, String outdir, String outfile) throws FileNotFoundException, UnsupportedEncodingException {
        // Writes the corpus as XML with toXML(1) to outdir/outfile in UTF-8.
        new PrintStream(new FileOutputStream(new File(outdir + "/" + outfile)), false, "UTF-8").print(corpus.toXML(1));
    }


    /**
     * One shared generator serves all getRandomAnal calls.
     */
    static Random rand = new Random();
    /**
     * Draws u uniformly and keeps d = log u. In map order, each entry's key, a log probability, is
     * subtracted from d with LogUtils.logSub until NegativeLogSubException marks the entry where
     * the running mass passes u. Example: u = 0.5 and probabilities 0.3 then 0.4; after the first
     * 0.2 remains, and the second would go below zero, so the second entry is the pick. The result
     * is the first entry from that point on whose tag passes the filters.
     */
    public static long getRandomAnal(Map tagFreqDist, CompactCorpusDataInterface corpusData, boolean bFilterPN, PatternKey patternKey, boolean bFilterPattern) {
        double d = Math.log(rand.nextDouble());
        boolean bFound = false, bAny = false;
        for (Iterator it = tagFreqDist.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry)it.next();
            if (!bFound)
                try {
                    d = LogUtils.logSub(d, (Double)entry.getKey());
                } catch (NegativeLogSubException e) {
                    bFound = true;
                }
            try {
                // The map value's index is resolved to a tag bitmask; lookup errors are logged and
                // that entry is skipped.
                long bitmask = corpusData.getTagBitmask(((ABRowColumnKey)entry.getValue())._i);
                // An entry passes when it is not the unknown tag, not a PN when bFilterPN is set,
                // and matches patternKey when bFilterPattern is set.
                if (!Tag.isUnknown(bitmask) &&
                        (!bFilterPN || !Tag.isPN(bitmask)) &&
                        (!bFilterPattern || patternKey.equals(PatternKey.getPatternKey(bitmask)))) {
                    bAny = true;
                    if (bFound)
                        return bitmask;
                }
            } catch (Exception e) {
                Logger.logln(e.toString());
            }
        }
        // no tag passes the filters: the unknown tag, as for a token with no analysis
        return bAny ? getRandomAnal(tagFreqDist, corpusData, bFilterPN, patternKey, bFilterPattern) : Bitmask.BASEFORM_POS_UNKNOWN;
    }



}
