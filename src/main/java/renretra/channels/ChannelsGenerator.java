/*
 * Turns a sentence into the candidate emissions at each of its positions.
 */
package renretra.channels;

import renretra.corpus.Sentence;

public interface ChannelsGenerator {
	Channels generateChannels(Sentence sentence) throws Exception;
}
