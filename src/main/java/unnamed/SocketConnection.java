/*
 * Byte connection to a peer on this device, over either loopback TCP or a filesystem-namespace
 * local socket. The static connect methods retry once a second, up to 120 times, and return null
 * if every attempt fails. Reads and writes use separate locks, so one reader and one writer can
 * work at the same time. close marks the connection closed, releases every stream and socket, and
 * tells the session listener to disconnect.
 */
package unnamed;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SocketConnection extends StreamConnection {
    public final DataInputStream input;
    public final Object readLock;
    public final Object closeLock;
    public final AppState2 listener;
    public final Object writeLock;
    /**
     * The field is volatile so that isOpen and the checks in read and write see close()'s update
     * without taking closeLock.
     */
    public volatile boolean closed;
    public final Socket tcpSocket;
    public final LocalSocket localSocket;
    public final DataOutputStream output;

    private SocketConnection(Socket tcpSocket, AppState2 listener) throws IOException {
        readLock = new Object();
        writeLock = new Object();
        closeLock = new Object();
        RequestIds.newTag(this, "port:" + tcpSocket.getLocalPort());
        this.listener = listener;
        this.tcpSocket = tcpSocket;
        this.localSocket = null;
        this.output = new DataOutputStream(tcpSocket.getOutputStream());
        this.input = new DataInputStream(tcpSocket.getInputStream());
    }

    private SocketConnection(LocalSocketAddress address, AppState2 listener) throws IOException {
        readLock = new Object();
        writeLock = new Object();
        closeLock = new Object();
        RequestIds.newTag(this, address.getName());
        this.listener = listener;
        this.tcpSocket = null;
        this.localSocket = new LocalSocket();
        // Connecting inside the constructor means a missing listener throws IOException out of it,
        // and connectLocal then retries.
        this.localSocket.connect(address);
        this.output = new DataOutputStream(this.localSocket.getOutputStream());
        this.input = new DataInputStream(this.localSocket.getInputStream());
    }

    public static SocketConnection connectTcp(AppState2 state, int port) {
        for (int attempt = 0; attempt < 120; attempt++) {
            try {
                // The one-second sleep comes before each attempt, so even a peer that is already
                // listening is reached only after a delay.
                OpenSslUtils.sleepQuietly(1000L);
                Socket socket = new Socket("127.0.0.1", port);
                return new SocketConnection(socket, state);
            } catch (IOException e) {
                // continue
            }
        }
        return null;
    }

    public static SocketConnection connectLocal(AppState2 state, String path) {
        LocalSocketAddress address = new LocalSocketAddress(path, LocalSocketAddress.Namespace.FILESYSTEM);
        for (int attempt = 0; attempt < 120; attempt++) {
            try {
                OpenSslUtils.sleepQuietly(1000L);
                return new SocketConnection(address, state);
            } catch (IOException e) {
                // continue
            }
        }
        return null;
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final void close() {
        // Each resource is closed in its own try, so one failure cannot leave the rest open. Close
        // errors are ignored.
        synchronized (closeLock) {
            this.closed = true;
            try {
                OutputStream out = this.output;
                if (out != null) {
                    out.close();
                }
            } catch (Throwable t) {
            }
            try {
                InputStream in = this.input;
                if (in != null) {
                    in.close();
                }
            } catch (Throwable t) {
            }
            try {
                Socket socket = this.tcpSocket;
                if (socket != null) {
                    socket.close();
                }
            } catch (Throwable t) {
            }
            try {
                LocalSocket local = this.localSocket;
                if (local != null) {
                    local.close();
                }
            } catch (Throwable t) {
            }
            // The listener is notified on every call, repeated closes included, because closed is
            // set here but not checked first.
            this.listener.dispatch(ConnectionAction.DISCONNECT);
        }
    }

    @Override
    public final boolean readFully(byte[] buffer) {
        try {
            synchronized (readLock) {
                // close takes closeLock, not readLock, so it never waits for a blocked read;
                // closing the input stream is what ends such a read.
                if (this.closed) {
                    return false;
                }
                int offset = 0;
                // A single read may return fewer bytes than asked for. For example, a 10-byte
                // buffer filled as 4 then 6 bytes returns true, while end of stream after 4 bytes
                // returns false.
                while (offset < buffer.length) {
                    int read = this.input.read(buffer, offset, buffer.length - offset);
                    if (read == -1) {
                        return false;
                    }
                    offset += read;
                }
                return true;
            }
        } catch (Throwable t) {
            // IOExceptions are rethrown unchecked, so callers see them despite the boolean result.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final byte[] readLine2() {
        try {
            synchronized (readLock) {
                if (this.closed) {
                    return null;
                }
                // DataInputStream.readLine maps each byte to one char, so ISO-8859-1 turns the
                // line back into its original bytes, minus the line terminator.
                var line = this.input.readLine();
                return line != null ? line.getBytes(StandardCharsets.ISO_8859_1) : null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final boolean write(int length, byte[] data) {
        try {
            // Null or empty data counts as success without touching the stream or checking closed.
            // Otherwise length, not data.length, sets how many bytes are sent.
            if (data == null || data.length <= 0) {
                return true;
            }
            synchronized (writeLock) {
                if (this.closed) {
                    return false;
                }
                var out = this.output;
                out.write(data, 0, length);
                // Each write is flushed, so the peer gets the bytes at once.
                out.flush();
                return true;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
