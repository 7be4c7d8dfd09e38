/*
 * Copies an unmarshalled corpus into a tree of containers, one per article and one per paragraph,
 * with a Sentence for each sentence, so toXML prints the same nesting.
 */
package renretra.corpus;

import generated.ArticleType;
import generated.CorpusType;
import generated.ParagraphType;
import generated.SentenceType;

/** corpus > article > paragraph > sentence */
public class Corpus extends XMLContainer {
	public Corpus(CorpusType corpus) {
		super("corpus");
		for (ArticleType a : corpus.getArticle()) {
			XMLContainer article = new XMLContainer("article");
			for (ParagraphType p : a.getParagraph()) {
				XMLContainer paragraph = new XMLContainer("paragraph");
				for (SentenceType sentence : p.getSentence())
					paragraph.getContent().add(new Sentence(sentence));
				article.getContent().add(paragraph);
			}
			_content.add(article);
		}
	}
}
