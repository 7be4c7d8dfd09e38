/*
 * Static log sink that writes to standard error until initLogger switches it to a UTF-8 file,
 * creating parent folders and overwriting the file; each println flushes.
 */
package renretra.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class Logger {
	private static PrintStream _out = System.err;

	public static void initLogger(String file) throws IOException {
		File logFile = new File(file).getAbsoluteFile();
		logFile.getParentFile().mkdirs();
		_out = new PrintStream(new FileOutputStream(logFile), true, "UTF-8");
	}

	public static void logln(Object o) {
		_out.println(o);
	}

	public static PrintStream getLogger() {
		return _out;
	}
}
