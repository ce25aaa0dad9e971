package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import f0.android.AndroidEnv;

import alterel.endpoint.EndpointPreferences;

import belbedor.NativeEndpoint;

/**
 * Hands the installed packages to the endpoint as its software inventory, when the profile asks
 * for one ("send_software_inventory"), on each package change.
 */
public final class InstalledAppsReceiver extends BroadcastReceiver {

    public static IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        refresh();
    }

    public final void refresh() {
        if (!NativeLoader.loaded
                || !EndpointPreferences.preferences().getBoolean("send_software_inventory", false)) {
            return;
        }
        StringBuilder apps = new StringBuilder();
        for (PackageInfo info : AndroidEnv.app.getPackageManager().getInstalledPackages(0)) {
            apps.append(info.packageName).append(';');
        }
        NativeEndpoint.setAppList(apps.toString());
    }
}
