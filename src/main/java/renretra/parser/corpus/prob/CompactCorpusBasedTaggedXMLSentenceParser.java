/*
 * Pulls one sentence element at a time out of a line reader, unmarshals it with JAXB into a
 * SentenceType, wraps it as a Sentence and passes it to
 * CompactCorpusBasedEasySentenceParser.retainKnownTags with the corpus data. Lines before the
 * first line containing "<sentence" are read and dropped. parse returns null when the reader ends
 * before any sentence starts.
 */
package renretra.parser.corpus.prob;

import java.io.BufferedReader;
import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import generated.SentenceType;
import renretra.corpus.CompactCorpusDataInterface;
import renretra.corpus.Sentence;
import renretra.parser.corpus.SentenceParser;

/** The next <sentence> element of the reader, keeping the analyses whose bitmask the corpus data knows. */
public class CompactCorpusBasedTaggedXMLSentenceParser implements SentenceParser {
	private final CompactCorpusDataInterface _corpusData;
	private final JAXBContext _context = JAXBContext.newInstance(SentenceType.class);

	public CompactCorpusBasedTaggedXMLSentenceParser(boolean b1, CompactCorpusDataInterface corpusData, boolean b2, Object o1, Object o2, boolean b3, boolean b4, boolean b5) throws JAXBException {
		_corpusData = corpusData;
	}

	public Sentence parse(BufferedReader reader) throws Exception {
		StringBuilder xml = new StringBuilder();
		for (String line; (line = reader.readLine()) != null; ) {
			// Collection starts on the first line that holds "<sentence", and that whole line is
			// kept.
			if (xml.length() > 0 || line.contains("<sentence"))
				xml.append(line).append('\n');
			// This is checked after appending, so a sentence that sits on one line is read whole.
			if (line.contains("</sentence>") || line.contains("<sentence/>"))
				break;
		}
		if (xml.length() == 0)
			return null;
		SentenceType st = _context.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml.toString())), SentenceType.class).getValue();
		return CompactCorpusBasedEasySentenceParser.retainKnownTags(new Sentence(st), _corpusData);
	}

	public String getEncoding() {
		return "UTF-8";
	}
}
