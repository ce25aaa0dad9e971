package unnamed;

/**
 * A message link to the native VPN daemon that a connection (Feature) talks through. This base is
 * never open: it reads and writes nothing (Feature.SHARED); SocketConnection is the working one.
 */
public class StreamConnection {

    public boolean isOpen() {
        return false;
    }

    public void close() {
    }

    public boolean readFully(byte[] buffer) {
        return false;
    }

    public byte[] readLine2() {
        return null;
    }

    /** Sends the first length bytes of data; false when the link is closed. */
    public boolean write(int length, byte[] data) {
        return false;
    }
}
