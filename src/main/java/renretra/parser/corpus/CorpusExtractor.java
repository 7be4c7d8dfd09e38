/*
 * Yields whole corpora one at a time once begin() is called.
 */
package renretra.parser.corpus;

import renretra.corpus.Corpus;

public interface CorpusExtractor {
	void begin();

	boolean hasNext();

	Corpus next() throws Exception;
}
