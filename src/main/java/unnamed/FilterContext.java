/*
 * Holds one DNS-style message in memory: a transaction id, flags, and four lists for the question,
 * answer, authority and additional sections. parse fills the lists from bytes through DataReader,
 * passing this object to readRecord as the IRecordFactory. createRecord maps a record type to an
 * empty record class. write emits the same layout through DataWriter, with the counts taken from
 * the lists. extractCategoryId reads the configuration records in the additional section and then
 * removes them, so a second call finds none.
 */
package unnamed;

import alterel.webfilter.WebFilter;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;

public final class FilterContext implements IRecordFactory {

    public static final ConfigPacket[] presets;

    static {
        // reading the field makes FeedbackMagic initialize
        final byte[] magic = FeedbackMagic.FTNT_MAGIC;
        final ConfigPacket p1, p2;

        (p1 = new ConfigPacket(false)).attributes.add(
                new ConfigAttribute(3,
                    new byte[] {
                            0x00,
                            0x00,
                            0x00,
                            0x00
                    }
                )
        );

        (p2 = new ConfigPacket(false)).attributes.add(
                new ConfigAttribute(7,
                        new byte[] {
                                0x00,
                                0x00,
                                0x00,
                                0x08
                        }
                )
        );
        // Two prebuilt configuration packets, each carrying one four-byte attribute, of types 3
        // and 7.
        presets = new ConfigPacket[] {
                p1, p2
        };
    }

    /**
     * A new message starts with id 0 and with only bit 8 of the flags set.
     */
    public int transactionId = 0;
    public int flags = 0x00000100;

    /**
     * questions holds QuestionEntry objects, and the other three lists hold BinaryValue records.
     * The capacities are only initial sizes.
     */
    public final ArrayList answers = new ArrayList(4);
    public final ArrayList additionals = new ArrayList();
    public final ArrayList questions = new ArrayList(1);
    public final ArrayList authorities = new ArrayList();

    public FilterContext() {
    }

    /**
     * Copies the header and the list contents. The entry objects themselves are shared with fc, so
     * a change to an entry shows in both messages.
     */
    public FilterContext(FilterContext fc) {
        this.transactionId = fc.transactionId;
        this.flags = fc.flags;
        this.answers.addAll(fc.answers);
        this.additionals.addAll(fc.additionals);
        this.questions.addAll(fc.questions);
        this.authorities.addAll(fc.authorities);
    }

    public FilterContext(byte[] request, int requestLength) throws IOException {
        DataReader reader = new DataReader(request, 0, requestLength);
        parse(reader);
        reader.close();
    }

    /**
     * Builds a query with one question and the default header, ready for write.
     */
    public FilterContext(String query, int type, int clazz) {
        this.questions.add(new QuestionEntry(query, type, clazz));
    }

    public final void parse(DataReader reader) {
        int questionCount, answerCount, authorityCount, additionalCount;
        try {
            // Everything is reset first so a reused object never mixes in entries from an earlier
            // message. If parsing fails part way, the lists keep what was read up to that point.
            transactionId = 0;
            flags = 0;
            questions.clear();
            answers.clear();
            authorities.clear();
            additionals.clear();

            try {
                // The header is six unsigned 16-bit fields in fixed order: id, flags, then the
                // question, answer, authority and additional counts that drive the loops below.
                transactionId = reader.readUnsignedShort();
                flags = reader.readUnsignedShort();
                questionCount = reader.readUnsignedShort();
                answerCount = reader.readUnsignedShort();
                authorityCount = reader.readUnsignedShort();
                additionalCount = reader.readUnsignedShort();

                while (questionCount-- > 0) {
                    QuestionEntry questionEntry = new QuestionEntry();
                    questionEntry.name = reader.readDomainName();
                    questionEntry.type = reader.readUnsignedShort();
                    questionEntry.clazz = reader.readUnsignedShort();
                    questions.add(questionEntry);
                }

                while (answerCount-- > 0) {
                    BinaryValue record = reader.readRecord(this);
                    // A null record is skipped, so a section list can end up shorter than its
                    // count in the header.
                    if (record != null) {
                        answers.add(record);
                    }
                }
                while (authorityCount-- > 0) {
                    BinaryValue record = reader.readRecord(this);
                    if (record != null) {
                        authorities.add(record);
                    }
                }

                while (additionalCount-- > 0) {
                    BinaryValue record = reader.readRecord(this);
                    if (record != null) {
                        additionals.add(record);
                    }
                }

            } catch (Exception ex) {
                // running out of data is accepted when bit 9 of the flags is set
                if (!(ex instanceof EOFException) || (this.flags >> 9 & 1) == 0) {
                    // Any other failure, or an EOF while bit 9 is clear, goes on to the outer
                    // catch.
                    throw ex;
                }
            }

        } catch (final Throwable t) {
            // sneakyThrow never returns, so this throw only satisfies the compiler. Checked
            // exceptions such as IOException therefore leave parse without being declared.
            throw sneakyThrow(t);
        }
    }

