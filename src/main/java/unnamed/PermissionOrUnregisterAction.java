package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.compose.runtime.MutableState;

public final class PermissionOrUnregisterAction implements ProducerAction {
    public final Object owner;
    public final Object host;
    public final int mode;

    public PermissionOrUnregisterAction(int mode, Object owner, Object host) {
        this.mode = mode;
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            default: {
                SandboxProfileStore owner = (SandboxProfileStore) this.owner;
                SharedPreferences prefs = owner.prefs;
                Object host = this.host;
                ((SharedPreferences) prefs).unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) host);
                break;
            }
            case 0: {
                Boolean value = Boolean.FALSE;
                ((MutableState) this.owner).setValue(value);
                int sdkInt = Build.VERSION.SDK_INT;
                Object launcher = this.host;
                if (sdkInt >= 30) {
                    Intent intent = new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                    PermissionLaunchers launchers = (PermissionLaunchers) launcher;
                    launchers.manageStorageLauncher.launch(intent);
                } else {
                    String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    PermissionLaunchers launcher1 = (PermissionLaunchers) launcher;
                    launcher1.legacyStorageLauncher.launch(permissions);
                }
                break;
            }
        }
        return NoValue.INSTANCE;
    }
}
