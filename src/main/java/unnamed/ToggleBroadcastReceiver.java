package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import f0.android.AndroidEnv;

public abstract class ToggleBroadcastReceiver extends BroadcastReceiver {

    private final String tag = "TAG";

    public final void setComponentEnabled(boolean param) {
        Class<?> cls = getClass();
        Context app = AndroidEnv.app;
        ComponentName name = new ComponentName(app, cls);
        int state = param ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        app.getPackageManager().setComponentEnabledSetting(name, state, PackageManager.DONT_KILL_APP);
    }

    public final void startBroadcastReceiver(IntentFilter filter, boolean exported) {
        setComponentEnabled(true);
        if (Build.VERSION.SDK_INT >= 33) {
            if (exported) {
                AndroidCompatHelper.registerExportedReceiver(AndroidEnv.app, this, filter);
            } else {
                AndroidCompatHelper.registerNotExportedReceiver(AndroidEnv.app, this, filter);
            }
        } else {
            AndroidEnv.app.registerReceiver(this, filter);
        }
    }

    public final void stopBroadcastReceiver() {
        setComponentEnabled(false);
        try {
            Context app = AndroidEnv.app;
            app.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // Ignored.
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
