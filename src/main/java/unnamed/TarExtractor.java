/*
 * Reads and writes tar archives as fixed-size records grouped into blocks, and unpacks an archive
 * into a directory. RecordBuffer moves whole blocks between a stream and a byte array and hands
 * out or takes in single records. TarInputStream and TarOutputStream sit on top of it, and
 * TarHeader turns a record into a name, mode, size and link flag. extract drives the input side:
 * it skips to each header, checks that the entry's path stays under the target directory, creates
 * the directory or copies the file data, and then sets the mode through a native call when that
 * library is loaded. An extractor has either an input side or an output side, depending on which
 * constructor built it.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import rennerel.Natives;
import rennerel.NativesJNI;

public final class TarExtractor {
    /**
     * Exactly one of input and output is non-null, chosen by the constructor used; the other stays
     * null.
     */
    public final TarInputStream input;
    public final TarOutputStream output;
    // When set, entries whose target file already exists are left untouched.
    public boolean keepExisting = true;

    public TarExtractor(InputStream inputStream) {
        // By default a block is 8192 bytes made of 512-byte records, which gives 16 records per
        // block.
        this(inputStream, 8192, 512);
    }

    public TarExtractor(InputStream inputStream, int blockSize) {
        this(inputStream, blockSize, 512);
    }

    public TarExtractor(InputStream inputStream, int blockSize, int recordSize) {
        this.input = new TarInputStream(inputStream, blockSize, recordSize);
        this.output = null;
    }

    public TarExtractor(OutputStream outputStream) {
        this(outputStream, 8192, 512);
    }

    public TarExtractor(OutputStream outputStream, int blockSize) {
        this(outputStream, blockSize, 512);
    }

    public TarExtractor(OutputStream outputStream, int blockSize, int recordSize) {
        this.input = null;
        this.output = new TarOutputStream(outputStream, blockSize, recordSize);
    }

    /**
     * Closes whichever side exists. For output, this writes the closing zero record and pads and
     * writes the last block.
     */
    public final void close() throws IOException {
        if (this.input != null) {
            this.input.close();
        }
        if (this.output != null) {
            this.output.close();
        }
    }

    /**
     * The extractor must have been built from an InputStream. Each pass moves the stream to the
     * next header and then writes that entry below file. The method returns at the first all-zero
     * record, or at once if an earlier end was already reached.
     */
    public final void extract(File file) throws IOException {
        while (true) {
            TarInputStream tarInputStream = this.input;
            TarHeader header = null;
            // Once atEof is set, header stays null and the method returns.
            if (!tarInputStream.atEof) {
                // Any unread data of the previous entry is skipped here, including a file left
                // alone because it already existed. The padding kept in pending is dropped, so the
                // next record read is a header. For example, a 700-byte entry stored in 512-byte
                // records leaves 324 padding bytes in pending.
                if (tarInputStream.currentHeader != null) {
                    long remaining = tarInputStream.entrySize - tarInputStream.bytesRead;
                    if (remaining > 0L) {
                        tarInputStream.skip(remaining);
                    }
                    tarInputStream.pending = null;
                }
                RecordBuffer recordBuffer = tarInputStream.buffer;
                byte[] record = recordBuffer.readRecord();
                // An all-zero record marks the end of the archive.
                int i = 0;
                while (true) {
                    if (i >= recordBuffer.recordSize) {
                        tarInputStream.atEof = true;
                        break;
                    }
                    if (record[i] != 0) {
                        break;
                    }
                    i++;
                }
                if (tarInputStream.atEof) {
                    tarInputStream.currentHeader = null;
                } else {
                    // On a parse failure the entry counters are reset so the stream is not left
                    // inside an entry. The rethrown message gives the block number and the
                    // record's index in that block, which is recordIndex - 1 because readRecord
                    // has already moved past it.
                    try {
                        header = new TarHeader(record, 0);
                        tarInputStream.currentHeader = header;
                        tarInputStream.bytesRead = 0L;
                        tarInputStream.entrySize = header.size;
                    }
                    catch (TarHeaderException tarHeaderException) {
                        tarInputStream.entrySize = 0L;
                        tarInputStream.bytesRead = 0L;
                        tarInputStream.currentHeader = null;
                        throw new TarHeaderException("bad header in block", recordBuffer.bufferCount, "record", recordBuffer.recordIndex - 1, ":", tarHeaderException.getMessage());
                    }
                }
            }
            if (header == null) {
                return;
            }
            // Archive names use '/'. It is converted to the local separator before the name is
            // resolved against file.
            String entryName = header.name.toString();
            String relativePath = entryName.replace('/', File.separatorChar);
            File target = new File(file, relativePath);
            // A name such as ../x that resolves outside file stops the whole extraction with a
            // TarException; entries already written stay on disk.
            if (!TarExtractor.isWithin(file, target)) {
                throw new TarException("entry lies outside the target directory:", entryName);
            }
            // A header built from a File is asked directly. A parsed header counts as a directory
            // when its link flag is 53 or its name ends with '/'.
            boolean isDirectory = header.file != null ? header.file.isDirectory() : (header.linkFlag == 53 ? true : header.name.toString().endsWith("/"));
            if (isDirectory) {
                // A plain file sitting at the directory's path is deleted so mkdirs can succeed;
                // an existing directory is reused as it is.
                if (target.exists() && !target.isDirectory()) {
                    target.delete();
                }
                if (!target.isDirectory() && !target.mkdirs()) {
                    throw new TarException("could not make directory", target.getAbsolutePath());
                }
            } else if (!this.keepExisting || !target.exists()) {
                File parent = target.getParentFile();
                if (!parent.isDirectory() && !parent.mkdirs()) {
                    throw new TarException("could not make directory", parent.getPath());
                }
                // Any existing file is deleted before its contents are written again.
                if (target.exists()) {
                    target.delete();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(target);
                try {
                    boolean reading = true;
                    byte[] chunk = new byte[32768];
                    // read never goes past the entry's size, so this loop copies exactly entrySize
                    // bytes and ends when read returns -1 at the end of the entry.
                    while (reading) {
                        int count = tarInputStream.read(chunk, 0, 32768);
                        if (count < 0) {
                            reading = false;
                            continue;
                        }
                        fileOutputStream.write(chunk, 0, count);
                    }
                }
                finally {
                    fileOutputStream.close();
                }
            }
            // The mode is applied to every entry handled here, including directories and files
            // kept because they already existed, but only when the native library has loaded.
            String absolutePath = target.getAbsolutePath();
            int mode = header.mode;
            if (NativesJNI.loaded) {
                NativesJNI.native_armeabi();
                Natives.native_chmod(absolutePath, mode);
            }
        }
    }

    // Tells whether target resolves to base or to a path beneath it.
    private static boolean isWithin(File base, File target) throws IOException {
        // A null base stands for the current directory. Canonical paths remove '..' parts and
        // resolve symbolic links before the two paths are compared.
        String basePath = (base != null ? base : new File("")).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        // A separator is appended so that a sibling such as /data/outside is not accepted as lying
        // under /data/out.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * Splits blocks of bufferSize bytes into records of recordSize bytes and serves one direction
     * only, set by which stream is non-null. bufferCount counts the blocks moved, and recordIndex
     * is the next record within the current block. With the defaults, recordsPerBuffer is 8192 /
     * 512 = 16.
     */
    public static final class RecordBuffer {
        public final InputStream input;
        public final OutputStream output;
        public final int bufferSize;
        public final int recordSize;
        public final int recordsPerBuffer;
        public final byte[] buffer;
        public int bufferCount;
        public int recordIndex;

        public RecordBuffer(InputStream inputStream, OutputStream outputStream, int bufferSize, int recordSize) {
            this.input = inputStream;
            this.output = outputStream;
            this.bufferSize = bufferSize;
            this.recordSize = recordSize;
            this.recordsPerBuffer = bufferSize / recordSize;
            this.buffer = new byte[bufferSize];
            // For input, setting recordIndex to the end of the block makes the first readRecord
            // fill a block, and that fill raises bufferCount from -1 to 0.
            if (inputStream != null) {
                this.bufferCount = -1;
                this.recordIndex = this.recordsPerBuffer;
            }
        }

        /**
         * A partly filled output block is padded with zeros and written whole, so the output
         * length stays a multiple of bufferSize. When flushBuffer has just emptied the block,
         * nothing more is written. The standard streams are left open.
         */
        public final void close() throws IOException {
            if (this.output != null) {
                if (this.recordIndex > 0) {
                    int used = this.recordIndex * this.recordSize;
                    byte[] padding = new byte[this.bufferSize - used];
                    int paddingLength = this.bufferSize - used;
                    System.arraycopy(padding, 0, this.buffer, used, paddingLength);
                    this.flushBuffer();
                }
                if (this.output != System.out && this.output != System.err) {
                    this.output.close();
                }
            }
            if (this.input != null && this.input != System.in) {
                this.input.close();
            }
        }

        /**
         * Returns a new copy of the next record and refills the block from the stream once all its
         * records have been handed out.
         */
        public final byte[] readRecord() throws IOException {
            if (this.input == null) {
                throw new TarException("reading from an output buffer");
            }
            if (this.recordsPerBuffer <= this.recordIndex) {
                int total;
                if (this.input == null) {
                    throw new TarException("reading from an output buffer");
                }
                this.recordIndex = 0;
                long count = 0L;
                // read may return fewer bytes than asked, so reading repeats until the block is
                // full. If the stream ends partway, the rest of the block is filled with zeros. If
                // it ends before any byte of a new block arrives, an error names that block.
                for (int remaining = total = this.bufferSize; remaining > 0; remaining = (int)((long)remaining - count)) {
                    count = this.input.read(this.buffer, total - remaining, remaining);
                    if (count == -1L) {
                        if (remaining == total) {
                            throw new TarException("unexpected end of archive in block", this.bufferCount + 1);
                        }
                        Arrays.fill(this.buffer, total - remaining, total, (byte)0);
                        break;
                    }
                }
                ++this.bufferCount;
            }
            byte[] record = new byte[this.recordSize];
            System.arraycopy(this.buffer, this.recordIndex * this.recordSize, record, 0, this.recordSize);
            ++this.recordIndex;
            return record;
        }

        /**
         * Always writes the whole block, however many records it holds, and then starts a new one.
         */
        public final void flushBuffer() throws IOException {
            if (this.output == null) {
                throw new TarException("writing to an input buffer");
            }
            this.output.write(this.buffer, 0, this.bufferSize);
            this.output.flush();
            this.recordIndex = 0;
            ++this.bufferCount;
        }

        /**
         * A full block is only written when the next record arrives or on close, so the last block
         * stays in memory until then.
         */
        public final void writeRecord(byte[] record) throws IOException {
            if (this.output == null) {
                throw new TarException("writing to an input buffer");
            }
            if (record.length != this.recordSize) {
                throw new TarException("record to write has length", record.length, "which is not the record size of", this.recordSize);
            }
            if (this.recordsPerBuffer <= this.recordIndex) {
                this.flushBuffer();
            }
            int position = this.recordIndex * this.recordSize;
            System.arraycopy(record, 0, this.buffer, position, this.recordSize);
            ++this.recordIndex;
        }
    }

    /**
     * Collects written bytes into whole records. Bytes short of a record wait in partialBuffer,
     * pendingLength of them; whole records are copied straight into the RecordBuffer's block.
     * zeroBlock serves both as scratch space for assembling a record and as the closing
     * end-of-archive record.
     */
    public static final class TarOutputStream
    extends FilterOutputStream {
        public final RecordBuffer buffer;
        public final byte[] singleByte;
        public final byte[] partialBuffer;
        public final byte[] zeroBlock;
        public long bytesWritten;
        public int pendingLength;

        public TarOutputStream(OutputStream outputStream, int blockSize, int recordSize) {
            super(outputStream);
            this.singleByte = new byte[1];
            this.buffer = new RecordBuffer(null, outputStream, blockSize, recordSize);
            this.partialBuffer = new byte[recordSize];
            this.zeroBlock = new byte[recordSize];
        }

        @Override
        public final void close() throws IOException {
            // write uses zeroBlock as scratch space, so it is cleared here before being written as
            // the all-zero closing record. buffer.close then pads and writes the last block.
            int index = 0;
            int length = this.zeroBlock.length;
            while (index < length) {
                this.zeroBlock[index] = 0;
                ++index;
            }
            this.buffer.writeRecord(this.zeroBlock);
            this.buffer.close();
        }

        @Override
        public final void write(int value) throws IOException {
            // singleByte is one shared scratch array, so single-byte writes go through the same
            // path as array writes.
            this.singleByte[0] = (byte)value;
            this.write(this.singleByte, 0, 1);
        }

        @Override
        public final void write(byte[] bytes) throws IOException {
            this.write(bytes, 0, bytes.length);
        }

        @Override
        public final void write(byte[] bytes, int offset, int length) throws IOException {
            long count;
            if (this.bytesWritten + (long)length > 0L) {
                throw new TarException("request to write", length, "bytes", "exceeds size in header of", 0L, "bytes");
            }
            byte[] record = this.zeroBlock;
            byte[] partial = this.partialBuffer;
            RecordBuffer recordBuffer = this.buffer;
            // Bytes left from an earlier call are completed first. For example, with 512-byte
            // records, 100 pending bytes and a 600-byte write take 412 bytes to finish one record,
            // which leaves 188 bytes for the loop below.
            if (this.pendingLength > 0) {
                if (this.pendingLength + length >= record.length) {
                    count = record.length - this.pendingLength;
                    System.arraycopy(partial, 0, record, 0, this.pendingLength);
                    System.arraycopy(bytes, offset, record, this.pendingLength, (int)count);
                    recordBuffer.writeRecord(record);
                    this.bytesWritten += (long)record.length;
                    length = (int)((long)length - count);
                    offset = (int)((long)offset + count);
                    this.pendingLength = 0;
                } else {
                    System.arraycopy(bytes, offset, partial, this.pendingLength, length);
                    offset += length;
                    this.pendingLength += length;
                    length = 0;
                }
            }
            while (length > 0) {
                // A tail shorter than a record is held for the next call; it is written only when
                // later writes complete the record.
                if (length < record.length) {
                    System.arraycopy(bytes, offset, partial, this.pendingLength, length);
                    this.pendingLength += length;
                    return;
                }
                // The same steps as writeRecord, but the bytes are copied straight from the
                // caller's array at offset, without a separate record array.
                count = record.length;
                if (recordBuffer.output == null) {
                    throw new TarException("writing to an input buffer");
                }
                int recordSize = recordBuffer.recordSize;
                if (bytes.length < offset + recordSize) {
                    throw new TarException("record has length", bytes.length, "with offset", offset, "which is less than the record size of", recordSize);
                }
                if (recordBuffer.recordsPerBuffer <= recordBuffer.recordIndex) {
                    recordBuffer.flushBuffer();
                }
                int position = recordBuffer.recordIndex * recordSize;
                System.arraycopy(bytes, offset, recordBuffer.buffer, position, recordSize);
                ++recordBuffer.recordIndex;
                this.bytesWritten += count;
                length = (int)((long)length - count);
                offset = (int)((long)offset + count);
            }
        }
    }

    /**
     * Presents the data of the current entry as a stream. Reads stop at entrySize, and because
     * data arrives in whole records, the unread tail of the last record is kept in pending for the
     * next read. extract sets currentHeader, entrySize and bytesRead each time it reaches a
     * header.
     */
    public static final class TarInputStream
    extends FilterInputStream {
        public final RecordBuffer buffer;
        public final byte[] singleByte;
        public long entrySize;
        public long bytesRead;
        public boolean atEof;
        public byte[] pending;
        public TarHeader currentHeader;

        public TarInputStream(InputStream inputStream, int blockSize, int recordSize) {
            super(inputStream);
            this.singleByte = new byte[1];
            this.buffer = new RecordBuffer(inputStream, null, blockSize, recordSize);
        }

        /**
         * Mark is not supported, so mark and reset do nothing.
         */
        @Override
        public final boolean markSupported() {
            return false;
        }

        @Override
        public final synchronized void mark(int readLimit) {
        }

        @Override
        public final synchronized void reset() {
        }

        /**
         * Gives the bytes left in the current entry, not the bytes buffered, cut down to an int.
         */
        @Override
        public final int available() {
            return (int)(this.entrySize - this.bytesRead);
        }

        @Override
        public final void close() throws IOException {
            this.buffer.close();
        }

        @Override
        public final int read() throws IOException {
            // The byte is masked to 0..255 so that a data byte can never look like the -1 end
            // marker.
            int count = this.read(this.singleByte, 0, 1);
            if (count < 0) return count;
            count = this.singleByte[0] & 0xFF;
            return count;
        }

        @Override
        public final int read(byte[] bytes) throws IOException {
            return this.read(bytes, 0, bytes.length);
        }

        @Override
        public final int read(byte[] bytes, int offset, int length) throws IOException {
            // -1 marks the end of the current entry, not of the archive. length is cut to what the
            // entry has left, so the padding after an entry is never returned. A length of 0
            // returns 0.
            if (this.entrySize <= this.bytesRead) {
                return -1;
            }
            if (this.entrySize < (long)length + this.bytesRead) {
                length = (int)(this.entrySize - this.bytesRead);
            }
            int total = 0;
            // Bytes left over in pending from the previous record are used up before any new
            // record is read.
            if (this.pending != null) {
                if (length > this.pending.length) {
                    total = this.pending.length;
                } else {
                    total = length;
                }
                System.arraycopy(this.pending, 0, bytes, offset, total);
                if (this.pending.length <= total) {
                    this.pending = null;
                } else {
                    int leftover = this.pending.length - total;
                    byte[] rest = new byte[leftover];
                    System.arraycopy(this.pending, total, rest, 0, leftover);
                    this.pending = rest;
                }
                length -= total;
                offset += total;
            }
            // Example: for an entry of 700 bytes with 512-byte records, a 32768-byte request is
            // cut to 700. The first record is copied whole; the second gives 188 bytes and keeps
            // its other 324 in pending. The call returns 700, and the next call returns -1.
            while (length > 0) {
                byte[] record = this.buffer.readRecord();
                int recordLength = record.length;
                if (length < recordLength) {
                    System.arraycopy(record, 0, bytes, offset, length);
                    int leftover = recordLength - length;
                    this.pending = new byte[leftover];
                    System.arraycopy(record, length, this.pending, 0, leftover);
                    recordLength = length;
                } else {
                    System.arraycopy(record, 0, bytes, offset, recordLength);
                }
                total += recordLength;
                length -= recordLength;
                offset += recordLength;
            }
            this.bytesRead += (long)total;
            return total;
        }

        @Override
        public final long skip(long count) throws IOException {
            long remaining;
            int read;
            byte[] scratch = new byte[8192];
            for (remaining = count; remaining > 0L; remaining -= (long)read) {
                read = this.read(scratch, 0, remaining > 8192L ? 8192 : (int)remaining);
                if (read < 0) break;
            }
            return count - remaining;
        }
    }

    /**
     * IOException whose message is built from any number of parts.
     */
    public static class TarException
    extends IOException {
        public TarException(Object ... parts) {
            super(TarException.buildMessage(parts));
        }

        // Joins the parts with single spaces.
        private static String buildMessage(Object[] parts) {
            StringBuilder builder = new StringBuilder();
            String separator = "";
            // Each part must be non-null because toString is called on it. Passing no parts gives
            // an empty message.
            for (Object part : parts) {
                builder.append(separator);
                builder.append(part.toString());
                separator = " ";
            }
            return builder.toString();
        }
    }

    /**
     * Holds the header fields that extract uses: name, mode, size and link flag. A header is built
     * either by parsing a record or from a File; only the File form sets file.
     */
    public static final class TarHeader {
        public final File file;
        public final int mode;
        public final byte linkFlag;
        public long size;
        public boolean isUstar;
        public StringBuilder name = new StringBuilder();

        public TarHeader(byte[] record, int offset) throws TarHeaderException {
            this(record);
        }

        private TarHeader(File file) {
            this.isUstar = true;
            // Archive names use '/' and have no leading slash, so /a/b is stored as a/b. A
            // directory gains a trailing '/' and link flag 53, which extract also reads as a
            // directory. A regular file stores its length as size.
            String path = file.getPath().replace(File.separatorChar, '/');
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            this.name = new StringBuilder(path);
            if (file.isDirectory()) {
                this.mode = 16877;
                if (this.name.charAt(this.name.length() - 1) != '/') {
                    this.name.append('/');
                }
                this.linkFlag = 53;
            } else {
                this.size = file.length();
                this.mode = 33188;
                this.linkFlag = 48;
            }
            file.lastModified();
            this.file = file;
        }

        private TarHeader(byte[] record) throws TarHeaderException {
            this.isUstar = true;
            // Accepts an all-zero magic, "ustar\0", or "ustar" followed by two non-zero bytes.
            if (record[257] == 0 && record[258] == 0 && record[259] == 0 && record[260] == 0 && record[261] == 0) {
                this.isUstar = true;
            } else if (record[257] == 117 && record[258] == 115 && record[259] == 116 && record[260] == 97 && record[261] == 114 && record[262] == 0) {
                this.isUstar = true;
            } else if (record[257] != 117 || record[258] != 115 || record[259] != 116 || record[260] != 97 || record[261] != 114 || record[262] == 0 || record[263] == 0) {
                throw new TarHeaderException("header magic is not 'ustar' nor unix-style zeros:", "it is (decimal)", Integer.toString(record[257]), Integer.toString(record[258]), Integer.toString(record[259]), Integer.toString(record[260]), Integer.toString(record[261]), Integer.toString(record[262]), Integer.toString(record[263]));
            }
            // The prefix field spans bytes 345 to 499 and the name field bytes 0 to 99; each ends
            // at its first zero byte or at the end of the field. For example, prefix "usr/share"
            // and name "doc/x" give "usr/share/doc/x". Each byte becomes one char.
            StringBuilder builder = new StringBuilder(256);
            // A non-empty prefix field is prepended to the name as a directory.
            if (record[345] != 0) {
                for (int i = 345; i < 500; i++) {
                    byte value = record[i];
                    if (value == 0) break;
                    builder.append((char)value);
                }
                builder.append('/');
            }
            for (int i = 0; i < 100; i++) {
                byte value = record[i];
                if (value == 0) break;
                builder.append((char)value);
            }
            this.name = builder;
            // Numeric fields are octal text; of these, only the mode at byte 100 and the 12-byte
            // size at byte 124 are kept, along with the link flag at byte 156.
            this.mode = (int)TarHeader.parseOctal(record, 100, 8);
            TarHeader.parseOctal(record, 108, 8);
            TarHeader.parseOctal(record, 116, 8);
            this.size = TarHeader.parseOctal(record, 124, 12);
            TarHeader.parseOctal(record, 136, 12);
            this.linkFlag = record[156];
            TarHeader.skipField(record, 157, 100);
            if (this.isUstar) {
                TarHeader.skipField(record, 257, 8);
                TarHeader.skipField(record, 265, 32);
                TarHeader.skipField(record, 297, 32);
                TarHeader.parseOctal(record, 329, 8);
                TarHeader.parseOctal(record, 337, 8);
            }
            this.file = null;
        }

        // Walks a NUL-terminated field without keeping its value.
        public static void skipField(byte[] record, int offset, int length) {
            new StringBuilder(length);
            int end = length + offset;
            for (; offset < end && record[offset] != 0; offset++) {
            }
        }

        /**
         * Reads ASCII octal digits until a zero byte or the end of the field. Leading spaces and
         * '0' characters are skipped; after the first significant digit, a space ends the value
         * while '0' counts as a digit. Example: "0644" skips the '0', then gives 6, then 6*8+4 =
         * 52, then 52*8+4 = 420.
         */
        public static long parseOctal(byte[] record, int offset, int length) {
            int end = length + offset;
            long value = 0L;
            boolean leading = true;
            for (; offset < end; offset++) {
                int digit = record[offset];
                if (digit == 0) break;
                if (digit == 32 || digit == 48) {
                    if (leading) continue;
                    if (digit == 32) return value;
                }
                value = (value << 3) + (long)(digit - 48);
                leading = false;
            }
            return value;
        }
    }

    /**
     * Raised when a record cannot be parsed as a header; extract wraps it again with the block and
     * record position.
     */
    public static final class TarHeaderException
    extends TarException {
        public TarHeaderException(Object ... parts) {
            super(parts);
        }
    }
}
