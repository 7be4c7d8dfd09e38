/*
 * Unmarshals each XML file of a folder into a Corpus. begin() lists and sorts the files, next()
 * reads them in turn, and getCurrentFile() names the one next() last read.
 */
package renretra.parser.corpus;

import java.io.File;
import java.util.Arrays;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import generated.CorpusType;
import renretra.corpus.Corpus;

/** The corpus of each .xml file of a folder, in name order. */
public class FileBasedCorpusExtractor implements CorpusExtractor {
	private final File _folder;
	/**
	 * Built at construction, so the constructor can throw JAXBException.
	 */
	private final JAXBContext _context = JAXBContext.newInstance(CorpusType.class);
	private File[] _files;
	private int _next;

	public FileBasedCorpusExtractor(File folder) throws JAXBException {
		_folder = folder;
	}

	public void begin() {
		_files = _folder.listFiles((dir, name) -> name.endsWith(".xml"));
		Arrays.sort(_files);
		_next = 0;
	}

	public boolean hasNext() {
		return _next < _files.length;
	}

	public Corpus next() throws Exception {
		// A fresh unmarshaller is made for each file.
		return new Corpus(_context.createUnmarshaller().unmarshal(new StreamSource(_files[_next++]), CorpusType.class).getValue());
	}

	public File getCurrentFile() {
		return _files[_next - 1];
	}
}
