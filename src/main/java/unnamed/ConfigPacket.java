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
    public final void read(DataReader reader) throws IOException {
        super.read(reader);
        ArrayList attributes = this.attributes;
        attributes.clear();
        for (Object obj : this.records) {
            byte[] data = (byte[]) obj;
            byte[] magic = SecureDnsMagic.binaryMagic;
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
                byte[] base64Magic = SecureDnsMagic.base64Magic;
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
                recordReader.readUInt16();
                // A zero in the second field causes RandomSeeds.regenerateRandom() to be called.
                if (recordReader.readUInt16() == 0) {
                    RandomSeeds.regenerateRandom();
                }
                if ((recordReader.readUInt8() & 128) != 0) {
                    throw new IOException("Bad FLAGS");
                }
                recordReader.readUInt8();
                // In non-client mode a 16-byte block follows the header and is skipped.
                if (!clientMode) {
                    byte[] skipped = new byte[16];
                    recordReader.input.readFully(skipped);
                }
                // A zero byte where the next attribute type would start ends the list, as does
                // running out of data.
                while (recordReader.available() > 0 && recordReader.peek() != 0) {
                    PacketAttribute attribute = new PacketAttribute();
                    attribute.type = recordReader.readUInt16();
                    recordReader.read(attribute.value = new byte[recordReader.readUInt16()]);
                    attributes.add(attribute);
                }
            } finally {
                recordReader.close();
            }
        }
    }

    @Override
    public final void write(DataWriter writer) throws IOException {
        // Records are rebuilt from the attributes on every write, one record for each attribute.
        this.records.clear();
        for (Object obj : this.attributes) {
            PacketAttribute attribute = (PacketAttribute) obj;
            DataWriter recordWriter = new DataWriter();
            recordWriter.write(SecureDnsMagic.binaryMagic);

            // Length placeholder, filled in once the record is complete
            int lengthPos = recordWriter.position();
            recordWriter.writeUInt16(0);
            int start = recordWriter.position();
            int value;
            // The shared random value is read under the shared lock.
            synchronized (AndroidEnv.lock) {
                value = RandomSeeds.randomValue;
            }
            recordWriter.writeUInt16(value);
            recordWriter.writeUInt8(0); // FLAGS
            recordWriter.writeUInt8(1);
            if (!clientMode) {
                byte[] extra = AppSettings.emptyBytes;
                if (extra != null) {
                    recordWriter.stream.write(extra);
                }
            }

            recordWriter.writeUInt16(attribute.type);
            // The value length is read without a null check, so a null value fails here; the null
            // check below never catches it.
            recordWriter.writeUInt16(attribute.value.length);
            byte[] attributeValue = attribute.value;
            if (attributeValue != null) {
                recordWriter.stream.write(attributeValue);
            }

            recordWriter.writeLength(lengthPos, start, recordWriter.position());

            byte[] bytes = recordWriter.toByteArray();
            this.records.add(bytes);
            recordWriter.close();
        }
        super.write(writer);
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
            PacketAttribute attribute = (PacketAttribute) iterator.next();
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
