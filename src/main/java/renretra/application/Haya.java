/*
 * Wraps a SimpleTagger3 and a PluralForms map loaded from one tagger data directory, and exposes
 * the tagger's lexicon, plural lookup and sentence tagging. main tags a sample string and logs
 * each token's selected analysis, the lexicon's own analysis of the same string, and the plurals
 * of an adjective lemma.
 */
package renretra.application;

import java.util.List;
import java.util.Set;

import renretra.corpus.AffixFiltering;
import renretra.corpus.Sentence;
import renretra.corpus.TokenExt;
import renretra.lexicon.BGULexicon;
import renretra.sw.PluralForms;
import renretra.util.Bitmask;
import renretra.util.Logger;

public class Haya 
{
	private SimpleTagger3 tagger;
	private PluralForms pluralForms;
	
	Haya(String taggerHomdir) throws Exception
	{
		AffixFiltering affixFiltering = AffixFiltering.AFFIX_AND_DEFINITE;		
		tagger = new SimpleTagger3(taggerHomdir, 1, false, false, false, false, null, affixFiltering);
		pluralForms = new PluralForms(taggerHomdir+"/plurals-map");
		// Set only after the tagger is built; being static, it affects every BGULexicon in the
		// process from then on.
		BGULexicon._bHazal = true;
	}
	
	BGULexicon getLexicon()
	{
		return tagger.getLexicon();
	}
	
	Set<String> getPluralForms(String lemma, long pos)
	{
		return pluralForms.getPlurals(lemma, pos);
	}
	
	public List<Sentence> getTaggedSentences(String str)  throws Exception
	{
		return tagger.getTaggedSentences(str);
	}
	
	
	public static void main(String[] args) throws Exception 
    {
		Haya h = new Haya("/freespace/phd/user/tagger-data/"); 
		
		Logger.initLogger("log");
		
		for (Sentence sentence : h.getTaggedSentences("הרכבת"))
		{
			for (TokenExt token : sentence.getTokens())
			{
				Logger.logln(token._token.getSelectedAnal());
			}
		}	
		
		
		Logger.logln(h.tagger.getLexicon().getTokenAnalysis("הרכבת")); 
		Logger.logln(h.getPluralForms("עודף", Bitmask.BASEFORM_POS_ADJECTIVE)); 

    	    	
    }
	
}
