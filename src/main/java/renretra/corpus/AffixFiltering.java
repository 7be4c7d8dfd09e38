/*
 * Names the affix filtering choices; only one value is defined.
 */
package renretra.corpus;

public enum AffixFiltering {
	AFFIX_AND_DEFINITE
}
