/*
 * Test helpers that write and read files in a named encoding, copy tagger-data into
 * Dir.TAGGER_HOMEDIR, and capture what a piece of code prints to System.out.
 */
package renretra;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import renretra.util.Dir;

public class TestData {
	/**
	 * Works like Runnable, but may throw checked exceptions.
	 */
	public interface Main {
		void run() throws Exception;
	}

	public static File write(File file, String text, String encoding) throws IOException {
		// The file needs a parent path, which is created here; callers pass absolute files.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(encoding));
		return file;
	}

	public static String read(File file, String encoding) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), Charset.forName(encoding));
	}

	/** copies tagger-data/ to Dir.TAGGER_HOMEDIR */
	public static void installTaggerData() throws IOException {
		new File(Dir.TAGGER_HOMEDIR).mkdirs();
		for (File file : new File("tagger-data").listFiles())
			Files.copy(file.toPath(), new File(Dir.TAGGER_HOMEDIR, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** what main prints on System.out */
	public static String out(Main main) throws Exception {
		PrintStream saved = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			main.run();
		} finally {
			// System.out is restored even when main throws, and before the bytes are decoded.
			System.setOut(saved);
		}
		return bytes.toString("UTF-8");
	}
}
