/*
 * A named XML element whose children print recursively, each one tab deeper; indent 0 puts
 * <corpus> at the margin and its articles one tab in.
 */
package renretra.corpus;

import java.util.ArrayList;
import java.util.List;

public class XMLContainer {
	protected final String _name;
	protected final List<XMLContainer> _content = new ArrayList<XMLContainer>();

	public XMLContainer(String name) {
		_name = name;
	}

	public List<XMLContainer> getContent() {
		return _content;
	}

	public String toXML(int indent) {
		StringBuilder sb = new StringBuilder("\t".repeat(indent)).append('<').append(_name).append(">\n");
		for (XMLContainer child : _content)
			sb.append(child.toXML(indent + 1));
		return sb.append("\t".repeat(indent)).append("</").append(_name).append(">\n").toString();
	}
}
