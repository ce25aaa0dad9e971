/*
 * Shared four-byte marker constants, each the UTF-8 bytes of its literal.
 */
package unnamed;

import f0.android.AndroidEnv;

public final class FeedbackMagic {
    public static final byte[] FB64_MAGIC = "FB64".getBytes(AndroidEnv.utf8Charset);
    public static final byte[] FTNT_MAGIC = "FTNT".getBytes(AndroidEnv.utf8Charset);
}
