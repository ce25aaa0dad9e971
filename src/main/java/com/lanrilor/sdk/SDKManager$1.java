/*
 * Runnable whose run() subscribes to the whole process lifecycle so that each ON_START, when the
 * app comes to the foreground, asks the SDK manager to report an operational "launch" event. The
 * observer is never removed, so it fires on every later start for the life of the process. Running
 * this more than once adds more observers and reports duplicates.
 */
package com.lanrilor.sdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lanrilor.util.Logger;

class SDKManager$1
  implements Runnable
{
  /**
   * The manager that receives every launch report from the observer.
   */
  public final SDKManager sdkManager;

  public SDKManager$1(SDKManager manager)
  {
    sdkManager = manager;
  }
  
  @Override
  public void run()
  {
    // Reports an operational data launch event whenever the process comes to the foreground
    ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver()
    {
      // A newly added observer is brought up to the current lifecycle state, so if the process is
      // already started this fires once right after registration.
      @OnLifecycleEvent(Lifecycle.Event.ON_START)
      public void onForeground()
      {
        try
        {
          Logger.d("SDKManager", "Reporting opdata launch event from Client SDK");
          // A reporting failure is logged below and not rethrown, so the observer stays registered
          // and later starts are still reported.
          sdkManager.reportOperationalDataEvent("launch");
          return;
        }
        catch (LanriLorSDKException e)
        {
          Logger.e("SDKManager", "Failed to report launch event", e);
        }
      }
    });
  }
}
