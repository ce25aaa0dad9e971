package unnamed;

import android.text.TextUtils;

/**
 * Switches a tunnel with several gateways to the first one that resolves, in
 * the background, then connects it on the UI thread.
 */
public class ProfileSwitchTask extends BaseAsyncTask<Void, Void, String>
{
   public final Task task;
   public final AppNavigator navigator;

   public ProfileSwitchTask(Task task, AppNavigator navigator)
   {
      this.task = task;
      this.navigator = navigator;
   }

   @Override
   protected final String doInBackground(Void... params)
   {
      try
      {
         return pickGateway(task);
      }
      catch(Exception e)
      {
         e.getMessage();
         return null;
      }
   }

   @Override
   protected final void onPostExecute(String gateway)
   {
      // Without a gateway that resolves the tunnel keeps its server.
      if (gateway != null)
      {
         task.setServer(gateway);
      }
      navigator.connect(task);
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
}
