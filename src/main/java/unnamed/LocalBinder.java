/*
 * Binder that reacts to one custom transaction code and returns false for all others, without
 * calling the superclass.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;

import alterel.vpn.service.VpnService;

public final class LocalBinder extends Binder {

  @Override
  public final boolean onTransact(int code, 
                                  Parcel data, 
                                  Parcel reply, 
                                  int flags) {
    switch (code) {
      
      /* 
       *  Transaction code 0xffffff revokes the running VPN service.
       */
      case 0xffffff: {
        VpnService r = AppServices.getVpnService();
        if (r != null)
        	r.onRevoke();
        // Reports the code as handled even when no VPN service is running.
        return true;
      }
    }
    
    return false;
  }
}
