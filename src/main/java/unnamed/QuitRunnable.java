/*
 * Polls once a second until the app can exit. Once quitting is requested and no connection or VPN
 * service is active, it shuts down app state. If a live activity remains, it sends that activity
 * back, finishes it and polls again. With no unterminated activity left, it ends the process.
 */
package unnamed;

import f0.android.AbstractActivity;
import f0.android.ActivityController;
import f0.android.AndroidEnv;

import alterel.app.AlteRelApplication;

public final class QuitRunnable extends BackgroundTask {
  public final ActivityController owner;
  
  public QuitRunnable(ActivityController owner) {
    this.owner = owner;
  }
  
  public final void run() {
    AbstractActivity activity = this.owner.getActivity();
    quit: {
      if (AlteRelApplication.isQuitting()) {
        synchronized (AppServices.lock) {
          // Any active connection, or a running VPN service, puts the quit off until the next
          // poll.
          if (AppServices.currentConnection != AppServices.idleConnection || 
            AppServices.vpnService != null)
            break quit; 
        } 
        AppState2.shutdown();
        if (activity != null && !activity.isTerminated()) {
          activity.moveTaskToBack(true);
          activity.finish();
          // Waits one more second so the finished activity can terminate; the next pass calls
          // shutdown again before exiting.
          AndroidEnv.app.runUi(new QuitRunnable(this.owner), 1000L);
          return;
        } 
        System.runFinalization();
        System.exit(0);
        return;
      } 
    } 
    // not ready to quit yet: check again in a second
    AndroidEnv.app.runUi(new QuitRunnable(this.owner), 1000L);
  }
}
