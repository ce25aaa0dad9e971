/*
 * Writes an IPsec profile to ipsec.conf in the data directory as a section header followed by
 * key=value lines. write2 loads the profile bundle from preferences and builds an instance whose
 * entries map profile keys to Entry objects. It then walks ProfileSettings.KEYS, and each matching
 * entry writes its line through the shared FileWriter. The Entry subclasses differ only in how
 * they get the value: trimmed bundle strings, joined algorithm pairs, a list of enabled DH groups,
 * or values read from preferences. The writer field must be set before any entry runs, and write2
 * closes it at the end.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import f0.android.AndroidEnv;

import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;

public final class IpsecConfWriter {

    /**
     * Fixed output path. Each write2 call replaces the file, because FileWriter is opened without
     * append.
     */
    public static final String CONF_PATH = AndroidEnv.dataDirectory + "/ipsec.conf";

    /**
     * Open only during write2. Entry.writeLine uses it, so entries must not run before it is set.
     */
    public FileWriter writer;

    // profile key -> entry that writes the matching config line
    public final LinkedHashMap entries = new LinkedHashMap<>();

    /**
     * Profile values that getValue reads by bundle key.
     */
    public final Bundle bundle;
    /**
     * Source for the server host, the fallback user, and the certificate bytes and password.
     */
    public final SharedPreferences preferences;

    /**
     * Lines are written in the order of ProfileSettings.KEYS, not in the insertion order of
     * entries.
     */
    private IpsecConfWriter(String server, String user, String pskAuth, Bundle bundle, SharedPreferences preferences) {
        this.bundle = bundle;
        this.preferences = preferences;

        // Each entry's first argument is the key written to the file, and its second is the bundle
        // key. The map key decides whether the KEYS walk in write2 picks the entry up.
        entries.put("ipsec.server", new ServerEntry(server));
        entries.put("ipsec.dst-addr", new PlainEntry("dst-addr", "ipsec.dst-addr"));
        entries.put("ipsec.dst-mask", new PlainEntry("dst-mask", "ipsec.dst-mask"));

        entries.put("ipsec.auth", new PlainEntry("auth", "ipsec.auth"));
        // The pre-shared key is read from bundle key ipsec.psk_x but written under the line key
        // "key".
        entries.put("ipsec.psk_x", new PlainEntry("key", "ipsec.psk_x"));
        entries.put("ipsec.local-id", new PlainEntry("local-id", "ipsec.local-id"));
        entries.put("ipsec.aggressive", new PlainEntry("aggressive", "ipsec.aggressive"));

        // Four algorithm slots per phase, all written under the same line key ph1-alg, so the file
        // can hold that key up to four times.
        entries.put("ipsec.ph1-alg.encryp-1", new AlgorithmEntry("ph1-alg", "ipsec.ph1-alg.encryp-1", "ipsec.ph1-alg.authen-1"));
        entries.put("ipsec.ph1-alg.encryp-2", new AlgorithmEntry("ph1-alg", "ipsec.ph1-alg.encryp-2", "ipsec.ph1-alg.authen-2"));
        entries.put("ipsec.ph1-alg.encryp-3", new AlgorithmEntry("ph1-alg", "ipsec.ph1-alg.encryp-3", "ipsec.ph1-alg.authen-3"));
        entries.put("ipsec.ph1-alg.encryp-4", new AlgorithmEntry("ph1-alg", "ipsec.ph1-alg.encryp-4", "ipsec.ph1-alg.authen-4"));

        // One entry per phase covers all four DH group flags. It is registered only under the
        // group-1 key, so it runs once.
        entries.put("ipsec.ph1-dh.1", new DhEntry("ph1-dh", "ipsec.ph1-dh.1", "ipsec.ph1-dh.2", "ipsec.ph1-dh.5", "ipsec.ph1-dh.14"));

        entries.put("ipsec.xauth", new XauthEntry("xauth", "ipsec.xauth", "ipsec.auth"));
        // The user comes from the write2 argument and falls back to the stored profile value when
        // that argument is empty.
        entries.put("ipsec.user", new UserEntry(user));

        entries.put("ipsec.ph2-alg.encryp-1", new AlgorithmEntry("ph2-alg", "ipsec.ph2-alg.encryp-1", "ipsec.ph2-alg.authen-1"));
        entries.put("ipsec.ph2-alg.encryp-2", new AlgorithmEntry("ph2-alg", "ipsec.ph2-alg.encryp-2", "ipsec.ph2-alg.authen-2"));
        entries.put("ipsec.ph2-alg.encryp-3", new AlgorithmEntry("ph2-alg", "ipsec.ph2-alg.encryp-3", "ipsec.ph2-alg.authen-3"));
        entries.put("ipsec.ph2-alg.encryp-4", new AlgorithmEntry("ph2-alg", "ipsec.ph2-alg.encryp-4", "ipsec.ph2-alg.authen-4"));

        entries.put("ipsec.ph2-dh.1", new DhEntry("ph2-dh", "ipsec.ph2-dh.1", "ipsec.ph2-dh.2", "ipsec.ph2-dh.5", "ipsec.ph2-dh.14"));

        entries.put("ipsec.vip-class", new PlainEntry("vip-class", "ipsec.vip-class"));
        entries.put("ipsec.src-addr", new PlainEntry("src-addr", "ipsec.src-addr"));
        entries.put("ipsec.src-mask", new PlainEntry("src-mask", "ipsec.src-mask"));
        entries.put("ipsec.dns-addr", new PlainEntry("dns-addr", "ipsec.dns-addr"));

        // Certificate lines are added only when preferences hold ipsec.cert. Without it, no
        // cert-path or cert-pw line is written.
        if (preferences.contains("ipsec.cert")) {
            entries.put("ipsec.cert", new CertPathEntry("cert-path", "ipsec.cert"));

            String[] keys = ProfileSettings.KEYS;

            String certPassword = CertificateStore.getCertPassword(preferences, "ipsec.cert");

            String lineValue = certPassword;
            entries.put("ipsec.cert.password", new CertPasswordEntry("cert-pw", lineValue));
        }
    }

    /**
     * Writes the host from ProfileSettings.getHost, which takes the preferences and the address
     * given to write2. The bundle value for ipsec.server is not read.
     */
    public final class ServerEntry extends PlainEntry {
        public final String host;

        public ServerEntry(String addr) {
            super("server", "ipsec.server");
            this.host = addr;
        }

        @Override
        public final void writeEntry() throws IOException {
            SharedPreferences preferences = IpsecConfWriter.this.preferences;
            String addr = this.host;

            writeLine(ProfileSettings.getHost(preferences, addr));
        }
    }

    /**
     * Writes the trimmed bundle string stored under key2, or an empty value when it is missing.
     */
    public class PlainEntry extends Entry {
        public final String key2;

        public PlainEntry(String key1, String key2) {
            super(key1);
            this.key2 = key2;
        }

        @Override
        public void writeEntry() throws IOException {
            writeLine(getValue(this.key2));
        }
    }


    public final class AlgorithmEntry extends Entry {
        public final String key2;
        public final String key3;

        public AlgorithmEntry(String key1, String key2, String key3) {
            super(key1);
            this.key2 = key2;
            this.key3 = key3;
        }

        @Override
        public final void writeEntry() throws IOException {
            String val1 = getValue(this.key2);
            String val2 = getValue(this.key3);
            String res = "";
            // Both parts must be non-empty, or the line is written with an empty value. Example:
            // aes and sha1 give ph1-alg=aes,sha1.
            if (!TextUtils.isEmpty(val1) && !TextUtils.isEmpty(val2)) {
                res = val1 + "," + val2;
            }
            writeLine(res);
        }
    }

    public final class DhEntry extends Entry {
        public final String key2;
        public final String key3;
        public final String key4;
        public final String key5;

        public DhEntry(String key1, String key2, String key3, String key4, String key5) {
            super(key1);
            this.key2 = key2;
            this.key3 = key3;
            this.key4 = key4;
            this.key5 = key5;
        }

        @Override
        public final void writeEntry() throws IOException {
            String val1 = getValue(this.key2);
            String val2 = getValue(this.key3);
            String val3 = getValue(this.key4);
            String val4 = getValue(this.key5);
            // Builds a comma list of the groups whose flag is exactly the string true, in the
            // order 1, 2, 5, 14. sep becomes a comma only after the first group is added, so no
            // comma leads. Example: only the 2 and 14 flags set gives ph1-dh=2,14; no flags set
            // gives an empty value.
            String sep = "";
            String ret = "";
            if ("true".equals(val1)) {
                sep = ",";
                ret = "1";
            }
            if ("true".equals(val2)) {
                ret = ret + sep + "2";
                sep = ",";
            }
            if ("true".equals(val3)) {
                ret = ret + sep + "5";
                sep = ",";
            }
            if ("true".equals(val4)) {
                writeLine(ret + sep + "14");
            } else {
                writeLine(ret);
            }
        }
    }

    public final class XauthEntry extends Entry {
        public final String key2;

        public XauthEntry(String key1, String key2, String key3) {
            super(key1);
            this.key2 = key2;
        }

        @Override
        public final void writeEntry() throws IOException {
            // Writes the trimmed bundle value of key2, the same way PlainEntry does.
            writeLine(getValue(this.key2));
        }
    }

    public final class UserEntry extends PlainEntry {
        public final String user;

        public UserEntry(String user) {
            super("user", "ipsec.user");
            this.user = user;
        }

        @Override
        public final void writeEntry() throws IOException {
            SharedPreferences preferences = IpsecConfWriter.this.preferences;
            String[] keys = ProfileSettings.KEYS;
            String name = this.user;
            // A null or empty user argument falls back to ProfileSettings.getString for
            // ipsec.user.
            if (TextUtils.isEmpty(name)) {
                name = ProfileSettings.getString(preferences, "ipsec.user");
            }
            writeLine(name);
        }
    }

    public final class CertPathEntry extends Entry {
        public CertPathEntry(String key, String certPref) {
            super(key);
        }

        @Override
        public final void writeEntry() throws IOException {
            SharedPreferences preferences = IpsecConfWriter.this.preferences;
            String[] keys = ProfileSettings.KEYS;
            // The certificate bytes from preferences are written to ipseccert.pfx first; the
            // config line then points at that file.
            String path = AndroidEnv.dataDirectory + "/ipseccert.pfx";
            FileUtils.writeFileBytes(path, CertificateStore.getCertBytes(preferences, "ipsec.cert"));
            writeLine(path);
        }
    }

    public final class CertPasswordEntry extends Entry {

        public CertPasswordEntry(String key, String password) {
            super(key);
        }

        @Override
        public final void writeEntry() throws IOException {
            SharedPreferences preferences = IpsecConfWriter.this.preferences;

            String[] keys = ProfileSettings.KEYS;

            // The password is read from preferences when the line is written.
            writeLine(CertificateStore.getCertPassword(preferences, "ipsec.cert"));
        }
    }

    /**
     * Base for one config line: a subclass computes the value and emits key=value through
     * writeLine, using the enclosing writer and bundle.
     */
    public abstract class Entry {
        public final String key;
        public abstract void writeEntry() throws IOException;

        public Entry(String key) {
            this.key = key;
        }

        public final void writeLine(String value) throws IOException {
            // Each call appends one newline-terminated line, with the value written exactly as
            // given.
            writer.write(key + "=" + value + "\n");
        }

        /**
         * A missing key, a null value or an empty string all give an empty string. Other values
         * are trimmed, so a value made only of spaces also ends up empty.
         */
        public final String getValue(String name) {
            if (!bundle.containsKey(name)) {
                return "";
            }
            String outStr = bundle.getString(name);
            if (!TextUtils.isEmpty(outStr)) {
                return outStr.trim();
            }
            return "";
        }
    }

    /**
     * Builds an instance, opens the file and writes the section header, then emits the entries in
     * ProfileSettings.KEYS order.
     */
    public static void write2(SharedPreferences preferences, String server, String user, String pskAuth) {
        IpsecConfWriter conf = new IpsecConfWriter(server, user, pskAuth, ProfilePrefs.loadProfileBundle(preferences, ConnectionStatus.IPSEC), preferences);

        try {
            conf.writer = new FileWriter(CONF_PATH);
            conf.writer.write("[FortiClient]\n");
            // Keys without an entry write nothing.
            for (int i = 0; i < ProfileSettings.KEYS.length; i++) {
                String key = ProfileSettings.KEYS[i];
                // The raw map holds only Entry values, so the cast is always to Entry.
                Entry entry = conf.entries.containsKey(key) ? (Entry) conf.entries.get(key) : null;
                if (entry != null) {
                    entry.writeEntry();
                }
            }
        } catch (Throwable t) {
            // a failed write is dropped; the writer is still closed below
        }
        // Closes the writer even after a failed write, then clears the field so the instance keeps
        // no reference to it.
        if (conf.writer != null) {
            try {
                conf.writer.close();
            } catch (IOException ignored) {
            }
            conf.writer = null;
        }
    }
}
