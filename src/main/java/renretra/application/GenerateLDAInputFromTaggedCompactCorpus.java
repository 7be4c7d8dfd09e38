/*
 * Converts a tree of tagged corpus files, one "word bitmask" line per token with blank lines
 * between sentences, into a mirrored tree of UTF-8 files. In the output, each kept token gives its
 * word followed by the lexicon items that agree with its bitmask. main sets the static flags,
 * lexicon and output root once; processDir then walks the input, and processFile reads that shared
 * state. In compound mode, consecutive tokens are joined into one line until a token with absolute
 * or zero status closes them.
 */
package renretra.application;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import renretra.corpus.AnalProb;
import renretra.corpus.PatternKey;
import renretra.corpus.Token;
import renretra.corpus.UnknownResolver;
import renretra.lexicon.BGULexicon;
import renretra.util.Bitmask;

public class GenerateLDAInputFromTaggedCompactCorpus 
{
	/**
	 * Base-form POS values whose tokens are dropped. Lookups first mask a bitmask with
	 * BASEFORM_POS, so entries are masked POS values rather than full tags.
	 */
	static Set<Long> fiteredPOS = new TreeSet(); 
	static
	{
		fiteredPOS.add(Bitmask.BASEFORM_POS_AT_PREP);
		fiteredPOS.add(Bitmask.BASEFORM_POS_SHEL_PREP);
		fiteredPOS.add(Bitmask.BASEFORM_POS_PREPOSITION);
		fiteredPOS.add(Bitmask.BASEFORM_POS_CONJUNCTION);
		fiteredPOS.add(Bitmask.BASEFORM_POS_NEGATION);
		fiteredPOS.add(Bitmask.BASEFORM_POS_PRONOUN);
		fiteredPOS.add(Bitmask.BASEFORM_POS_NUMERAL);
		fiteredPOS.add(Bitmask.BASEFORM_POS_NUMEXP);
		fiteredPOS.add(Bitmask.BASEFORM_POS_URL);
		fiteredPOS.add(Bitmask.BASEFORM_POS_TITULAR);
		fiteredPOS.add(Bitmask.BASEFORM_POS_PARTICLE);
		fiteredPOS.add(Bitmask.BASEFORM_POS_PROPERNAME);
		fiteredPOS.add(Bitmask.BASEFORM_POS_PUNCUATION);
		fiteredPOS.add(Bitmask.BASEFORM_POS_INTERROGATIVE);
		fiteredPOS.add(Bitmask.BASEFORM_POS_INTERJECTION);
		fiteredPOS.add(Bitmask.BASEFORM_POS_UNKNOWN);
		fiteredPOS.add(Bitmask.BASEFORM_POS_QUANTIFIER);
		fiteredPOS.add(Bitmask.BASEFORM_POS_EXISTENTIAL);
		fiteredPOS.add(Bitmask.BASEFORM_POS_MODAL);
		fiteredPOS.add(Bitmask.BASEFORM_POS_JUNK);
		fiteredPOS.add(Bitmask.BASEFORM_POS_COPULA);
		fiteredPOS.add(Bitmask.BASEFORM_POS_ADVERB);
		fiteredPOS.add(Bitmask.BASEFORM_POS_PREFIX);
	}
	
	/**
	 * Every distinct compound item written by any file; only its size is reported, at the end of
	 * main.
	 */
	static Set<String> totalCompounds = new HashSet<String>();	
	/**
	 * With the argument counts main accepts, at most one of these flags is true, since each
	 * compares args[3] to a different literal. All false selects the dotted lemma.
	 */
	static boolean bToken = false;
	static boolean bWord = false;
	static boolean bLemma = false;
	static boolean bCompound = false;

	static BGULexicon lex = null;
	static String outdir = null; 
	static String inEncoding = "CP1255";
	static boolean bRootDir = false;

	
	
