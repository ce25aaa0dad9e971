package alterel.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import f0.android.AndroidEnv;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import unnamed.HistoryModel;
import unnamed.HistoryState;
import unnamed.ScanDefaults;
import unnamed.ScanHistoryStore;
import unnamed.ScanSummaryStore;

/**
 * The scheduled AV scan: Antivirus.start sets the exact alarm; when it fires, the receiver starts the scan as work
 * (FileUploadWorker, built by the app's worker factory), which rates the files of the storage root with the native
 * scanner (the stand-in in stubs/native: the EICAR test file is infected), records the scan in the AV history and
 * sets the next alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
  static {
    System.load(new File("../build/target/android/lib/libbelbedor.so").getAbsolutePath());
  }

  static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

  @Test
  public void theScheduledScanRunsAsWorkAndRecordsTheInfectedFile() throws Exception {
    Application app = AndroidEnv.app;
    // The device runs the app in its own process, which WorkManager takes for its default one.
    app.getApplicationInfo().processName = app.getPackageName();
    ShadowApplication.setProcessName(app.getPackageName());
    // The AV profile as the configuration saves it: scans on, daily at 02:30, text files.
    app.getSharedPreferences("av_profile", 0).edit().putBoolean("av_profile_enabled", true)
        .putString("av_profile_scan_time", "02:30").putStringSet("av_profile_cloud_scan_custom_extension_list", Set.of("txt"))
        .commit();
    File folder = new File(app.getExternalFilesDir(null).getPath().split("/Android/")[0], "Download");
    folder.mkdirs();
    write(new File(folder, "notes.txt"), "shopping list");
    write(new File(folder, "letter.txt"), "Dear reader");
    write(new File(folder, "eicar.txt"), EICAR);

    ShadowAlarmManager alarms = shadowOf(AndroidEnv.alarmManager);
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    Antivirus.start();
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
    assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
    Calendar at = Calendar.getInstance();
    at.setTimeInMillis(alarm.getTriggerAtMs());
    assertEquals(2, at.get(Calendar.HOUR_OF_DAY));
    assertEquals(30, at.get(Calendar.MINUTE));
    PendingIntent operation = alarm.operation;
    assertEquals(1001, shadowOf(operation).getRequestCode());
    assertEquals("com.fendalor.ACTION_SCAN", shadowOf(operation).getSavedIntent().getAction());

    // The alarm fires: the scan runs as the unique work "file-upload-worker".
    operation.send();
    ShadowLooper.idleMainLooper();
    WorkInfo info = awaitFinished(WorkManager.getInstance(app));
    assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    assertTrue(info.getTags().contains("AVFullScan"));

    // The history lists the scan (an alert: the profile does not quarantine), with the infected file left on disk.
    HistoryState history = ScanHistoryStore.step(new ScanHistoryStore(app), true);
    assertEquals(1, history.history.size());
    assertEquals(HistoryModel.EntryKind.Alert, history.history.values().iterator().next().kind);
    Set<String> files = app.getSharedPreferences("av_scan_history", 0).getAll().values().stream()
        .map(v -> (Set<?>) v).findFirst().get().stream().map(Object::toString).collect(java.util.stream.Collectors.toSet());
    assertEquals(Set.of(new File(folder, "eicar.txt").getPath()), files);
    ScanDefaults summary = ScanSummaryStore.readSummary(app.getSharedPreferences("av_scan_summary", 0));
    assertEquals(3, summary.filesSubmitted);
    assertEquals(2, summary.cleanFiles);
    assertEquals(1, summary.zeroDays);

    // The next scan is scheduled again.
    assertEquals(1001, shadowOf(alarms.getNextScheduledAlarm().operation).getRequestCode());
  }

  static WorkInfo awaitFinished(WorkManager workManager) throws Exception {
    long end = System.currentTimeMillis() + 60_000;
    while (System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("file-upload-worker").get();
      if (!infos.isEmpty() && infos.get(0).getState().isFinished()) {
        return infos.get(0);
      }
      Thread.sleep(100);
    }
    throw new AssertionError("the scan did not finish");
  }

  static void write(File file, String text) throws Exception {
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(text.getBytes(StandardCharsets.US_ASCII));
    }
  }
}
