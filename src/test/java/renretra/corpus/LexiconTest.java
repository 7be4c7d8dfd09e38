/*
 * Checks the unknown-word resolver alone, then the lexicon that filters by known bitmasks, the
 * static hazal switch and an optional resolver. The hazal flag is static, so each test that sets
 * it relies on the reset after it.
 */
package renretra.corpus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;

import renretra.lexicon.BGULexicon;

public class LexiconTest {
	@After
	public void resetHazal() {
		// Restores the static flag so that later tests start with it off.
		BGULexicon._bHazal = false;
	}

	@Test
	public void unknownWordsGetPriorsAboveThresholdThatAreKnownWithEachPrefix() throws Exception {
		UnknownResolver resolver = new UnknownResolver("tagger-data/uk-model", "tagger-data/uk-patterns", 0.01,
				new HashSet<Long>(Arrays.asList(33L, 3L, 35L)));
		// 34 is not known, 3 is below the threshold; ו is a prefix, ה is not one of this word
		assertEquals("[^וספר/וספר/33, ^וספר/וספר/35, ו^ספר/ספר/545, ו^ספר/ספר/547]", resolver.getAnals("וספר").toString());
		assertEquals("[^ו/ו/33, ^ו/ו/35]", resolver.getAnals("ו").toString());
	}

	@Test
	public void lexiconFiltersKnownBitmasksAndHazalAndResolvesUnknowns() throws Exception {
		BGULexicon lex = BGULexicon.fromFile("tagger-data/lexicon");
		lex.setKnownBitmasks("tagger-data/known-bitmasks");
		// The three analyses share the weight evenly, 1/3 each.
		assertEquals("הרכבת ה^רכבת/רכבת/289 0.3333333333333333 ^הרכבת/הרכיב/3 0.3333333333333333 ^הרכבת/הרכבה/65 0.3333333333333333",
				lex.getTokenAnalysis("הרכבת").toString());
		assertFalse(lex.getTokenAnalysis("הלז").hasAnals());
		BGULexicon._bHazal = true;
		assertEquals("הלז ^הלז/הלז/12 1.0", lex.getTokenAnalysis("הלז").toString());
		assertFalse(lex.getTokenAnalysis("וספר").hasAnals());
		lex.setUKResolver(new UnknownResolver("tagger-data/uk-model", "tagger-data/uk-patterns", 0.01, lex.getKnownBitmasks()));
		// The four analyses match the count the resolver gave on its own.
		assertEquals(4, lex.getTokenAnalysis("וספר").getAnals().size());
		// With both flags false, the resolver's analyses are left out.
		assertFalse(lex.getTokenAnalysis("וספר", false, false).hasAnals());
	}
}