    public static void main(String[] args)
    {
    	if ((args.length != 3) && (args.length != 4)) // default means -dotted
    	{
    		System.err.println("Usage: java -Xmx4G -XX:MaxPermSize=512m -cp ~/freespace/jars/trove-2.0.2.jar:. renretra.application.GenerateLDAInputFromTaggedCompactCorpus <in dir> <out dir> <tagger dir> [-token/-word/-lemma (default dotted-lemma)]" );
            System.exit(0);   		
    	}
    	
    	bToken = ((args.length == 4) && (args[3].equals("-token")));
    	bWord = ((args.length == 4) && (args[3].equals("-word")));
    	bLemma = ((args.length == 4) && (args[3].equals("-lemma")));
    	bCompound = ((args.length == 5) && (args[4].equals("-compound"))) || ((args.length == 4) && (args[3].equals("-compound")));

    	//default is: !bToken && !bWord && !bLemma : dotted forms
    	
    	outdir = args[1];
    	
 
        try 
        {
        	// The tagger directory must hold dotted-lexicon, known-bitmasks, uk-model and
        	// uk-patterns. Known bitmasks are set before the resolver is built because the
        	// resolver is given lex.getKnownBitmasks().
        	lex = BGULexicon.fromFile(args[2]+"/dotted-lexicon");
        	lex.setKnownBitmasks(args[2]+"/known-bitmasks");
        	lex.setUKResolver(new UnknownResolver(args[2]+"/uk-model",args[2]+"/uk-patterns",NewTagger.UKTHRESHOLD,lex.getKnownBitmasks()));
        	int pos;
        	// pos is the length of the path prefix cut from later paths to place them under
        	// outdir: the input itself for a directory, its parent for a single file.
        	File infile = new File(args[0]).getAbsoluteFile();
        	
        	if (infile.isDirectory())
        	{
        		pos = infile.getAbsolutePath().length(); 
 
        	}else{
        		pos = infile.getParent().length();
        	}
        	
        	processDir(infile, pos);
        	System.out.println("Total number of compounds: " + totalCompounds.size());
        } 
        catch (Exception e) 
		{
			// Any exception stops the whole walk; it is printed and main returns normally.
			e.printStackTrace();
		}
    	
    }

	/**
	 * Directories are reached parent first, so a single mkdir per level is enough when outdir
	 * exists. A plain-file argument is processed directly and needs outdir to exist.
	 */
	private static void processDir(File dir, int pos) throws Exception 
	{
		if (!dir.isFile())
		{
			File outdirfile = new File(outdir+"/"+dir.getAbsolutePath().substring(pos));
			// A failed mkdir is only reported; opening an output file in that directory then
			// throws FileNotFoundException.
			if (!outdirfile.exists()) {
	            if (outdirfile.mkdir()) {
	                System.out.println("Success creating directory: " + outdirfile);
	            } else {
	                System.out.println("Error in creation of directory: " + outdirfile);
	            }
	        }
			for (File infile : dir.listFiles()) 
        	{
        		if (infile.isFile())
        		{
        			processFile(infile,pos);
        		}else{        			
    				processDir(infile, pos);
				} 
        		
        	}
		} 
		else 
		{
			processFile(dir,pos);
		}
		
	}

