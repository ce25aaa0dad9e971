package alterel.endpoint;

import static org.junit.Assert.assertEquals;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import alterel.app.AlteRelApplication;

/**
 * A registered endpoint rings its server on each start of the app. The start's last step,
 * AlteRelApplication.initialize (the start flow's and the start broadcast's), brings the app's parts up
 * for good: this class, with its own process, holds only that start.
 */
@RunWith(RobolectricTestRunner.class)
public class EndpointStartTest {

  @Test
  public void ringCommandRunsOnStart() throws Exception {
    Endpoint.prefer("ems.example.test", null, null, null, "INVITE-42");
    Endpoint.setEnabled(true);
    // The app runs in its default process, named as Android names it (WorkManager runs its work only there).
    RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
    AlteRelApplication.initialize();
    WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    WorkInfo.State state = null;
    for (int i = 0; i < 600 && state != WorkInfo.State.SUCCEEDED; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
      List<WorkInfo> ring = work.getWorkInfosForUniqueWork("endpoint_ring_command_on_start").get();
      state = ring.isEmpty() ? null : ring.get(0).getState();
    }
    assertEquals(WorkInfo.State.SUCCEEDED, state);
  }
}