    public final void write(int id, DataWriter dWriter) {
        // The id argument is written in place of transactionId, so one message can be sent under
        // different ids. Each count is the current list size, so it always matches the entries
        // written after it.
        dWriter.writeUnsignedShort(id);
        dWriter.writeUnsignedShort(flags);
        final ArrayList questions = this.questions;
        dWriter.writeUnsignedShort(questions.size());
        final ArrayList answers = this.answers;
        dWriter.writeUnsignedShort(answers.size());
        final ArrayList authorities = this.authorities;
        dWriter.writeUnsignedShort(authorities.size());
        final ArrayList additionals = this.additionals;
        dWriter.writeUnsignedShort(additionals.size());
        for (Object o : questions) {
            QuestionEntry questionEntry = (QuestionEntry) o;
            final String name = questionEntry.name;
            dWriter.writeDomainName(name);
            dWriter.writeUnsignedShort(questionEntry.type);
            dWriter.writeUnsignedShort(questionEntry.clazz);
        }
        for (Object o : answers) {
            dWriter.writeRecord((BinaryValue) o);
        }
        for (Object o : authorities) {
            dWriter.writeRecord((BinaryValue) o);
        }
        for (Object o : additionals) {
            dWriter.writeRecord((BinaryValue) o);
        }
    }

    /**
     * Returns an empty record for the given type number for the reader to fill. Types with no
     * branch here return null.
     */
    public final BinaryValue createRecord(final int type, final String query) {
        if (type == 3) return new StringSetting();
        if (type == 2) return new StringSetting();

        final BinaryValue creates;
        if (type == 13) {
            creates = new StringPairRecord();
        } else if (type == 15) {
            creates = new DnsRecord15();
        } else if (type == 12) {
            creates = new StringSetting();
        } else if (type == 6) {
            creates = new DnsRecord6();
        } else if (type == 5) {
            creates = new StringSetting();
        } else if (type == 4) {
            creates = new StringSetting();
        } else if (type == 14) {
            creates = new StringPair2();
        } else if (type == 10) {
            creates = new RawTextData();
        } else if (type == 9) {
            creates = new StringSetting();
        } else if (type == 8) {
            creates = new StringSetting();
        } else if (type == 1) {
            creates = new InetAddressValue();
        } else if (type == 07) {
            creates = new StringSetting();
        } else if (type == 28) {
            creates = new DnsRecord28();
        } else if (type == 11) {
            creates = new DnsRecord11();
        }
        else {
            // Type 16 is the only type whose record class also depends on the query name.
            if (type != 16) {
                return null;
            }
            final byte[] magic = FeedbackMagic.FTNT_MAGIC;
            if ("secure-dns-version-1.vpn-vendor.example".equals(query)) {
                // Only this one name gets a ConfigPacket, built with bit 15 of the flags as its
                // argument. Any other name under type 16 gets a BasePacket.
                creates = new ConfigPacket(((this.flags >> 15) & 0x0001) != 0);
                return creates;
            }
            creates = new BasePacket();
        }
        return creates;

    }

    /**
     * Returns null when the additional section holds no ConfigPacket. Otherwise it returns a
     * non-negative id, which is 0 when no usable id is found.
     */
    public final Integer extractCategoryId() {
        final ArrayList additionals = this.additionals;
        Integer checkCategoryId = null;
        final ArrayList<Object> list = new ArrayList<Object>();
        for (Object o : additionals) {
            if (o instanceof ConfigPacket) {
                list.add(o);
                final Iterator iterator = ((ConfigPacket) o).attributes.iterator();
                int rawId = 0;
                while (iterator.hasNext()) {
                    final ConfigAttribute configAttribute = (ConfigAttribute) iterator.next();
                    if (3 == configAttribute.type) {
                        final byte[] value = configAttribute.value;
                        if (value != null) {
                            // The attribute value is read as a big-endian unsigned number of one
                            // to four bytes, and any other length leaves rawId at 0. Example:
                            // {0x01, 0x2C} gives 0x012C = 300.
                            switch (value.length) {
                                case 1: {
                                    rawId = (value[0] & 0xFF);
                                    break;
                                }
                                case 2: {
                                    rawId = ((value[0] << 8 & 0xFF00) | (value[1] & 0xFF));
                                    break;
                                }
                                case 3: {
                                    rawId = ((value[0] << 16 & 0xFF0000) | ((value[1] << 8) & 0xFF00) | (value[2]) & 0xFF);
                                    break;
                                }
                                case 4: {
                                    // With four bytes and the top bit set, the int turns negative,
                                    // so the check below treats it as no id.
                                    rawId = ((value[0] << 24 & 0xFF000000) | ((value[1] << 16) & 0xFF0000) | ((value[2] << 8) & 0xFF00) | (value[3] & 0xFF));
                                    break;
                                }
                            }
                        }
                        // only the first attribute of type 3 is read
                        break;
                    }
                }

                // Only a positive raw id is looked up, and a null or negative lookup result
                // becomes 0. With several ConfigPackets, the last one that has a positive raw id
                // decides the result.
                if (rawId > 0) {
                    checkCategoryId = WebFilter.checkCategoryId(rawId);
                }
                if (checkCategoryId == null || checkCategoryId.intValue() < 0) {
                    checkCategoryId = 0;
                }
            }
        }
        additionals.removeAll(list);

        return checkCategoryId;

    }

    public final Boolean checkSiteLocalAddress() {
        final ArrayList answers = this.answers;
        final ArrayList<Object> list = new ArrayList<Object>();
        Boolean result = null;
        for (Object o : answers) {
            if (o instanceof InetAddressValue) {
                list.add(o);
                final InetAddress address = ((InetAddressValue) o).address;
                // Null addresses and addresses that are not site-local are passed over, so the
                // loop keeps looking.
                if (address == null || !address.isSiteLocalAddress()) {
                    continue;
                }
                result = false;
                break;
            }
        }
        this.additionals.removeAll(list);
        return result;
    }

    @Override
    public final String toString() {
        // Only the transaction id is printed, so two messages with the same id print alike.
        return String.valueOf(this.transactionId);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
