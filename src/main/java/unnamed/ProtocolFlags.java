/*
 * Three optional protocol switches, where null means unset.
 */
package unnamed;

import android.text.TextUtils;

public final class ProtocolFlags {
    public Boolean udpEnabled;
    public Boolean compressEnabled;
    public Boolean pingEnabled;

    /**
     * Copies only the flags that are set in the other instance, so its null values never overwrite
     * values already here.
     */
    public final void mergeFrom(final ProtocolFlags protocolFlags) {
        Boolean isEnabled = protocolFlags.udpEnabled;
        if (isEnabled != null) {
            this.udpEnabled = isEnabled;
        }

        isEnabled = protocolFlags.compressEnabled;
        if (isEnabled != null) {
            this.compressEnabled = isEnabled;
        }

        isEnabled = protocolFlags.pingEnabled;
        if (isEnabled != null) {
            this.pingEnabled = isEnabled;
        }
    }

    /**
     * Null or empty text leaves every flag untouched. Otherwise each flag is set by whether its
     * capital letter occurs, so "UP" turns UDP and ping on and compression off.
     */
    public final void parseFlags(String flags) {
        if (TextUtils.isEmpty(flags)) {
            return;
        }

        Boolean b = flags.indexOf('U') >= 0;

        udpEnabled = b;

        b = flags.indexOf('C') >= 0;

        compressEnabled = b;

        b = flags.indexOf('P') >= 0;

        pingEnabled = b;
    }


}
