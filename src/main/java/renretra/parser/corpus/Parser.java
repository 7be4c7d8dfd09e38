/*
 * Processes a given file as a whole, returning nothing.
 */
package renretra.parser.corpus;

import java.io.File;

public interface Parser {
	void parse(File file) throws Exception;
}
