package com.lanrilor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import com.fendalor.alterel_fa.LanriLorSDKIntentService;
import com.lanrilor.androidagent.AgentAppService;
import com.lanrilor.log.SDKLogManager;
import com.lanrilor.util.Logger;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.PreferenceRegistry;
import unnamed.SdkHolder;

/**
 * With no anchor app installed, init fails with the error that the app's start catches; with the agent's stand-in
 * handed in, the app applies the managed configuration that the agent gives when an anchor broadcast reaches its SDK
 * service, and the rolled log files are uploaded to the agent.
 */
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

  @Test
  public void agentStandInGivesConfigurationAndTakesLogUpload() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Bundle settings = new Bundle();
    settings.putString("user_name", "alex");
    AgentAppService agent = new AgentAppService(settings);
    PackageInfo agentApp = new PackageInfo();
    agentApp.packageName = "com.lanrilor.androidagent";
    shadowOf(context.getPackageManager()).installPackage(agentApp);
    SDKManager sdk = SDKManager.init(context, agent.asService());
    // The app's start (SdkInitTask) keeps the manager that init returns.
    SdkHolder.sdkManager = sdk;

    context.sendBroadcast(new Intent("com.lanrilor.sdk.BROADCAST").setPackage(context.getPackageName())
        .putExtra("message_type", "app_config"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("com.fendalor.alterel_fa.LanriLorSDKIntentService",
        context.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
    Robolectric.setupService(LanriLorSDKIntentService.class).onHandleWork(new Intent().putExtra("message_type", "app_config"));
    // With its queue empty, the service's work loop ends: dequeueWork answers null.
    assertNull(Robolectric.setupService(LanriLorSDKIntentService.class).dequeueWork());
    assertEquals("alex", PreferenceRegistry.profileStore.getPreferences().getString("mdm.user-name", null));

    SDKManager.initLogging(context);
    for (int i = 0; i < 600 && !SDKLogManager.INSTANCE.getDefaultLogPipeline().getAggregator().initialized(); i++) {
      Thread.sleep(50);
    }
    Logger.i("SDKManagerTest", "a line for the agent");
    // The entry is written in the background: an upload that finds the batch still empty sends nothing.
    for (int i = 0; i < 600 && agent.uploadedLogs.isEmpty(); i++) {
      sdk.uploadApplicationLogs();
      Thread.sleep(50);
    }
    assertTrue(String.join("", agent.uploadedLogs).contains("|I|SDKManagerTest|a line for the agent"));
    String[] rolled = new File(context.getFilesDir(), SDKLogManager.LOG_FOLDER).list((dir, name) -> name.matches("\\d+_\\d+\\.txt"));
    assertTrue(rolled.length > 0);
    SDKManager.deinit();
    SdkHolder.sdkManager = null;
  }
}
