package com.lanrilor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With no anchor app installed, init fails with the error that the app's start catches. */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

  @Test
  public void initWithoutAnchorAppFails() {
    Context context = RuntimeEnvironment.getApplication();
    try {
      SDKManager.init(context);
      fail("init bound to an anchor app that is not installed");
    } catch (LanriLorSDKException e) {
      assertEquals(SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE, e.getErrorCode());
    }
    assertFalse(SDKManager.isServiceConnected());
    SDKManager.deinit();
  }
}
