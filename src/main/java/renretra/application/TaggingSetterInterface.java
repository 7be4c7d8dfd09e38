/*
 * Lets a tagger apply its chosen path to a sentence's tokens.
 */
package renretra.application;

import renretra.channels.Path;
import renretra.corpus.Sentence;

public interface TaggingSetterInterface {
	void setSentenceTagging(Sentence sentence, Path path, NewTagger tagger) throws Exception;
}
