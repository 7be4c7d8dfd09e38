/*
 * Turns raw text into per-token tag distributions. The inherited analyzer produces output, a
 * parser reads it back as sentences against the compact corpus data, and a TokenTagsDistributor
 * built on a similar-words map fills in each token's analysis distribution before the sentence is
 * printed in full. The command-line entry groups input lines into articles ended by lines starting
 * with "===" and writes one distributed block per article.
 */
package renretra.application;

import bgu.nlp.seg.vo.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.StringTokenizer;

import renretra.channels.ChannelsGenerator;
import renretra.channels.WordsChannelsGenerator;
import renretra.corpus.CompactCorpusData;
import renretra.corpus.CompactCorpusDataInterface;
import renretra.corpus.Sentence;
import renretra.corpus.TokenExt;
import renretra.parser.corpus.SentenceParser;
import renretra.parser.corpus.prob.CompactCorpusBasedTaggedXMLSentenceParser;
import renretra.sw.SimilarWordsMap;
import renretra.sw.TokenTagsDistributor;
import renretra.util.Dir;
import renretra.util.Logger;
import renretra.util.MyBufferedReader;

public class SimpleDistributor extends SimpleAnalyzer {
    protected CompactCorpusDataInterface _corpusData;
    protected TokenTagsDistributor _distributor;
    protected SentenceParser _parser;
    protected ChannelsGenerator _channelsGenerator;
    private boolean _bDebug;

    /**
     * Data files read once by the constructor from the tagger home directory.
     */
    private static String
            COMPACT_CORPUS = Dir.TAGGER_HOMEDIR + "compact",
            SWMAP = Dir.TAGGER_HOMEDIR + "swmap";

    /**
     * The similar-words map and the compact corpus data are loaded first, because the parser and
     * channels generator are built on the corpus data and the distributor on the map.
     */
    SimpleDistributor(boolean bDebug, String dbdir) throws Exception {
        super(Dir.TAGGER_HOMEDIR);
        Logger.initLogger("distributor.log");

        SimilarWordsMap swmap = new SimilarWordsMap(
                new MyBufferedReader(new InputStreamReader(new FileInputStream(SWMAP), "UTF-8")));

        // Prepare processing engine
        _corpusData = new CompactCorpusData(
                new MyBufferedReader(new InputStreamReader(new FileInputStream(COMPACT_CORPUS), "UTF-8")));
        _parser = new CompactCorpusBasedTaggedXMLSentenceParser(true, _corpusData, true, null, null, false, false, false);
        _channelsGenerator = new WordsChannelsGenerator(_corpusData, false, false);
        _distributor = new TokenTagsDistributor(swmap);

        _bDebug = bDebug;
    }

    /**
     * The shorter overloads default to a null context and untokenized text.
     */
    public String distribute(String text) throws Exception {
        return distribute(text, null, false);
    }

    public String distribute(String text, boolean isTokenized) throws Exception {
        return distribute(text, null, isTokenized);
    }

    public String distribute(String text, Context context) throws Exception {
    	return distribute(text, context, false);
    }

    /**
     * Analyzes the text, then parses the analysis back until the parser returns null. Each token's
     * distribution is approximated in place, and each sentence is appended in FULL form followed
     * by a newline.
     */
    public String distribute(String sentence, Context context, boolean isTokenized) throws Exception {
        MyBufferedReader in = new MyBufferedReader(new StringReader(analyze(sentence, isTokenized)));
        StringBuilder sb = new StringBuilder();
        for (Sentence s; (s = _parser.parse(in)) != null; ) {
            for (TokenExt token : s.getTokens())
                _distributor.approximateDistribution(token._token);
            sb.append(s.toString(Sentence.OutputData.FULL)).append("\n");
        }
        return sb.toString();
    }

    /**
     * Takes the input file, output file and database directory, plus an optional fourth argument
     * that enables debug only when it is exactly "-d". It exits with status 0 on a wrong argument
     * count and with status 1 on any exception.
     */
    public static void main(String[] args) {
        if ((args.length != 3) && (args.length != 4)) {
            System.err.println("Usage: java renretra.application.SimpleDistributor <in utf8 text> <out> <db> [<-d (debug)>]");
            System.exit(0);
        }

        try {
            Logger.initLogger("/freespace/phd/someuser/SimpleDistributor.log");
            SimpleDistributor distributor = new SimpleDistributor((args.length == 4) ? args[3].equals("-d") : false, args[2]);
            PrintStream out = new PrintStream(new FileOutputStream(args[1]), false, "UTF-8");
            MyBufferedReader in = new MyBufferedReader(new InputStreamReader(new FileInputStream(args[0]), "UTF-8"));
            String line = null;
            StringBuilder sb = new StringBuilder();
            while ((line = in.readLine()) != null) {
                // The separator line itself is dropped. Two separators in a row send an empty
                // string to distribute.
                if (line.startsWith("===")) {
                    // End of article: distribute the accumulated text
                    out.println(distributor.distribute(sb.toString(), null));
                    sb = new StringBuilder();
                } else { // Continue article tokenization
                    // Splitting on whitespace and appending one space per word collapses spacing
                    // and joins the lines, e.g. "a  b" then "c" gives "a b c ".
                    StringTokenizer st = new StringTokenizer(line);
                    while (st.hasMoreTokens()) {
                        String word = st.nextToken();
                        sb.append(word);
                        sb.append(" ");
                    }
                }
            }
            // Without this, text after the final separator line would never be distributed; an
            // empty buffer is skipped.
            if (sb.length() > 0) // the last article needs no separator after it
                out.println(distributor.distribute(sb.toString(), null));
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
