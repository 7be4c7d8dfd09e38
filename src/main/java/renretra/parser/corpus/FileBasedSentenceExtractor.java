/*
 * Streams sentences from every regular file under a root, or from the root itself when it is a
 * file. It reads one sentence ahead, so hasNext() is just a null check. begin() must be called
 * first. Files are opened lazily and closed once the parser returns null.
 */
package renretra.parser.corpus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.stream.Collectors;

import renretra.corpus.Sentence;

/** The sentences of a file, or of every file under a folder in name order. */
public class FileBasedSentenceExtractor {
	private final File _root;
	private final SentenceParser _parser;
	private Iterator<File> _files;
	private BufferedReader _reader;
	private Sentence _next;

	public FileBasedSentenceExtractor(File root, SentenceParser parser, boolean b) {
		_root = root;
		_parser = parser;
	}

	public void begin() {
		try {
			// Files.walk recurses into subfolders, and sorting orders the files by full path.
			_files = Files.walk(_root.toPath()).filter(Files::isRegularFile).sorted().map(p -> p.toFile()).collect(Collectors.toList()).iterator();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		_reader = null;
		_next = read();
	}

	public boolean hasNext() {
		return _next != null;
	}

	public Sentence next() {
		Sentence ret = _next;
		_next = read();
		return ret;
	}

	private Sentence read() {
		try {
			while (true) {
				if (_reader == null) {
					if (!_files.hasNext())
						return null;
					_reader = new BufferedReader(new InputStreamReader(new FileInputStream(_files.next()), _parser.getEncoding()));
				}
				Sentence sentence = _parser.parse(_reader);
				// A file that yields no sentence is closed and skipped, and the loop moves on to
				// the next file.
				if (sentence != null)
					return sentence;
				_reader.close();
				_reader = null;
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
