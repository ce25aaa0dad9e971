package unnamed;

/**
 * Indenter that writes a line separator followed by the indent unit repeated
 * once per level; the default indent unit is two spaces.
 */
public class Indenter extends IndentingPrinter.BaseIndenter
{
	public static final String lineSeparator;
	static {
		String nl;
		try {
			nl = System.getProperty("line.separator");
		} catch (Throwable t) {
			nl = "\n"; // fallback if the property can't be read
		}
		lineSeparator = nl;
	}

	public static final Indenter DEFAULT_INDENTER
			= new Indenter("  ", lineSeparator);

	public final int indentLength;

	public final char[] spaces;

	public final String newLine;

	public Indenter() {
		this("  ", lineSeparator);
	}

	public Indenter(String indent, String lf)
	{
		indentLength = indent.length();
		// Sixteen copies of the indent unit; a two-space unit gives a 32-char buffer.
		spaces = new char[indent.length() * 16];
		int offset = 0;
		for (int i = 0; i < 16; ++i) {
			indent.getChars(0, indent.length(), spaces, offset);
			offset += indent.length();
		}

		newLine = lf;
	}

	public final void writeIndentation(JsonOutput jg, int level)
	{
		jg.writeRaw(newLine);
		// Level zero or below writes only the line separator.
		if (level > 0) {
			// Converts levels to chars: level 20 with a two-space unit is 40 chars, written as 32
			// then 8.
			level = level*indentLength;
			// the buffer holds 16 indent units; longer runs are written in chunks
			while (level > spaces.length) {
				jg.writeRawChars(spaces, spaces.length);
				level -= spaces.length;
			}
			jg.writeRawChars(spaces, level);
		}
	}
}
