package unnamed;

import f0.android.AbstractApplication;
import f0.android.AndroidEnv;

public class AsyncConnect extends BackgroundTask
{
   public final AppNavigator navigator;
   public final Task task;

   @Override
   public final void run()
   {
      try
      {
         // Resolves on this background thread; the result and the task's label and error are
         // handed to the UI thread.
         String address = DnsResolver.resolveHostAddress(task.getHost(), task.getPort());
         String label = task.getLabel();
         String error = task.getError();
         AndroidEnv.app.runUi(new ResultSwitchRunnable(this, address, task, label, error, 1));
      }
      catch(Exception e)
      {
         // Any failure while resolving or posting switches the UI to the error state with code 24
         // instead of throwing.
         e.getMessage();
         AbstractApplication application = AndroidEnv.app;
         Task taskRef = task;
         application.runUi(new SwitchRunnable(24, this, taskRef));
      }
   }

   public AsyncConnect(AppNavigator navigator, Task task)
   {
      super();
      this.navigator = navigator;
      this.task = task;
   }
}
