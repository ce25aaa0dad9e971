/*
 * Callback given an extra field's header id and data size; it reads timestamps from the shared
 * DataReader2 into three ErrorHolder cells the caller supplies. The constructor chosen by argument
 * order fixes the mode: (reader, modTime, ...) gives mode 0 and (modTime, reader, ...) gives mode
 * 1. For other header ids nothing is read and NoValue.INSTANCE is returned. Any exception, the
 * checked IOException included, leaves invoke unchecked.
 */
package unnamed;

import java.io.IOException;

/**
 * Reads the timestamps of a zip extra field: mode 0 handles the extended timestamp
 * extra (0x5455), mode 1 the NTFS attribute tag 0x0001.
 */
public final class ZipExtraFieldParser implements TwoArgFunction {
    public final int mode;
    public final ErrorHolder modTime;
    public final DataReader2 reader;
    public final ErrorHolder accessTime;
    public final ErrorHolder createTime;

    public ZipExtraFieldParser(DataReader2 reader, ErrorHolder modTime, ErrorHolder accessTime, ErrorHolder createTime) {
        this.mode = 0;
        this.reader = reader;
        this.modTime = modTime;
        this.accessTime = accessTime;
        this.createTime = createTime;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        try {
            int headerId = (Integer) first;
            long dataSize = (Long) second;
            switch (mode) {
                case 0: {
                    if (headerId == 21589) {
                        // The flags byte must be present before it is read.
                        if (dataSize < 1L) {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }
                        byte flags = this.reader.readByte();
                        // Bits 0, 1 and 2 of the flags mark which 4-byte times follow, in that
                        // order.
                        boolean hasModTime = (flags & 1) == 1;
                        boolean hasAccessTime = (flags & 2) == 2;
                        boolean hasCreateTime = (flags & 4) == 4;
                        long minSize = 1L;

                        long size = minSize + (hasModTime ? 4L : 0L);
                        size += hasAccessTime ? 4L : 0L;

                        // minSize counts the flags byte plus 4 per flagged time; flags 0b101 give
                        // 1 + 4 + 4 = 9, so a dataSize of 5 throws.
                        minSize = size + (hasCreateTime ? 4L : 0L);
                        if (dataSize < minSize) {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }

                        // Only flagged times are read, so holders for unflagged times keep their
                        // earlier values.
                        if (hasModTime) {
                            Integer value = this.reader.readInt();
                            this.modTime.value = value;
                        }

                        if (hasAccessTime) {
                            Integer value = this.reader.readInt();
                            this.accessTime.value = value;
                        }

                        if (hasCreateTime) {
                            Integer value = this.reader.readInt();
                            this.createTime.value = value;
                        }
                    }
                    return NoValue.INSTANCE;
                }
                default: {
                    if (headerId == 1) {
                        // A modTime already set when this tag arrives, as by an earlier tag 0x0001
                        // with the same holders, is rejected.
                        if (modTime.value != null) {
                            throw new IOException("bad zip: NTFS extra attribute tag 0x0001 repeated");
                        }
                        // The tag holds exactly three 8-byte times: 3 × 8 = 24.
                        if (dataSize != 24L) {
                            throw new IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24");
                        }
                        Long value = reader.readLong();
                        modTime.value = value;
                        value = this.reader.readLong();
                        this.accessTime.value = value;
                        value = this.reader.readLong();
                        this.createTime.value = value;
                    }
                    return NoValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets invoke end without a return
            // value.
            throw sneakyThrow(thrown);
        }
    }

    public ZipExtraFieldParser(ErrorHolder modTime, DataReader2 reader, ErrorHolder accessTime, ErrorHolder createTime) {
        this.mode = 1;
        this.modTime = modTime;
        this.reader = reader;
        this.accessTime = accessTime;
        this.createTime = createTime;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable passes through unchanged.
        throw (T) thrown;
    }
}
