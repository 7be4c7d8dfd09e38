package renretra.parser.corpus.prob;

import java.io.BufferedReader;
import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;

import generated.SentenceType;
import renretra.corpus.CompactCorpusDataInterface;
import renretra.corpus.Sentence;
import renretra.parser.corpus.SentenceParser;

/** The next <sentence> element of the reader, keeping the analyses whose bitmask the corpus data knows. */
public class CompactCorpusBasedTaggedXMLSentenceParser implements SentenceParser {
	private final CompactCorpusDataInterface _corpusData;

	public CompactCorpusBasedTaggedXMLSentenceParser(boolean b1, CompactCorpusDataInterface corpusData, boolean b2, Object o1, Object o2, boolean b3, boolean b4, boolean b5) {
		_corpusData = corpusData;
	}

	public Sentence parse(BufferedReader reader) throws Exception {
		StringBuilder xml = new StringBuilder();
		for (String line; (line = reader.readLine()) != null; ) {
			if (xml.length() > 0 || line.contains("<sentence"))
				xml.append(line).append('\n');
			if (line.contains("</sentence>") || line.contains("<sentence/>"))
				break;
		}
		if (xml.length() == 0)
			return null;
		SentenceType st = JAXBContext.newInstance(SentenceType.class).createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml.toString())), SentenceType.class).getValue();
		Sentence sentence = new Sentence(st);
		for (int i = 0; i < sentence.size(); i++)
			sentence.getToken(i).getAnals().removeIf(analProb -> _corpusData.getTagIndex(analProb.getAnal().getTag().getBitmask()) < 0);
		return sentence;
	}

	public String getEncoding() {
		return "UTF-8";
	}
}
