/*
 * Writes characters to a file like FileWriter and, after each write through the four overridden
 * methods, reports the file's path and current on-disk length to an optional two-argument
 * listener. The listener can be set or cleared at any time; while it is null, writes behave as
 * plain FileWriter writes. The file and append flag are kept for inspection after construction.
 */
package com.lanrilor.log.rolling;

import com.lanrilor.OpenForTesting;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@OpenForTesting
public class ObservedFileWriter extends FileWriter {

    public final File file;
    public final boolean append;
    public Function2 listener;

    public ObservedFileWriter(File file, boolean append) throws IOException {
        // Java requires super first, so the file check runs only after FileWriter has opened the
        // file; append true adds to existing content, false truncates it.
        super(file, append);
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.append = append;
    }

    // append falls back to false when bit 2 of the mask is set
    public ObservedFileWriter(File file, boolean append, int mask, DefaultConstructorMarker marker) throws IOException {
        this(file, (mask & 2) != 0 ? false : append);
    }

    public boolean getAppend() {
        return this.append;
    }

    public File getFile() {
        return this.file;
    }

    public Function2 getListener() {
        return this.listener;
    }

    public void setListener(Function2 listener) {
        this.listener = listener;
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        Function2 listener;

        // The listener is called after the write returns, with File.length() read from disk;
        // OutputStreamWriter buffers encoded bytes until flush, so that length may not yet include
        // the characters just written.
        super.write(cbuf, off, len);
        listener = this.getListener();
        if (listener != null) {
            String path = this.getFile().getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file.path");
            // The second argument is the file length in bytes, passed as a boxed Long.
            listener.invoke(path, this.getFile().length());
        }

    }

    @Override
    public void write(String str, int off, int len) throws IOException {
        Function2 listener;

        super.write(str, off, len);
        listener = this.getListener();
        if (listener != null) {
            String path = this.getFile().getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file.path");
            listener.invoke(path, this.getFile().length());
        }

    }

    @Override
    public void write(char[] cbuf) throws IOException {
        Function2 listener;

        super.write(cbuf);
        listener = this.getListener();
        if (listener != null) {
            String path = this.getFile().getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file.path");
            listener.invoke(path, this.getFile().length());
        }

    }

    @Override
    public void write(String str) throws IOException {
        Function2 listener;

        super.write(str);
        listener = this.getListener();
        if (listener != null) {
            String path = this.getFile().getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file.path");
            listener.invoke(path, this.getFile().length());
        }

    }
}
