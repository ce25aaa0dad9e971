package unnamed;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.util.Enumeration;

import f0.android.AndroidEnv;

import alterel.app.AppSettings;

/**
 * Asks for the password of a picked PKCS#12 file and stores the certificate in the current
 * tunnel ("ssl.cert" or "ipsec.cert"), named after the file.
 */
public final class CertificateImport extends PasswordInputDialog {
    public final Uri uri;

    public CertificateImport(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void onPasswordEntered(String password) {
        Task task = AppSettings.applicationState.tunnel;
        byte[] data = FileUtils.readUriBytes(uri);
        if (data == null) {
            AndroidEnv.showToastResource(StringResources.error_bad_certificate_format);
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(new ByteArrayInputStream(data), password.toCharArray());
            Enumeration<String> aliases = keyStore.aliases();
            String alias = aliases.hasMoreElements() ? aliases.nextElement() : "";
            String name = uri.getLastPathSegment();
            name = name == null ? alias : name.substring(name.lastIndexOf('/') + 1).replace(".p12", "");
            String key = task.type == ConnectionStatus.SSL ? "ssl.cert" : "ipsec.cert";
            CertificateStore.saveCertificate(task.getPreferences(), key, data, password, alias, name);
            AppState.refresh();
        } catch (Exception e) {
            AndroidEnv.showToastResource(StringResources.importcert_wrong_password);
        }
    }
}
