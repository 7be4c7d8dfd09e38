package renretra.channels;

import java.util.ArrayList;
import java.util.List;

/** The emissions at each position of a sentence. */
public class Channels extends ArrayList<List<Emission>> {
}
