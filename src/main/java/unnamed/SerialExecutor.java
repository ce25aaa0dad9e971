/*
 * Thread pool sized from the processor count, using a TaskQueue and a WrappedThreadFactory; idle
 * threads, core ones too, stop after 45 seconds.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SerialExecutor extends ThreadPoolExecutor {

  public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();

  public SerialExecutor() {
    // Core size is processors minus one clamped to 2..4, and the maximum is four per processor
    // plus one: 8 processors give 4 and 33, and 1 processor gives 2 and 5.
    super(Math.max(2, Math.min(AVAILABLE_PROCESSORS - 1, 4)),
        AVAILABLE_PROCESSORS * 4 + 1,
        45, TimeUnit.SECONDS,
        new TaskQueue(),
        new WrappedThreadFactory());
    allowCoreThreadTimeOut(true);
  }
}
