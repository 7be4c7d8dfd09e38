/*
 * Measures how much of a corpus the lexicon fails to analyse. Each sentence parsed with
 * MILABasedTokenizer is scanned: tokens with no analyses are counted by original string in
 * unknowns, while every token's string goes into totalTypes. The log then gets type and instance
 * ratios and every unknown word, grouped by frequency.
 */
package renretra.application;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import renretra.corpus.Sentence;
import renretra.corpus.Token;
import renretra.lexicon.BGULexicon;
import renretra.parser.corpus.AnalyzerBasedSentenceParser;
import renretra.parser.corpus.FileBasedSentenceExtractor;
import renretra.parser.corpus.SentenceParser;
import renretra.tokenizer.MILABasedTokenizer;
import renretra.tokenizer.Tokenizer;
import renretra.util.InvertedComparator;
import renretra.util.Logger;

public class GenerateUnknowns4 
{
	
    /**
     * Keyed by original token string. add always stores null as the example, so only _freq is
     * used.
     */
    public static Map<String,ExampleData> unknowns = new TreeMap<String, ExampleData>();
	public static Set<String> totalTypes = new TreeSet<String>();        

    public static void main(String[] args) throws Exception 
    {
    	if (args.length != 3)
    	{
    		System.err.println("Usage: java renretra.application.GenerateUnknowns4 <corpus directory> <log> <tagger data directory>");
			System.exit(0);			 
    	}
    	
		Logger.initLogger(args[1]);
		
    	BGULexicon lex = BGULexicon.fromFile(args[2]+"/lexicon");
		lex.setKnownBitmasks(args[2]+"/known-bitmasks");
		Tokenizer tokenizer = new MILABasedTokenizer();
		SentenceParser parser = new AnalyzerBasedSentenceParser(lex, tokenizer, false, false);
		FileBasedSentenceExtractor sentenceExtractor = new FileBasedSentenceExtractor(new File(args[0]), parser, false);
		int iCount = 0;
		int iTotalInst = 0;
			
		sentenceExtractor.begin();			
		while (sentenceExtractor.hasNext())
		{
			Sentence sentence = sentenceExtractor.next();

			if (sentence!=null)
			{
				for (int i=0; i<sentence.size(); i++)
				{
					Token token = sentence.getToken(i);
					if (!token.hasAnals())
					{
						add(token.getOrigStr());
						iCount++;
					}

					// Unknowns are keyed by getOrigStr but types by getStr, so the two type counts
					// use different accessors.
					totalTypes.add(token.getStr());
					iTotalInst++;
				}
			}
		}
    
	
		Logger.initLogger(args[1]);		
	    // With no tokens, both ratios are 0.0/0.0 in double arithmetic and print as NaN.
	    Logger.logln("\n\n--------------------------- unknowns ------------------------\n\nTypes: "+unknowns.size()+" out of "+totalTypes.size()+"("+(double)unknowns.size()/(double)totalTypes.size()+"), Instances: "+
	    		iCount+" out of "+iTotalInst+"("+(double)iCount/(double)iTotalInst+")\n\n");
	    
		// Maps frequency to words, ordered by InvertedComparator; each TreeSet keeps the words of
		// one frequency sorted.
		Map<Integer,Set<String>> freqwordsmap = new TreeMap<Integer,Set<String>>(new InvertedComparator());
		for (Map.Entry<String, ExampleData> uk : unknowns.entrySet())
		{
			Set<String> words = freqwordsmap.get(uk.getValue()._freq);
			if (words == null) 
			{
				words = new TreeSet<String>();
				freqwordsmap.put(uk.getValue()._freq, words);
				
			}
			
			words.add(uk.getKey());
		}
		
		for (Map.Entry<Integer,Set<String>> freqwords : freqwordsmap.entrySet()) 
		{
			for (String word : freqwords.getValue())
			{
				Logger.logln(word); 
			}
		}		
    }
    
        
	private static void add(String word) 
	{
		// First sight stores frequency 1; later sights increment the stored object in place, so no
		// second put is needed.
		ExampleData ukData = unknowns.get(word);
		if (ukData==null) unknowns.put(word, new ExampleData(1, null));
		else ukData._freq++;
	}      

}
