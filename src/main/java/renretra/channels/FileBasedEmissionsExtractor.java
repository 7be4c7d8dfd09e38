/*
 * Pairs a file-based sentence source with a channels generator. begin() restarts the sentence
 * reading, and hasNext() and nextSentence() walk the sentences. next() builds channels for
 * whatever sentence the caller passes in.
 */
package renretra.channels;

import java.io.File;

import renretra.corpus.Sentence;
import renretra.parser.corpus.FileBasedSentenceExtractor;
import renretra.parser.corpus.SentenceParser;

public class FileBasedEmissionsExtractor implements EmissionsExtractor {
	private final FileBasedSentenceExtractor _sentences;
	private final ChannelsGenerator _channelsGenerator;

	public FileBasedEmissionsExtractor(File file, ChannelsGenerator channelsGenerator, SentenceParser parser, boolean b) {
		_sentences = new FileBasedSentenceExtractor(file, parser, b);
		_channelsGenerator = channelsGenerator;
	}

	public void begin() {
		_sentences.begin();
	}

	public boolean hasNext() {
		return _sentences.hasNext();
	}

	public Sentence nextSentence() {
		return _sentences.next();
	}

	public Channels next(Sentence sentence) throws Exception {
		return _channelsGenerator.generateChannels(sentence);
	}

	public ChannelsGenerator getChannelsGenerator() {
		return _channelsGenerator;
	}
}
