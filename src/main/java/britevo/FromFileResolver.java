package britevo;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Vector;

public class FromFileResolver {
	static final int WORD_COL = 1;
	static final int TOKEN_COL = 3;
	static final int LEMMA_COL = 2;
	static final int POS_COL = 4;

	// Reads lines up to the next blank line or the end of input; returns null when no lines remain
	private static Vector<String> readlines(BufferedReader br) throws IOException {
		Vector<String> ret = new Vector<String>();
		String line = null;
		while ((line = br.readLine()) != null) {
			if (line.trim().equals("")) {
				break;
			}
			ret.add(line);
		}
		if (line == null && ret.isEmpty()) {
			return null;
		}
		return ret;
	}
}
