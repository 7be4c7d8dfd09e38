/*
 * Walks sentences after begin(), giving each sentence and, separately, its channels on request.
 */
package renretra.channels;

import renretra.corpus.Sentence;

public interface EmissionsExtractor {
	void begin();

	boolean hasNext();

	Sentence nextSentence() throws Exception;

	Channels next(Sentence sentence) throws Exception;

	ChannelsGenerator getChannelsGenerator();
}
