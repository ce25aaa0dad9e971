package com.lanrilor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.lanrilor.androidagent.AgentAppService;
import com.lanrilor.log.SDKLogManager;
import com.lanrilor.sdk.profile.AnchorAppStatus;
import com.lanrilor.sdk.profile.ApplicationProfile;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.lanrilor.util.Logger;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * With no anchor app installed, init fails with the error that the app's start catches; with the agent's stand-in
 * handed in, the SDK reads its managed configuration, an anchor broadcast is sent on to the app's SDK service, and
 * the rolled log files are uploaded to the agent.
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
    settings.putString("tunnel_name", "office");
    AgentAppService agent = new AgentAppService(settings);
    SDKManager sdk = SDKManager.init(context, agent.asService());
    assertEquals("office", sdk.getApplicationConfiguration().getString("tunnel_name"));

    context.sendBroadcast(new Intent("com.lanrilor.sdk.BROADCAST").setPackage(context.getPackageName())
        .putExtra("message_type", "app_config"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("com.fendalor.alterel_fa.LanriLorSDKIntentService",
        context.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
    AppConfigService service = Robolectric.setupService(AppConfigService.class);
    LanriLorSDKBaseIntentService.b(service, new Intent().putExtra("message_type", "app_config"));
    assertEquals("office", service.applied.getString("tunnel_name"));

    SDKManager.initLogging(context);
    for (int i = 0; i < 100 && !SDKLogManager.INSTANCE.getDefaultLogPipeline().getAggregator().initialized(); i++) {
      Thread.sleep(50);
    }
    Logger.i("SDKManagerTest", "a line for the agent");
    // The entry is written in the background: an upload that finds the batch still empty sends nothing.
    for (int i = 0; i < 100 && agent.uploadedLogs.isEmpty(); i++) {
      sdk.uploadApplicationLogs();
      Thread.sleep(50);
    }
    assertTrue(String.join("", agent.uploadedLogs).contains("|I|SDKManagerTest|a line for the agent"));
    String[] rolled = new File(context.getFilesDir(), SDKLogManager.LOG_FOLDER).list((dir, name) -> name.matches("\\d+_\\d+\\.txt"));
    assertTrue(rolled.length > 0);
    SDKManager.deinit();
  }

  /** Keeps the configuration that an app_config message hands it, in place of the app's service (still out). */
  public static class AppConfigService extends LanriLorSDKBaseIntentService {
    Bundle applied;

    @Override public void l(Context context, AnchorAppStatus status) {}
    @Override public void p(Context context, String defaultMode, ApplicationProfile profile) {}
    @Override public void o(Bundle config) { applied = config; }
    @Override public void m(Context context, boolean sharedDeviceMode) {}
    @Override public void onClearAppDataCommandReceived(Context context, ClearReasonCode reasonCode) {}
  }
}