	private static void processFile(File infile, int pos) throws Exception 
	{
    	// The compound in progress lives across the lines of one file and is not reset by blank
    	// lines. It ends only when a closing token writes it or when a token with no kept items
    	// empties it.
    	Set<String> compoundItems = new HashSet();
    	StringBuilder compoundStr = null;
    	
    	
    	BufferedReader in =new BufferedReader(
       				 					  new InputStreamReader(new FileInputStream(infile),inEncoding));
		
    	System.out.println("infile: " + infile);
    	System.out.println("infile parrent :"+infile.getParent());
    	System.out.println("pos: " + pos);
    	System.out.println("substring: " +infile.getParent().substring(pos));
    	
    	// Output keeps the input file name under the mirrored relative directory and is always
    	// UTF-8, whatever inEncoding is.
    	PrintStream out = new PrintStream(new FileOutputStream(outdir+"/"+ infile.getParent().substring(pos)+"/"+ infile.getName()),false,"UTF-8");
		String line =null;
        
        System.out.println(infile);

       
        while ((line = in.readLine()) != null)
		{	
        	line = line.trim();
        	if (line.isEmpty())
			{
        		out.println();	
        	}else{
   		        // A nonblank line needs at least a word and a decimal long; otherwise
   		        // NoSuchElementException or NumberFormatException ends the run. Extra fields are
   		        // ignored.
   		        StringTokenizer st = new StringTokenizer(line);
				String word   = st.nextToken(); 
				long bitmask = Long.parseLong(st.nextToken());
				Token token = lex.getTokenAnalysis(word, true, false);
				
				if (bToken)
				{					
		        	// Token mode checks only the line's own POS and writes the word as both
		        	// surface form and item.
		        	if
		        	(!fiteredPOS.contains(bitmask & Bitmask.BASEFORM_POS))
		        	{
		        		out.println(word + " " + word);            	
		        	}
				}else{
								
		        	// A TreeSet, so items come out sorted, and two analyses giving the same string
		        	// yield one item.
		        	Set<String> items = new TreeSet<String>();
		      		for (AnalProb analProb : token.getAnals())
		      		{
		      			String item = null;
		      			if (bWord)
		      			{
		      				item = analProb.getAnal().getBaseStr(true);
		      			}else if (bLemma){
		      				item = analProb.getAnal().getLemma().getBaseformStr(); 
		      				
		      			}else {
		      				item = analProb.getAnal().getLemma().getDotted();
		      				if (item == null) // no dotted form: fall back to the base form
		      				{
		      					item = analProb.getAnal().getLemma().getBaseformStr();
		      				}
		      			}
		      			
		      			// An analysis counts only if its pattern key and base-form POS both match
		      			// those from the line's bitmask. Because the POS must be equal, the filter
		      			// below in effect tests the line's POS.
		      			if
		      			(
		      				analProb.getPattern().getKey().equals(PatternKey.getPatternKey(bitmask)) &&
		      				((analProb.getAnal().getTag().getBitmask() & Bitmask.BASEFORM_POS) == (bitmask & Bitmask.BASEFORM_POS))
		      			)
		      			{   
		      				if
		      				(!fiteredPOS.contains(analProb.getAnal().getTag().getBitmask() & Bitmask.BASEFORM_POS))
		      				{	      					
		      					items.add(item);	      					
		      				}
		      			}       				 
		      		} 	
		      		
		      		if (bCompound)
		      		{
		      			
		      			// A token with no kept items is left out of compoundStr. If a compound is
		      			// in progress, the cross product below with the empty set also empties
		      			// compoundItems, and the compound is dropped.
		      			if (!items.isEmpty())
		      			{
		      				//this is what we use in the output
		      				
			      			if (compoundStr == null) 
			      			{
			      				compoundStr = new StringBuilder(word);
			      			}else{
			      				compoundStr.append("-");
			      				compoundStr.append(word);
			      			}
			      			
		      			}
		      			
		      			// Each token multiplies the compound: {a, b} then {c} gives {a-c, b-c},
		      			// and a following {d, e} gives {a-c-d, a-c-e, b-c-d, b-c-e}.
		      			if (compoundItems.isEmpty()){
		      				for (String item : items)
		      				{
		      					compoundItems.add(item);
		      				}
		      			} else {
		      				Set<String> tmp = new HashSet<String>();
		      				for (String compoundItem : compoundItems)	      				
		      					for (String item : items)
		      					{
		      						tmp.add(compoundItem + "-" + item);
		      					}
		      				compoundItems = tmp;
		      			}
		      			if (compoundItems.isEmpty())
		      				compoundStr = null;
			      			    	      		           
		      			// a token with absolute (or no) status closes the compound
					    if (((bitmask & Bitmask.BASEFORM_STATUS) == Bitmask.BASEFORM_STATUS_ABSOLUTE)
					    	|| ((bitmask & Bitmask.BASEFORM_STATUS) == 0))
					    {
					    	if (!compoundItems.isEmpty())
					    	{
						    	// The line is the joined surface words, e.g. w1-w2, then every
						    	// combined item in unspecified HashSet order.
						    	out.print(compoundStr.toString());
						    	out.print(" ");
								for (String compoundItem : compoundItems)
								{
									out.print(compoundItem);
									out.print(" ");
									totalCompounds.add(compoundItem);
								} 
								
								out.println(); 	
								compoundItems.clear();
								compoundStr = null;
					    	}
					    } 
		      		
		      		} else {
		      			// Tokens with no kept items write nothing, so output lines need not match
		      			// input lines one to one.
		      			if (!items.isEmpty())
		      			{
		      				//this is what we use in the output
		      				out.print(word + " ");
		      				for (String item : items)
		      				{
		      					out.print(item);
		      					out.print(" ");
		      				}	      				
		      				out.println();	
		      			}      			
		      		}	      			
				
				}// end of else (bToken)
        	}
		} //end while
        in.close();
        out.close();
	}
	
	// Creates the directory, creating missing parent directories first
	private static void createDir(File dir)
	{
		if (!dir.exists() && !dir.isFile())
		{
			if (!new File(dir.getParent()).exists())
			{
				createDir(new File(dir.getParent()));
			}
			dir.mkdir();
			System.out.println(dir.getAbsolutePath());
		}
	}
	
}
