package unnamed;

import android.util.Base64;

import f0.android.AndroidEnv;
import alterel.app.AppSettings;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A DNS record packet that carries typed attributes, each record starting with a magic prefix.
 */
public class ConfigPacket extends BasePacket {
    public final ArrayList attributes = new ArrayList();
    public final boolean clientMode;

    public ConfigPacket(boolean clientMode) {
        this.clientMode = clientMode;
        name = "secure-dns-version-1.vpn-vendor.example";
        type = 16;
        recordClass = 1;
        ttl = 0L;
    }

    @Override
    public final void readFrom(DataReader reader) throws IOException {
        super.readFrom(reader);
        ArrayList attributes = this.attributes;
        attributes.clear();
        for (Object obj : this.chunks) {
            byte[] data = (byte[]) obj;
            byte[] magic = FeedbackMagic.FTNT_MAGIC;
            DataReader recordReader;
            found: {
                // Raw record: payload follows the binary magic
                if (data != null && magic != null && magic.length <= data.length) {
                    int i = 0;
                    while (true) {
                        if (i >= magic.length) {
                            int offset = magic.length;
                            recordReader = new DataReader(data, offset, data.length);
                            break found;
                        }
                        if (data[i] != magic[i]) {
                            break;
                        }
                        i++;
                    }
                }
                // Text record: Base64 payload follows the second magic
                byte[] base64Magic = FeedbackMagic.FB64_MAGIC;
                mismatch: {
                    if (data != null && base64Magic != null && base64Magic.length <= data.length) {
                        for (int i = 0; i < base64Magic.length; i++) {
                            if (data[i] != base64Magic[i]) {
                                break mismatch;
                            }
                        }
                        int length = base64Magic.length;
                        // The payload after the text magic is Base64-decoded first and then read
                        // like a raw record.
                        byte[] decoded = Base64.decode(data, length, data.length - length, 0);
                        recordReader = new DataReader(decoded, 0, decoded.length);
                        break found;
                    }
                }
                throw new IOException("Bad MAGIC");
            }

            try {
                recordReader.readUnsignedShort();
                // A zero in the second field causes RandomSeeds.regenerateRandom() to be called.
                if (recordReader.readUnsignedShort() == 0) {
                    RandomSeeds.regenerateRandom();
                }
                if ((recordReader.readUnsignedByte() & 128) != 0) {
                    throw new IOException("Bad FLAGS");
                }
                recordReader.readUnsignedByte();
                // In non-client mode a 16-byte block follows the header and is skipped.
                if (!clientMode) {
                    byte[] skipped = new byte[16];
                    recordReader.stream.readFully(skipped);
                }
                // A zero byte where the next attribute type would start ends the list, as does
                // running out of data.
                while (recordReader.available() > 0 && recordReader.peekUnsignedShort() != 0) {
                    ConfigAttribute attribute = new ConfigAttribute();
                    attribute.type = recordReader.readUnsignedShort();
                    recordReader.read(attribute.value = new byte[recordReader.readUnsignedShort()]);
                    attributes.add(attribute);
                }
            } finally {
                recordReader.close();
            }
        }
    }

    @Override
    public final void writeTo(DataWriter writer) throws IOException {
        // Records are rebuilt from the attributes on every write, one record for each attribute.
        this.chunks.clear();
        for (Object obj : this.attributes) {
            ConfigAttribute attribute = (ConfigAttribute) obj;
            DataWriter recordWriter = new DataWriter();
            recordWriter.write(FeedbackMagic.FTNT_MAGIC);

            // Length placeholder, filled in once the record is complete
            int lengthPos = recordWriter.size();
            recordWriter.writeUnsignedShort(0);
            int start = recordWriter.size();
            int value;
            // The shared random value is read under the shared lock.
            synchronized (AndroidEnv.lock) {
                value = RandomSeeds.randomValue;
            }
            recordWriter.writeUnsignedShort(value);
            recordWriter.writeByte(0); // FLAGS
            recordWriter.writeByte(1);
            if (!clientMode) {
                byte[] extra = AppSettings.emptyBytes;
                if (extra != null) {
                    recordWriter.stream.write(extra);
                }
            }

            recordWriter.writeUnsignedShort(attribute.type);
            // The value length is read without a null check, so a null value fails here; the null
            // check below never catches it.
            recordWriter.writeUnsignedShort(attribute.value.length);
            byte[] attributeValue = attribute.value;
            if (attributeValue != null) {
                recordWriter.stream.write(attributeValue);
            }

            recordWriter.writeLength(lengthPos, start, recordWriter.size());

            byte[] bytes = recordWriter.toByteArray();
            this.chunks.add(bytes);
            recordWriter.close();
        }
        super.writeTo(writer);
    }

    /**
     * Returns the first type 8 attribute with at least four bytes, as an IPv4 address; otherwise
     * null.
     */
    public final InetAddress getIpv4Address() {
        InetAddress inetAddress;
        Iterator iterator = this.attributes.iterator();
        while (true) {
            inetAddress = null;
            if (!iterator.hasNext()) {
                break;
            }
            ConfigAttribute attribute = (ConfigAttribute) iterator.next();
            int type = attribute.type;
            if (8 != type) {
                continue;
            } else {
                byte[] value = attribute.value;
                if (value != null) {
                    try {
                        if (value.length != 0 && 4 <= value.length && value.length % 4 == 0) {
                            // Only the first four bytes are used, even when the value holds
                            // several addresses.
                            inetAddress = InetAddress.getByAddress(null, new byte[] {value[0], value[1], value[2], value[3]});
                        }
                    } catch (UnknownHostException e) {
                    }
                }
            }
            if (inetAddress != null) {
                return inetAddress;
            }
        }
        return inetAddress;
    }

    @Override
    public final String toString() {
        return this.name;
    }

}
