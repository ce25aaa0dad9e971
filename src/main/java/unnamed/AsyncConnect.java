package unnamed;

import android.text.TextUtils;

import f0.android.AndroidEnv;

/**
 * Connects a tunnel that has further gateways: on this background thread it picks the first
 * gateway of the server and the server list whose host resolves, then starts the tunnel to it on
 * the UI thread.
 */
public class AsyncConnect extends BackgroundTask
{
   public final AppNavigator navigator;
   public final Task task;

   @Override
   public final void run()
   {
      try
      {
         String gateway = pickGateway(task);
         if (gateway != null)
         {
            task.setServer(gateway);
         }
      }
      catch(Exception e)
      {
         // A failure while resolving keeps the tunnel's server instead of throwing.
         e.getMessage();
      }
      AndroidEnv.app.runUi(new Runnable()
      {
         @Override
         public void run()
         {
            navigator.startTunnel(task, task.getUsername(), task.getDefaultUsername(), task.getDefaultPassword());
         }
      });
   }

   /**
    * The first gateway, the tunnel's server ahead of its server list, whose host resolves to an
    * address; null when none does.
    */
   public static String pickGateway(Task task)
   {
      String list = task.getServer() + ";" + task.getServerList();
      for (String gateway : list.split(";"))
      {
         gateway = gateway.trim();
         if (TextUtils.isEmpty(gateway))
         {
            continue;
         }
         // The cached address stands for the gateway picked before: each gateway is resolved anew.
         DnsResolver.cachedAddress = "";
         if (DnsResolver.resolveHostAddress(null, gateway) != null)
         {
            return gateway;
         }
      }
      return null;
   }

   public AsyncConnect(AppNavigator navigator, Task task)
   {
      super();
      this.navigator = navigator;
      this.task = task;
   }
}
