package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scan work's state as the scan page shows it: the progress counts that the worker publishes, the sandbox
 * being busy while it runs, and why queued work waits (Wi-Fi, any network, or another reason).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanStatusMapperTest {
  final List<ScanStatus> shown = new ArrayList<>();

  @Test
  public void runningWorkShowsItsProgressAndABusySandbox() throws Exception {
    map(info(WorkInfo.State.RUNNING, new ScanProgress(3, 2, 1, 1, false).toWorkData(), NetworkType.NOT_REQUIRED, -256));
    ScanStatus status = shown.get(0);
    assertEquals(WorkInfo.State.RUNNING, status.getState());
    assertNull(status.getScanError());
    assertEquals(new ScanProgress(3, 2, 1, 1, false), status.getProgress());
    assertTrue(status.isEnabled());
    map(info(WorkInfo.State.RUNNING, new ScanProgress(3, 2, 1, 1, true).toWorkData(), NetworkType.NOT_REQUIRED, -256));
    assertEquals(ScanStatus.ScanStatusKind.SandboxBusy, shown.get(1).getScanError());
  }

  @Test
  public void queuedWorkTellsWhatItWaitsFor() throws Exception {
    map(info(WorkInfo.State.ENQUEUED, Data.EMPTY, NetworkType.UNMETERED, 7));
    map(info(WorkInfo.State.ENQUEUED, Data.EMPTY, NetworkType.CONNECTED, 7));
    map(info(WorkInfo.State.ENQUEUED, Data.EMPTY, NetworkType.CONNECTED, -256));
    map(info(WorkInfo.State.SUCCEEDED, Data.EMPTY, NetworkType.CONNECTED, -256));
    assertEquals(ScanStatus.ScanStatusKind.WifiConstraintNotMet, shown.get(0).getScanError());
    assertEquals(ScanStatus.ScanStatusKind.NoNetworkConnectivity, shown.get(1).getScanError());
    assertEquals(ScanStatus.ScanStatusKind.EnqueuedCatchAll, shown.get(2).getScanError());
    assertNull(shown.get(3).getScanError());
    assertEquals(new ScanProgress(), shown.get(3).getProgress());
    // No work yet: nothing is shown.
    new ScanStatusMapper(collector(), new AvScanner(null, false)).emit(Collections.emptyList(), continuation());
    assertEquals(4, shown.size());
  }

  void map(WorkInfo info) {
    new ScanStatusMapper(collector(), new AvScanner(null, true)).emit(Collections.singletonList(info), continuation());
  }

  static WorkInfo info(WorkInfo.State state, Data progress, NetworkType network, int stopReason) {
    Constraints constraints = new Constraints.Builder().setRequiredNetworkType(network).build();
    return new WorkInfo(UUID.randomUUID(), state, Collections.emptySet(), Data.EMPTY, progress, 0, 0, constraints, 0, null,
        Long.MAX_VALUE, stopReason);
  }

  FlowCollector<ScanStatus> collector() {
    return (value, continuation) -> {
      shown.add(value);
      return Unit.INSTANCE;
    };
  }

  static Continuation<Unit> continuation() {
    return new Continuation<Unit>() {
      @Override
      public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
      }

      @Override
      public void resumeWith(Object result) {
      }
    };
  }
}
