package renretra.parser.corpus;

import java.io.BufferedReader;

import renretra.corpus.Sentence;

public interface SentenceParser {
	/** the next sentence of the reader, null at its end */
	Sentence parse(BufferedReader reader) throws Exception;

	/** the encoding the files are read in */
	String getEncoding();
}
