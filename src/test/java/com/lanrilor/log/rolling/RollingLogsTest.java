package com.lanrilor.log.rolling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrilor.log.BaseLogRequest;
import com.lanrilor.log.LogLevelFilter;
import com.lanrilor.log.LogTemplate;
import com.lanrilor.log.Request;
import com.lanrilor.log.Schema;
import com.lanrilor.log.interfaces.LogRequestListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rolling log files: a batch rolls when full or on demand into "<start>_<end>.txt", an empty batch is dropped,
 * only the newest rolled files are kept; retrieval selects rolled files by time and hands them to requests.
 */
@RunWith(RobolectricTestRunner.class)
public class RollingLogsTest {
  private static final long DAYS_3 = 3 * 24 * 3600 * 1000L;
  private File folder;
  private long t;

  @Before
  public void setUp() {
    folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs");
    folder.mkdirs();
    t = System.currentTimeMillis();
  }

  @Test
  public void fullBatchRollsAndGoesToTheUpdateListener() throws Exception {
    RollingFileAggregator aggregator = started(new Schema(folder.getPath(), true, 10000, 1, DAYS_3, 10));
    List<String> rolled = new CopyOnWriteArrayList<>();
    aggregator.setLogUpdateListener(path -> {
      rolled.add(path);
      return Unit.INSTANCE;
    });
    char[] pad = new char[95];
    Arrays.fill(pad, '.');
    for (int i = 0; i < 200; i++) {
      aggregator.write(String.format("%03d ", i) + new String(pad));
    }
    waitFor(() -> !rolled.isEmpty());
    File file = new File(rolled.get(0));
    assertTrue(file.getName().matches("\\d+_\\d+\\.txt"));
    assertTrue(file.length() >= 10000 - 1);
    List<String> lines = Files.readAllLines(file.toPath());
    assertTrue(lines.get(0).startsWith("000 "));
    assertEquals(lines.size() * 100L, file.length());
  }

  @Test
  public void rollOnDemandKeepsTheNewestFilesAndDropsAnEmptyBatch() throws Exception {
    write(rolledName(4, 3), "a");
    write(rolledName(3, 2), "b");
    write(rolledName(2, 1), "c");
    write((t - 1000) + "_active.txt", "d\n");
    RollingFileAggregator aggregator = started(new Schema(folder.getPath(), true, 512000, 32768, DAYS_3, 2));

    File rolled = new File(aggregator.get(Request.ActiveBatchRequest.INSTANCE).get(0));
    assertTrue(rolled.getName().matches((t - 1000) + "_\\d+\\.txt"));
    assertEquals("d\n", new String(Files.readAllBytes(rolled.toPath())));
    assertNull(aggregator.get(Request.ActiveBatchRequest.INSTANCE));

    String[] left = folder.list();
    Arrays.sort(left);
    assertEquals(3, left.length);
    assertEquals(rolledName(2, 1), left[0]);
    assertEquals(rolled.getName(), left[1]);
    assertTrue(left[2].endsWith("_active.txt"));
  }

  @Test
  public void retrievalByTimeAndByRequest() throws Exception {
    write(rolledName(3, 2), "a");
    write(rolledName(2, 1), "b");
    write((t - 1000) + "_active.txt", "c\n");
    RollingFileAggregator aggregator = new RollingFileAggregator(new Schema(folder.getPath(), true, 512000, 32768, DAYS_3, 10));
    DefaultLogPipeline pipeline = new DefaultLogPipeline(new LogLevelFilter(4), new LogTemplate(), aggregator);
    pipeline.init();
    waitFor(aggregator::initialized);

    // from 0: rolled by the end; to 0: started from the start; else started within [from, to). Never the active file.
    assertEquals(List.of(path(rolledName(3, 2))), aggregator.get(new Request.TimeIntervalRequest(0, t - 2000)));
    assertEquals(List.of(path(rolledName(2, 1))), aggregator.get(new Request.TimeIntervalRequest(t - 2000, 0)));
    assertEquals(List.of(path(rolledName(3, 2))), aggregator.get(new Request.TimeIntervalRequest(t - 3000, t - 2000)));

    // A snapshot gets the rolled files and the active batch, then completes; a file it takes is discarded.
    DefaultLogRetriever retriever = new DefaultLogRetriever(pipeline);
    Recorder snapshot = new Recorder(true);
    retriever.processRequest(new BaseLogRequest(), snapshot);
    waitFor(() -> snapshot.completions.get() == 1);
    assertEquals(3, snapshot.files.size());
    assertTrue(snapshot.files.containsAll(List.of(rolledName(3, 2), rolledName(2, 1))));
    assertEquals(1, folder.list().length);

    // A timed request completes only when closed, with the active batch.
    BaseLogRequest timedRequest = new BaseLogRequest();
    timedRequest.setLogAction(2);
    Recorder timed = new Recorder(false);
    retriever.processRequest(timedRequest, timed);
    try (FileWriter active = new FileWriter(folder.listFiles()[0], true)) {
      active.write("e\n");
    }
    retriever.closeRequest(timedRequest);
    waitFor(() -> timed.completions.get() > 0);
    assertEquals(1, timed.completions.get());
    assertEquals(1, timed.files.size());
    assertTrue(new File(folder, timed.files.get(0)).exists());
  }

  private RollingFileAggregator started(Schema schema) throws InterruptedException {
    RollingFileAggregator aggregator = new RollingFileAggregator(schema);
    aggregator.init();
    waitFor(aggregator::initialized);
    return aggregator;
  }

  private String rolledName(int startSecondsAgo, int endSecondsAgo) {
    return (t - startSecondsAgo * 1000L) + "_" + (t - endSecondsAgo * 1000L) + ".txt";
  }

  private String path(String name) {
    return folder.getPath() + File.separator + name;
  }

  private void write(String name, String text) throws IOException {
    Files.write(new File(folder, name).toPath(), text.getBytes());
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(25);
    }
    assertTrue(condition.getAsBoolean());
  }

  private static final class Recorder implements LogRequestListener {
    final boolean take;
    final List<String> files = new CopyOnWriteArrayList<>();
    final AtomicInteger completions = new AtomicInteger();

    Recorder(boolean take) {
      this.take = take;
    }

    @Override
    public boolean next(String file, BaseLogRequest request) {
      files.add(new File(file).getName());
      return take;
    }

    @Override
    public void onCompleted() {
      completions.incrementAndGet();
    }

    @Override
    public void onError(Throwable throwable) {
    }
  }
}
