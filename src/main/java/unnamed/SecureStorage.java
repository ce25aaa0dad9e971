/*
 * Stores strings in a named SharedPreferences file after passing them through the app's encryptor,
 * and decrypts them on read; the default file name is vault-storage.
 */
package unnamed;

import android.content.SharedPreferences;
import f0.android.AndroidEnv;

public class SecureStorage {
    public final String storeName;

    public SecureStorage() {
        this("vault-storage");
    }

    public SecureStorage(String storeName) {
        this.storeName = storeName;
    }

    public final void putString(String key, String value) {
        String accessToken = AndroidEnv.encryptor.encrypt(value);

        final SharedPreferences store = AndroidEnv.app.getSharedPreferencesInstance(storeName);

        // Writes lock the preferences object so that puts made through this class do not
        // interleave their edits; apply() commits the change in the background.
        synchronized (store) {
            SharedPreferences.Editor editor = store.edit();
            editor.putString(key, accessToken);
            editor.apply();
        }
    }

    public final String getString2(String key) {
        final SharedPreferences store = AndroidEnv.app.getSharedPreferencesInstance(storeName);
        final String data = store.getString(key, null);

        // A missing key returns null without the decryptor being called.
        return data != null ? AndroidEnv.encryptor.decrypt(data) : null;
    }
}
