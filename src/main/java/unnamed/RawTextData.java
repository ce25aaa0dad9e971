/*
 * Binary value whose payload is the reader's remaining bytes, decoded as UTF-8 text. Writing emits
 * only the text, encoded again as UTF-8.
 */
package unnamed;

import f0.android.AndroidEnv;

import java.io.IOException;

public final class RawTextData extends BinaryValue {
    public byte[] data;
    public String text;

    @Override
    public final void readFrom(DataReader reader) throws IOException {
        // The buffer is sized from available(), so it takes in everything left in the reader.
        int available = reader.available();
        data = new byte[available];
        reader.read(data);
        text = new String(data, "utf-8");
    }

    @Override
    public final void writeTo(DataWriter writer) throws IOException {
        String text = this.text;
        // A null text writes nothing at all, not even an empty payload.
        if (text != null) {
            writer.write(text.getBytes(AndroidEnv.utf8Charset));
        }
    }

    @Override
    public final String toString() {
        // Shows the record name, not the text.
        return name;
    }
}
