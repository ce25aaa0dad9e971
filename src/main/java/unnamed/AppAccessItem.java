package unnamed;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

/**
 * App access: exact alarms and reminders (the manifest's SCHEDULE_EXACT_ALARM), which the
 * scheduled antivirus scan needs.
 */
public class AppAccessItem extends StoragePermission {

    public AppAccessItem() {
        addPermission("android.permission.SCHEDULE_EXACT_ALARM", AndroidEnv.resources.getString(StringResources.permission_alarm));
    }

    // The alarm permission is a special app access that the system grants apart from runtime
    // permissions; from API level 31 on, AlarmManager tells whether it is held.
    @Override
    public boolean isGranted(AbstractActivity activity, String permission) {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        return alarmManager != null && alarmManager.canScheduleExactAlarms();
    }
}
