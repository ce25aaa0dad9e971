package unnamed;

/**
 * AsyncConnect after the login form was reset (AppNavigator.connect): the tunnel starts again on
 * the first gateway that resolves.
 */
public class AsyncConnectRetry extends AsyncConnect
{
   public AsyncConnectRetry(AppNavigator navigator, Task task)
   {
      super(navigator, task);
   }
}
