package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

/**
 * Picks how commands run from mode: 0 and 1 go to the two ArchTaskExecutor paths, and any other
 * value runs the command on the calling thread.
 */
public final class SwitchingExecutor implements Executor {
   public final int mode;

   public SwitchingExecutor(int mode) {
      this.mode = mode;
   }

   @Override
   public final void execute(Runnable command) {
      switch (this.mode) {
         case 0:
            ArchTaskExecutor.a(command);
            break;
         case 1:
            ArchTaskExecutor.b(command);
            break;
         default:
            command.run();
      }
   }
}
