/*
 * Enumerates connection profile types, each with a string tag. IPSEC and SSL also carry an options
 * array taken from their settings classes, while the other six constants leave options null.
 */
package unnamed;

import android.os.Bundle;

public enum ConnectionStatus {
    UNKNOWN ("unknown"),
    DELETED ("deleted"),
    ARCHIVED ("archived"),
    IPSEC ("ipsec", ProfileSettings.KEYS, ProfileSettings.OPTIONS, ProfileSettings.DEFAULTS),
    SSL ("ssl", ProfileStore.profileKeys, ProfileStore.encryptedKeys, ProfileStore.defaults),
    WEBFILTER ("webfilter"),
    ENDPOINT ("endpoint"),
    IPSEC_IKEV2 ("ipsec-ikev2");

    public final String tag;
    public final String[] options;

    ConnectionStatus(String tag) {
        this.tag = tag;
        this.options = null;
    }

    ConnectionStatus(String tag, String[] words, String[] options, Bundle title) {
        this.tag = tag;
        this.options = options;
    }
}
