/*
 * Holds the absolute folder where tagger data is installed and read.
 */
package renretra.util;

public class Dir {
	public static final String TAGGER_HOMEDIR = "/freespace/phd/user/tagger-data/";
}
