/*
 * Works out when the next scheduled scan should run and sets one exact wake-up alarm for that
 * moment. It reads the scan configuration, splits the time string on a colon into hour and minute,
 * and parses the day string as a number. The schedule type then fixes the date: tomorrow, next
 * week or next month once today's slot has passed. The alarm sends a broadcast to the scheduler
 * receiver with a fixed action and request code.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

import alterel.start.BroadcastAvSchedulerReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AvScanScheduler {
    public static final int ALARM_TYPE;

    static {
        ALARM_TYPE = 0;
        new AvScanScheduler();
    }

    private AvScanScheduler() {
    }

    public static final void schedule() {
        AbstractApplication app = AndroidEnv.app;
        Intrinsics.checkNotNullExpressionValue(app, "APPLICATION");
        ScanConfig config = new ScanConfigLoader(app).load();

        String startTime = config.scanTime; // "hour:minute"
        String day = config.scanDay;

        // A part that is not a number becomes 0, so "7:xx" gives hour 7 and minute 0, and at least
        // two parts are needed because index 1 is read below.
        Iterable<String> startTimeSplit = StringsKt.split(startTime, new String[]{":"}, false, 0);
        List<Integer> startTimeDigits = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(startTimeSplit, 10));
        for (String timeString : startTimeSplit) {
            Integer number = StringsKt.toIntOrNull(timeString);
            startTimeDigits.add(number != null ? number : 0);
        }

        int hour = startTimeDigits.get(0);
        int minute = startTimeDigits.get(1);

        Integer fallbackIntegerDay = StringsKt.toIntOrNull(day);
        // The same number is a Calendar day of week in weekly mode, where 1 is Sunday, and a day
        // of month in monthly mode.
        int intDay = fallbackIntegerDay != null ? fallbackIntegerDay : 1; // Default to 1 if invalid

        // Starts from the current date and moment, and only the time-of-day fields are replaced,
        // so the candidate falls on today.
        Calendar scheduleTime = Calendar.getInstance();
        scheduleTime.set(Calendar.HOUR_OF_DAY, hour);
        scheduleTime.set(Calendar.MINUTE, minute);
        scheduleTime.set(Calendar.SECOND, 0);
        scheduleTime.set(Calendar.MILLISECOND, 0);

        switch (config.scanScheduleType) {
            case Daily:
                // before is strict, so a time already passed rolls over: 08:00 checked at 09:30
                // becomes 08:00 tomorrow.
                if (scheduleTime.before(Calendar.getInstance())) {
                    scheduleTime.add(Calendar.DAY_OF_MONTH, 1);
                }
                break;
            case Weekly:
                // Setting DAY_OF_WEEK stays inside the current week and can land in the past; for
                // example day 2 (Monday) set on a Wednesday gives this week's Monday, so one week
                // is added.
                scheduleTime.set(Calendar.DAY_OF_WEEK, intDay);
                if (scheduleTime.before(Calendar.getInstance())) {
                    scheduleTime.add(Calendar.WEEK_OF_YEAR, 1);
                }
                break;
            case Monthly:
                // Clamps to the month's length, so day 31 in a 30-day month becomes the 30th.
                int maxDays = scheduleTime.getActualMaximum(Calendar.DAY_OF_MONTH);
                scheduleTime.set(Calendar.DAY_OF_MONTH, Math.min(intDay, maxDays));
                if (scheduleTime.before(Calendar.getInstance())) {
                    scheduleTime.add(Calendar.MONTH, 1);
                    // Re-clamped after the move because the next month may be longer: April 30
                    // plus one month is May 30, then min(31, 31) sets May 31.
                    maxDays = scheduleTime.getActualMaximum(Calendar.DAY_OF_MONTH);
                    scheduleTime.set(Calendar.DAY_OF_MONTH, Math.min(intDay, maxDays));
                }
                break;
            default:
                throw new IllegalArgumentException("Invalid scan type: " + config + ".scanScheduleType. Must be daily, weekly, or monthly.");
        }

        AbstractApplication application = AndroidEnv.app;

        Intent intent = new Intent(application, BroadcastAvSchedulerReceiver.class).setAction("com.fendalor.ACTION_SCAN");
        int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 1001 with the same component and action matches any earlier PendingIntent,
        // and FLAG_UPDATE_CURRENT reuses it, so a repeated call replaces the earlier alarm rather
        // than adding a second one.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(application, 1001, intent, flags);

        // RTC_WAKEUP uses wall-clock milliseconds and wakes the device, and this call lets the
        // alarm fire in idle mode too, once.
        AndroidEnv.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduleTime.getTimeInMillis(), pendingIntent);
    }
}
