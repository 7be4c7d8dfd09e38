/*
 * Installs tagger data and checks Haya built from the home folder: tagging, lexicon analyses with
 * equal shares, plural lookup and the unknown-word resolver. The static Hazal flag is reset after
 * each test.
 */
package renretra.application;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import renretra.TestData;
import renretra.lexicon.BGULexicon;
import renretra.util.Bitmask;
import renretra.util.Dir;

public class HayaTest {
	@After
	public void resetHazal() {
		BGULexicon._bHazal = false;
	}

	@Test
	public void tagsLooksUpAndGivesPlurals() throws Exception {
		TestData.installTaggerData();
		Haya h = new Haya(Dir.TAGGER_HOMEDIR);
		assertEquals("ה^רכבת/רכבת/289", h.getTaggedSentences("הרכבת").get(0).getToken(0).getSelectedAnal().toString());
		// The three analyses each get one third.
		assertEquals("הרכבת ה^רכבת/רכבת/289 0.3333333333333333 ^הרכבת/הרכיב/3 0.3333333333333333 ^הרכבת/הרכבה/65 0.3333333333333333",
				h.getLexicon().getTokenAnalysis("הרכבת").toString());
		assertEquals("[עודפות, עודפים]", h.getPluralForms("עודף", Bitmask.BASEFORM_POS_ADJECTIVE).toString());
		// No plurals prints as an empty set.
		assertEquals("[]", h.getPluralForms("רכבת", Bitmask.BASEFORM_POS_ADJECTIVE).toString());
		// the lexicon gets the tagger's unknown-word resolver
		assertEquals(4, h.getLexicon().getTokenAnalysis("ורכב").getAnals().size());
	}
}
