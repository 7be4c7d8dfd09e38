/*
 * Writes expected word-tag counts. It loads compact corpus data (UTF-8) and a probability model,
 * has ProbModel.count walk the emissions of every file in the corpus directory, then prints each
 * word and tag bitmask with its count in CP1255. One corpusData serves the channel generator, the
 * parser, count and the final lookup, so the word and tag indices in the result keys resolve
 * against the same tables.
 */
package renretra.application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Map;

import renretra.channels.ChannelsGenerator;
import renretra.channels.FileBasedEmissionsExtractor;
import renretra.channels.WordsChannelsGenerator;
import renretra.corpus.CompactCorpusData;
import renretra.corpus.CompactCorpusDataInterface;
import renretra.parser.corpus.prob.CompactCorpusBasedEasySentenceParser;
import renretra.prob.ProbModel;
import renretra.util.Logger;
import renretra.util.MyBufferedReader;
import renretra.util.Pair;

class GetEstimatedWordTagCounts
{
    
    public static void main( String[] args )
    {
		// All five arguments are required; a wrong count exits with status 0.
		if (args.length != 5)
		{
			System.err.println("Usage: java renretra.application.GetEstimatedWordTagCounts  <in corpus data file> <in prob data file> <corpus directory> <logfilename> <out word-tag counts fileprob data file>");
			System.exit(0);
		}	   
    	
    	try
		{    		
			Logger.initLogger(args[3]);
					
			CompactCorpusDataInterface corpusData		= new CompactCorpusData(new MyBufferedReader(new InputStreamReader(new FileInputStream(args[0]),  "UTF-8"))); 
			ChannelsGenerator 		   channelsGenerator	= new WordsChannelsGenerator(corpusData);			
			ProbModel 				   probData			= new ProbModel(new MyBufferedReader(new FileReader(args[1])), true, false, true);
						

			// Keys are a word index and a tag index into corpusData, and are resolved back to
			// strings below.
			Map<Pair<Integer, Integer>, Double> counts = probData.count(new FileBasedEmissionsExtractor(new File(args[2]), 
								  															channelsGenerator,
								  			   											   			new CompactCorpusBasedEasySentenceParser(corpusData, "CP1255", true, false, false, false, false),
								  			   											   			false),
																		 0.0,
																		 corpusData);
			
				

			PrintStream out= new PrintStream(new FileOutputStream(args[4]),false,  "CP1255");
			for (Map.Entry<Pair<Integer, Integer>, Double> entry : counts.entrySet())
			{
				out.print(corpusData.getWordStr(entry.getKey().getFirst()));
				out.print(" ");
				out.print(corpusData.getTagBitmask(entry.getKey().getSecond()));
				out.print(" ");
				// Each stored value is written through Math.exp, so a stored 0.0 prints as 1.0.
				out.println(Math.exp(entry.getValue()));							
			}			   		    		    
		}
		catch (Exception e)
		{
			// Any failure prints its stack trace and exits with status 1, so a partly written
			// output file may remain.
			e.printStackTrace();
			System.exit(1);
		}    
    }
}
