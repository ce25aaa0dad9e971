package unnamed;

/**
 * Switches a tunnel with several gateways to the first one that resolves (AsyncConnect's pick), in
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
         return AsyncConnect.pickGateway(task);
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
}
