package com.lanrilor.sdk;

import com.lanrilor.sdk.profile.IOnConfigurationChangeListener;

import java.util.Map;

class SDKProfileManager$1
  implements Runnable
{
  public final SDKProfileManager manager;
  public final IOnConfigurationChangeListener listener;
  public final Map changedGroups;

  /**
   * Posted to each listener's handler. All listeners share the same changedGroups map, so a
   * listener that changes it affects the others.
   */
  public SDKProfileManager$1(SDKProfileManager manager, IOnConfigurationChangeListener listener, Map changedGroups)
  {
    this.manager = manager;
    this.listener = listener;
    this.changedGroups = changedGroups;
  }
  
  @Override
  public void run()
  {
    // Reads the profile at run time so the listener gets the latest one
    listener.onConfigurationChanged(manager.profile, changedGroups);
  }
}
