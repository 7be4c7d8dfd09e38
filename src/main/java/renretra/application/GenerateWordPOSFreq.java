/*
 * Counts, over every analysis of every token in an unresolved compact corpus, how often each
 * prefix^base string occurs with each affix-reduced tag, keeping only seven base-form POS values.
 * Counts collect in the static _wordTagCounts through add. print writes them sorted by word and
 * then bitmask as UTF-8, and tmptags tracks how many distinct reduced tags were seen.
 */
package renretra.application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import renretra.corpus.AnalProb;
import renretra.corpus.Sentence;
import renretra.corpus.Token;
import renretra.parser.corpus.EasySentenceParser;
import renretra.parser.corpus.FileBasedSentenceExtractor;
import renretra.util.Bitmask;
import renretra.util.Logger;

public class GenerateWordPOSFreq 
{
	/**
	 * TreeMaps at both levels give print its sorted output order.
	 */
	public static Map<String, Map<Long, Integer>> _wordTagCounts = new TreeMap<String, Map<Long, Integer>>();
	public static Set<Long> tmptags = new HashSet();
	

	public static void main(String[] args) throws Exception 
    {
		System.out.println(args.length);
		for (int i=0; i<args.length; i++) System.out.println(args[i]);
		
    	if (args.length != 2)
    	{
    		System.err.println("Usage: java renretra.application.GenerateWordPOSFreq <unresolved compact corpus directory> <out wordsfile>");
			System.exit(0);			 
    	}
    	
    	// The log path is fixed and does not come from the arguments.
    	Logger.initLogger("/freespace/phd/user/GenerateWordPOSFreq.log");
    	
		FileBasedSentenceExtractor sentenceExtractor = new FileBasedSentenceExtractor(new File(args[0]), 
																				      new EasySentenceParser("CP1255", true),
																					  false);
		sentenceExtractor.begin();
		while (sentenceExtractor.hasNext())
		{
			Sentence sentence = sentenceExtractor.next();
									
			for (int i=0; i<sentence.size(); i++)
			{
									
				Token token = sentence.getToken(i);
								
				// Every analysis counts, not a selected one, so a token with two matching analyses
				// adds to two entries.
				for (AnalProb analProb : token.getAnals())
				{
					if 
					(
						isRelevantPOS(analProb.getAnal().getTag().getBitmask() & Bitmask.BASEFORM_POS)
					)			
					{
					
						// XOR toggles the prefix and suffix bits in MODEL_MASK; if both lie inside
						// it and do not overlap, they are cleared, e.g. 0b1111 ^ 0b0011 ^ 0b0100 =
						// 0b1000. Analyses differing only in affixes then share one count.
						long  bitmask =  analProb.getAnal().getTag().getBitmask() & (Bitmask.MODEL_MASK ^ Bitmask.PREFIX_MASK  ^ Bitmask.SUFFIX_MASK);
						add(_wordTagCounts, analProb.getAnal().getPrefixStr() + "^" + analProb.getAnal().getBaseStr(), bitmask);
					}				 					
				}	
			}
		}		
		
    	PrintStream out = new PrintStream((new FileOutputStream(args[1])),false, "UTF-8");
    	print(out, _wordTagCounts);
    	out.close();
    	System.out.println("Number of tags " + tmptags.size());
    }
	
	
	/**
	 * pos must already be masked with BASEFORM_POS; it is compared for exact equality.
	 */
	public static boolean isRelevantPOS(long pos) 
	{
		if 
		(
			(pos == Bitmask.BASEFORM_POS_NOUN)    	||
			(pos == Bitmask.BASEFORM_POS_ADJECTIVE)	|| 
			(pos == Bitmask.BASEFORM_POS_VERB) 		||
			(pos == Bitmask.BASEFORM_POS_PARTICIPLE) 	||
			(pos == Bitmask.BASEFORM_POS_PROPERNAME) 	||
			(pos == Bitmask.BASEFORM_POS_ADVERB) 	||
			(pos == Bitmask.BASEFORM_POS_PREPOSITION) 	
			
		)	
		{
			return true;
		}
			
		return false;					
	}
	
	public static void add(Map<String, Map<Long, Integer>> data, String word, long bitmask )
	{	
		// Trimmed first, so surrounding whitespace does not split one word across keys.
		word = word.trim();
		
       		
			Map<Long, Integer> map = data.get(word);
			if (map == null) {
				map = new TreeMap <Long, Integer>();
				data.put(word, map);
			}

			Integer freq = map.get(bitmask);
			if (freq == null) {
				map.put(bitmask, 1);
			} else {
				map.put(bitmask, freq + 1);
			}
			
			tmptags.add(bitmask);
	}	



	public static void print(PrintStream out, Map<String, Map<Long, Integer>> data)
	{
		for (Map.Entry<String, Map<Long, Integer>> wordEntry : data.entrySet()) 
		{
			for (Map.Entry<Long, Integer> tagEntry : wordEntry.getValue().entrySet()) 
			{
				// One line per word and tag: word, bitmask, count.
				out.println(wordEntry.getKey()+" "+tagEntry.getKey()+" "+tagEntry.getValue());				
			}
		}				
	}
	
}
