/*
 * A BufferedReader that returns its remaining lines as whitespace-split fields and skips blank
 * lines. The static form opens a UTF-8 file and closes it after reading.
 */
package renretra.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class MyBufferedReader extends BufferedReader {
	public MyBufferedReader(Reader in) {
		super(in);
	}

	/** the remaining lines that are not blank, split on whitespace */
	public List<String[]> readFields() throws IOException {
		List<String[]> ret = new ArrayList<String[]>();
		for (String line; (line = readLine()) != null; )
			if (!line.trim().isEmpty())
				ret.add(line.trim().split("\\s+"));
		return ret;
	}

	/** the fields of a UTF-8 file */
	public static List<String[]> readFields(String file) throws IOException {
		try (MyBufferedReader in = new MyBufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
			return in.readFields();
		}
	}
}
