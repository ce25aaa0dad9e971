package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import alterel.antivirus.Antivirus;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import f0.android.AndroidEnv;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scan schedule: the next time of a daily, weekly or monthly scan is never in the past, a monthly day beyond
 * the month's end falls on its last day, and without the exact-alarm permission the user is asked for it first.
 */
@RunWith(RobolectricTestRunner.class)
public class AvScanSchedulerTest {

  @Test
  public void dailyWeeklyAndMonthlyTimesLieAhead() {
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    Calendar daily = next("daily", "23:59", "1");
    assertEquals(23, daily.get(Calendar.HOUR_OF_DAY));
    assertEquals(59, daily.get(Calendar.MINUTE));
    Calendar weekly = next("weekly", "00:00", "2");
    assertEquals(Calendar.MONDAY, weekly.get(Calendar.DAY_OF_WEEK));
    assertTrue(weekly.getTimeInMillis() - System.currentTimeMillis() <= 7L * 24 * 3600 * 1000);
    Calendar monthly = next("monthly", "00:00", "31");
    assertEquals(monthly.getActualMaximum(Calendar.DAY_OF_MONTH), monthly.get(Calendar.DAY_OF_MONTH));
  }

  @Test
  public void withoutTheExactAlarmPermissionTheUserIsAskedAndNoAlarmIsSet() {
    ShadowAlarmManager.setCanScheduleExactAlarms(false);
    Application app = AndroidEnv.app;
    app.getSharedPreferences("av_profile", 0).edit().putBoolean("av_profile_enabled", true).commit();
    Antivirus.start();
    // The app keeps the first test's Application (AndroidEnv): its starts reach that test's instrumentation.
    Object thread = ReflectionHelpers.getField(app.getBaseContext(), "mMainThread");
    Instrumentation instrumentation = ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation");
    Intent asked = ReflectionHelpers.callInstanceMethod(shadowOf(instrumentation), "getNextStartedActivity");
    assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", asked.getAction());
    assertEquals("package:" + app.getPackageName(), asked.getDataString());
    assertNull(shadowOf(AndroidEnv.alarmManager).getNextScheduledAlarm());
  }

  static Calendar next(String type, String time, String day) {
    Application app = AndroidEnv.app;
    app.getSharedPreferences("av_profile", 0).edit().putString("av_profile_scan_schedule_type", type)
        .putString("av_profile_scan_time", time).putString("av_profile_scan_day", day).commit();
    AvScanScheduler.schedule();
    ShadowAlarmManager alarms = shadowOf(AndroidEnv.alarmManager);
    long at = alarms.getNextScheduledAlarm().getTriggerAtMs();
    assertTrue(at > System.currentTimeMillis());
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(at);
    return calendar;
  }
}
