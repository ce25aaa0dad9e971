package alterel.sandbox.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import belbedor.SandboxAppliance;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import alterel.app.AppSettings;
import alterel.main.main.MainActivity;
import unnamed.AvScanner;
import unnamed.ConnectionType;
import unnamed.ContextFunction;
import unnamed.ExtensionRules;
import unnamed.FileRatingsStore;
import unnamed.HistoryModel;
import unnamed.NavigationTarget;
import unnamed.SandboxExceptions;
import unnamed.SandboxHistoryEntry;
import unnamed.SandboxInclusions;
import unnamed.SandboxProfile;
import unnamed.SandboxProfileStore;
import unnamed.ScanHistoryStore;

/**
 * The sandbox page's scan: the files of a folder are rated by the sandbox appliance at the
 * profile's address (the stand-in on this machine), the EICAR file is flagged and listed in the
 * history; a second scan takes the stored ratings without uploading again.
 */
@RunWith(RobolectricTestRunner.class)
public class SandboxScanTest {

  @Test
  public void scanRatesFlagsAndRemembers() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The app's own process, as Android names it: WorkManager runs work only there.
    app.getApplicationInfo().processName = app.getPackageName();
    org.robolectric.shadows.ShadowApplication.setProcessName(app.getPackageName());
    new SandboxProfileStore(app).saveProfile(new SandboxProfile("localhost", true, ConnectionType.Appliance, 10L, false,
        new HistoryModel(HistoryModel.EntryKind.Alert, HistoryModel.Status.Allow), new SandboxExceptions(),
        new SandboxInclusions(), new ExtensionRules(Set.of("txt"), Set.of(), Set.of())));
    File root = ((List<File>) new ContextFunction(app, 7).invoke()).get(0);
    File folder = new File(root, "Download/scan");
    folder.mkdirs();
    File clean = write(new File(folder, "notes.txt"), "meeting notes");
    File other = write(new File(folder, "list.txt"), "milk, bread");
    File bad = write(new File(folder, "eicar.txt"), SandboxAppliance.EICAR);
    write(new File(folder, "photo.jpg"), "not a submitted extension");

    Robolectric.buildActivity(MainActivity.class).setup();
    AppSettings.applicationState.setCurrentMode(null);
    NavigationTarget.SANDBOX_SCAN.navigate(AppSettings.applicationState);
    ShadowLooper.idleMainLooper();

    int uploads = SandboxAppliance.uploads.get();
    scan(app);
    FileRatingsStore ratings = new FileRatingsStore(app);
    assertEquals(uploads + 3, SandboxAppliance.uploads.get());
    assertEquals(3, (int) ratings.get(false));
    TreeHistory history = new TreeHistory(new ScanHistoryStore(app).sandboxHistory().lastEntry().getValue());
    assertEquals(List.of(bad.getPath()), history.entry.getAlert());
    assertTrue(bad.exists());

    scan(app);
    assertEquals(uploads + 3, SandboxAppliance.uploads.get());
    assertEquals(List.of(bad.getPath()), new ScanHistoryStore(app).sandboxHistory().lastEntry().getValue().getAlert());
  }

  private static final class TreeHistory {
    final SandboxHistoryEntry entry;
    TreeHistory(SandboxHistoryEntry entry) { this.entry = entry; }
  }

  static File write(File file, String text) throws Exception {
    Files.write(file.toPath(), text.getBytes("ISO-8859-1"));
    return file;
  }

  static void scan(Application app) throws Exception {
    new AvScanner(WorkManager.getInstance(app), true).startScan(false, false, false);
    awaitWork(app);
  }

  /** Waits for the scan work to end, letting the main thread run meanwhile. */
  static WorkInfo awaitWork(Application app) throws Exception {
    long end = System.currentTimeMillis() + 30000;
    while (System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper();
      List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(AvScanner.UNIQUE_WORK_NAME).get();
      if (!infos.isEmpty() && infos.get(0).getState().isFinished()) {
        assertEquals(WorkInfo.State.SUCCEEDED, infos.get(0).getState());
        return infos.get(0);
      }
      Thread.sleep(50);
    }
    throw new AssertionError("the scan did not end");
  }
}
