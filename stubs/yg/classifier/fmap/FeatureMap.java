// Stand-in for the outside feature map of the yg.classifier library: "featureName number" lines.
package yg.classifier.fmap;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class FeatureMap {
	private final Map<String, Integer> _nums = new HashMap<String, Integer>();

	public FeatureMap(String file) throws IOException {
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			int sep = line.trim().lastIndexOf(' ');
			if (sep > 0)
				_nums.put(line.trim().substring(0, sep).trim(), Integer.parseInt(line.trim().substring(sep + 1)));
		}
	}

	/** The feature's number, -1 if absent. */
	public int getNum(String name) {
		Integer num = _nums.get(name);
		return num == null ? -1 : num;
	}
}
