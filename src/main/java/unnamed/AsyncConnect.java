package unnamed;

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
         // Resolves through the tunnel's DNS servers on this background thread; the address and
         // the task's credentials are handed to the UI thread, which starts the tunnel.
         String address = DnsResolver.resolveHostAddress(task.getResolverConfig(), task.getServer());
         String user = task.getDefaultUsername();
         String password = task.getDefaultPassword();
         AndroidEnv.app.runUi(new ResultSwitchRunnable(this, address, task, user, password));
      }
      catch(Exception e)
      {
         // Any failure while resolving or posting starts the tunnel to its host instead of
         // throwing.
         e.getMessage();
         AndroidEnv.app.runUi(new ResultSwitchRunnable(this, task.getHost(), task, task.getDefaultUsername(), task.getDefaultPassword()));
      }
   }

   public AsyncConnect(AppNavigator navigator, Task task)
   {
      super();
      this.navigator = navigator;
      this.task = task;
   }
}
