/*
 * Holds one network callback that, when a network's capabilities change, re-checks on-net status
 * and applies the profile once that network is validated.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import alterel.endpoint.Endpoint;
import alterel.webfilter.WebFilter;

public class EndpointNetworkListener
{
   public final NetworkStateCallback callback = new NetworkStateCallback(0);

   public class NetworkStateCallback extends ConnectivityManager.NetworkCallback
   {
      /**
       * The int argument is ignored; it only routes to the private no-argument constructor.
       */
      public NetworkStateCallback(int i)
      {
         this();
      }

      @Override
      public final void onCapabilitiesChanged(final Network network, final NetworkCapabilities capabilities)
      {
         final boolean isWebFilterEnabled = WebFilter.isEnabled();                // Is web filter enabled?
         final boolean wFSupportsVPNTransports = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);     // Is the network a VPN?
         // Acts only on a validated network, and while the web filter is on, only if that network
         // also has VPN transport; for example, filter on and no VPN transport skips the check,
         // while filter off runs it for any validated network.
         if(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            && (!isWebFilterEnabled || wFSupportsVPNTransports))
         {
            Endpoint.testOnnetStatusAndApplyProfile();
         }
      }  //  public void onCapabilitiesChanged (Network network, NetworkCapabilities capabilities)

      private NetworkStateCallback()
      {
      }
   }  //  public class NetworkStateCallback extends ConnectivityManager.NetworkCallback
}  //  public class EndpointNetworkListener
