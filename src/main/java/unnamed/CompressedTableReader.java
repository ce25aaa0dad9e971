package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public abstract class CompressedTableReader {

	public final Log2 stringTable;
	public final PngRowFilter typeTable;
	public final EntryTable entryTable;
	public final ImageCompressor attributeTable;

	public CompressedTableReader(String s) {
		// The string table is built first because the type, entry and attribute tables all take
		// it.
		stringTable = new Log2(s);
		typeTable = new PngRowFilter(stringTable);
		entryTable = new EntryTable(stringTable, typeTable);
		attributeTable = new ImageCompressor(stringTable);
	}

	/**
	 * Inflates the bytes held by the given stream.
	 * 
	 * @param b
	 *            stream holding the compressed bytes
	 * @return stream holding the inflated bytes
	 * @throws IOException
	 *             if the compressed bytes could not be inflated
	 */
	public static ShrinkingByteArrayStream inflate(ShrinkingByteArrayStream b)
			throws IOException {
		// Only the first getCount() bytes of the backing buffer are read; anything past them is
		// ignored.
		InputStream zin = new InflaterInputStream(
				new ByteArrayInputStream(b.getBuffer(), 0, b.getCount()));
		try (ShrinkingByteArrayStream out = new ShrinkingByteArrayStream()) {
			final int BUFFER = 8192;
			byte[] buffer = new byte[BUFFER];
			int count;
			// Inflated data is copied in 8192-byte chunks until read returns -1 at end of stream.
			while ((count = zin.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out;
		}
	}

}
