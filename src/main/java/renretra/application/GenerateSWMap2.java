/*
 * Builds a similar-words map. It loads the lexicon and known bitmasks from the tagger data
 * directory, parses every file of the whitespace-tokenized corpus into one SWCorpusData, and
 * writes the map as UTF-8 to the output file.
 */
package renretra.application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import renretra.lexicon.BGULexicon;
import renretra.parser.corpus.AnalyzerAndCorpusBasedParser;
import renretra.parser.corpus.Parser;
import renretra.sw.SWCorpusData;
import renretra.tokenizer.Tokenizer;
import renretra.tokenizer.WhiteSpaceTokenizer;

public class GenerateSWMap2 
{
	
    /**
     * Passed to generateSimilarWordsMap as its minimum word frequency.
     */
    private static int MINWORDFREQ_SW = 2;
    
    public static void main(String[] args)
    {
    	if (args.length != 3)
    	{
    		System.err.println("Usage: java renretra.application.GenerateSWMap2 <tagger data dir> <tokenized text corpus dir> <out similar words file> " );
			System.err.println(args.length);
			System.exit(0);
    	}
    	
        try 
        {
        	// A static flag, so it holds for every BGULexicon in the process; it is set before the
        	// lexicon is loaded.
        	BGULexicon._bHazal = true; 
        	
        	BGULexicon lex = BGULexicon.fromFile(args[0]+"/lexicon");		
			lex.setKnownBitmasks(args[0]+"/known-bitmasks");
			
			Tokenizer tokenizer = new WhiteSpaceTokenizer();
			
			SWCorpusData corpusData = new SWCorpusData();					
			Parser parser = new AnalyzerAndCorpusBasedParser(corpusData, lex, tokenizer, false, false);
			parser.parse(new File(args[1]));
						
			corpusData.generateSimilarWordsMap(new PrintStream(new FileOutputStream(args[2]),false,"UTF-8"),
											  MINWORDFREQ_SW);
			
			
        }catch (Exception e) 
		{
			e.printStackTrace();
			System.exit(1);
		}    	
    }
}
