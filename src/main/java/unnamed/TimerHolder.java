/*
 * Holds an optional Timer; cancelTimer stops and purges it, then clears the field, and does
 * nothing harmful when it is already null.
 */
package unnamed;

import java.util.Timer;

public final class TimerHolder {
  public Timer timer;
  
  public final void cancelTimer() {
    Timer timer = this.timer;
    if (timer != null) {
      timer.cancel();
      this.timer.purge();
    } 
    this.timer = null;
  }
}
