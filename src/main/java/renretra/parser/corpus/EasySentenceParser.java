/*
 * Reads tokens line by line until a blank line closes a non-empty sentence. Blank lines before any
 * token are skipped, and at end of input a partial sentence is returned, or null if there is none.
 */
package renretra.parser.corpus;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import renretra.corpus.Anal;
import renretra.corpus.Lemma;
import renretra.corpus.Sentence;
import renretra.corpus.Tag;
import renretra.corpus.Token;

/** The Easy corpus: a line "word prefix^base^lemma^bitmask ..." a token; a blank line ends a sentence. */
public class EasySentenceParser implements SentenceParser {
	private final String _encoding;

	public EasySentenceParser(String encoding, boolean b) {
		_encoding = encoding;
	}

	public Sentence parse(BufferedReader reader) throws Exception {
		Sentence sentence = new Sentence();
		for (String line; (line = reader.readLine()) != null; ) {
			String[] fields = line.trim().split("\\s+");
			// A blank or whitespace-only line trims to "", whose split gives one empty field.
			if (fields[0].isEmpty()) {
				if (sentence.size() > 0)
					return sentence;
				continue;
			}
			List<Anal> anals = new ArrayList<Anal>();
			for (int i = 1; i < fields.length; i++) {
				// The -1 limit keeps empty parts, so "^b^b^12" gives prefix "", base b, lemma b
				// and bitmask 12.
				String[] anal = fields[i].split("\\^", -1);
				anals.add(new Anal(anal[0], anal[1], null, new Lemma(anal[2], null), new Tag(Long.parseLong(anal[3]))));
			}
			sentence.add(new Token(fields[0], anals));
		}
		return sentence.size() > 0 ? sentence : null;
	}

	public String getEncoding() {
		return _encoding;
	}
}
