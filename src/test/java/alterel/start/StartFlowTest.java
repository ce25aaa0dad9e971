package alterel.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSslErrorHandler;
import org.robolectric.util.ReflectionHelpers;
import alterel.app.AlteRelApplication;
import alterel.endpoint.Endpoint;
import alterel.endpoint.EndpointPreferences;
import alterel.endpoint.EndpointService;
import alterel.main.main.LoginPageActivity;
import alterel.main.main.MainActivity;
import f0.android.AbstractApplication;
import f0.android.AndroidEnv;
import unnamed.AccessStartPage;
import unnamed.ActivityStartHolder;
import unnamed.AccountStore;
import unnamed.BackgroundTask;
import unnamed.BatteryOptimizationPrompt;
import unnamed.ConfigFlags;
import unnamed.ConnectionOwner;
import unnamed.OverlayPermissionPrompt;
import unnamed.PrivacyLinkSpan;
import unnamed.PrivacyPolicyDialog;
import unnamed.ProfileFinder;
import unnamed.PromptFactory;
import unnamed.SdkHolder;
import unnamed.StartActivityState;
import unnamed.StoragePermission;
import unnamed.ViewIds;
import unnamed.WebFilterSettings;
import unnamed.WebFilterSetupDialog;

/**
 * The start flow, from the launcher: each step through its own dialog's buttons, to the screen it ends on. The native
 * libraries' calls do nothing (belbedor, rennerel instrumented), as they have no stand-in yet. Each test is a start of
 * its own program, so each has a sandbox of its own (the last package, which holds no class, only keys it): AndroidEnv
 * keeps the first application for good, and Robolectric shares a sandbox between tests of one config.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
  private final List<ActivityController<?>> started = new ArrayList<>();
  private ActivityController<StartActivity> startController;

  /** Starts the launcher activity (StartAppTest checks that the manifest names it) as Android does. */
  private Activity launch() {
    startController = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    ShadowLooper.idleMainLooper();
    return startController.get();
  }

  @Before
  public void fresh() {
    // The device's settings screen for the overlay permission.
    ComponentName settings = new ComponentName("android.settings", "Overlay");
    IntentFilter filter = new IntentFilter("android.settings.action.MANAGE_OVERLAY_PERMISSION");
    filter.addDataScheme("package");
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(settings);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(settings, filter);
  }

  @Test
  @Config(instrumentedPackages = {"belbedor", "rennerel", "start.flow"})
  public void eachStepInTurnToTheLoginPage() throws Exception {
    Activity start = launch();
    assertShown(PrivacyPolicyDialog.class);
    press("Agree");

    ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
    assertEquals(10, asked.requestCode);
    // A device asks only for what the manifest declares.
    assertTrue(declared().containsAll(Arrays.asList(asked.requestedPermissions)));
    int[] granted = new int[asked.requestedPermissions.length];
    start.onRequestPermissionsResult(10, asked.requestedPermissions, granted);
    ShadowLooper.idleMainLooper();

    assertShown(OverlayPermissionPrompt.class);
    press("Continue");
    answerSettings(start, 55);

    assertShown(BatteryOptimizationPrompt.class);
    press("Continue");
    answerSettings(start, 56);
    // The settings screens of these two steps list only an app that declares their permission.
    assertTrue(declared().containsAll(Arrays.asList(Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)));

    assertShown(ConnectionOwner.class);
    press("Allow");
    assertTrue(EndpointPreferences.preferences().getBoolean("allow_package_visibility", false));

    // With no MDM agent app on the device the SDK does not start; the flow goes on.
    waitFor(WebFilterSetupDialog.class);
    assertNull(SdkHolder.sdkManager);
    press("Yes, enable");

    assertNull(AlteRelApplication.startActivityControllerExtra);
    assertEquals(LoginPageActivity.class, follow(start).getClass());
  }

  /**
   * A step answered on an earlier start is not asked again: with each answer stored as the app stores it (the policy
   * agreed, the permissions granted, the overlay declined, the app exempt from battery optimisation, the installed
   * apps allowed, the web filter answered) and an account saved, the start asks nothing and ends on the main screen.
   */
  @Test
  @Config(instrumentedPackages = {"belbedor", "rennerel", "start.next"})
  public void stepsDoneBeforeAreNotAskedAndAnAccountOpensTheMainScreen() throws Exception {
    answeredBefore();
    AccountStore.setAccount("Ann Lee", "ann@example.com", "");
    AccountStore.resetPhoto("custom");
    AccountStore.promoteTempProfile();

    Activity start = launch();
    for (int i = 0; i < 1200 && AlteRelApplication.startActivityControllerExtra != null; i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertNull(AlteRelApplication.startActivityControllerExtra);
    assertNull(shadowOf(start).getLastRequestedPermission());
    assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    assertEquals(MainActivity.class, follow(start).getClass());
  }

  /** The privacy policy has only Agree: closing it with BACK leaves it unanswered, and the start asks it again. */
  @Test
  @Config(instrumentedPackages = {"belbedor", "rennerel", "start.back"})
  public void backOnThePrivacyPolicyLeavesItUnanswered() throws Exception {
    Activity start = launch();
    ShadowDialog.getLatestDialog().onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNull(StartActivity.CONTROLLER.dialogBuilder);
    assertNull(AndroidEnv.preferences.getString("privacy.policy.done", null));
    assertNull(shadowOf(start).getLastRequestedPermission());

    startController.pause().resume();
    ShadowLooper.idleMainLooper();
    assertShown(PrivacyPolicyDialog.class);
  }

  /**
   * The privacy policy's link shows the policy's page in the dialog's WebView: a certificate error on the page asks;
   * Deny stops the page, Accept loads it anyway.
   */
  @Test
  @Config(instrumentedPackages = {"belbedor", "rennerel", "start.ssl"})
  public void aCertificateErrorOnThePolicyPageAsks() throws Exception {
    launch();
    TextView text = ShadowDialog.getLatestDialog().findViewById(ViewIds.explanation_text);
    ((Spanned) text.getText()).getSpans(0, text.length(), PrivacyLinkSpan.class)[0].onClick(text);
    ShadowLooper.idleMainLooper();
    WebView page = ShadowDialog.getLatestDialog().findViewById(ViewIds.webview);
    for (String answer : new String[] {"Deny", "Accept"}) {
      SslErrorHandler handler = ReflectionHelpers.callConstructor(SslErrorHandler.class);
      // As the WebView reports the page's certificate error.
      shadowOf(page).getWebViewClient().onReceivedSslError(page, handler, null);
      press(answer);
      ShadowSslErrorHandler answered = Shadow.extract(handler);
      assertEquals(answer.equals("Accept"), answered.wasProceedCalled());
      assertEquals(answer.equals("Deny"), answered.wasCancelCalled());
    }
  }

  /** With no network up, the start asks to enable it; Later goes on with the flow. */
  @Test
  @Config(instrumentedPackages = {"belbedor", "rennerel", "start.network"})
  public void withNoNetworkTheStartAsksToEnableIt() throws Exception {
    answeredBefore();
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    launch();
    assertShown(ActivityStartHolder.class);
    press("Later");
    // The flow goes on: the network step is done, or the start has already handed over.
    StartActivityState state = AlteRelApplication.startActivityControllerExtra;
    assertTrue(state == null || state.done);
  }

  /** Deny on the installed apps question stores that the app may not see them; the start goes on to the next step. */
  @Test
  @Config(instrumentedPackages = {"belbedor", "rennerel", "start.apps"})
  public void denyingTheInstalledAppsStoresItAndGoesOn() throws Exception {
    answeredBefore();
    EndpointPreferences.preferences().edit().remove("allow_package_visibility").commit();
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    launch();
    assertShown(ConnectionOwner.class);
    press("Deny");
    assertFalse(EndpointPreferences.preferences().getBoolean("allow_package_visibility", true));
    assertShown(ActivityStartHolder.class);
  }

  /**
   * The boot broadcast, as the system sends it, reaches the start receiver: with "Start on boot" off the app stays
   * down; with it on (the settings page's check box), the app starts its services, the endpoint's among them.
   */
  @Test
  @Config(instrumentedPackages = {"belbedor", "rennerel", "start.boot"})
  public void bootStartsTheServicesOnlyWithStartOnBoot() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(declared().contains(Manifest.permission.RECEIVE_BOOT_COMPLETED));
    EndpointPreferences.preferences().edit().putBoolean("enabled", true).commit();
    Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
    app.sendBroadcast(boot, Manifest.permission.RECEIVE_BOOT_COMPLETED);
    ShadowLooper.idleMainLooper();
    // The receiver's event has run once a task queued after it has.
    CountDownLatch ran = new CountDownLatch(1);
    AbstractApplication.run(new BackgroundTask() {
      @Override
      public void run() {
        ran.countDown();
      }
    });
    assertTrue(ran.await(60, TimeUnit.SECONDS));
    assertNull(shadowOf(app).getNextStartedService());

    ProfileFinder.setAutoStart(true);
    app.sendBroadcast(boot, Manifest.permission.RECEIVE_BOOT_COMPLETED);
    ShadowLooper.idleMainLooper();
    Intent service = null;
    for (int i = 0; i < 1200 && service == null; i++) {
      Thread.sleep(50);
      service = shadowOf(app).getNextStartedService();
    }
    assertNotNull(service);
    assertEquals(EndpointService.class.getName(), service.getComponent().getClassName());
  }

  /** The permissions the manifest declares. */
  private static List<String> declared() throws PackageManager.NameNotFoundException {
    Application app = RuntimeEnvironment.getApplication();
    return Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
  }

  /** Each step's answer, stored as the app stores it on an earlier start. */
  private static void answeredBefore() {
    Application app = RuntimeEnvironment.getApplication();
    AndroidEnv.preferences.edit().putString("privacy.policy.done", "y").apply();
    grant(new AccessStartPage());
    ShadowAlarmManager.setCanScheduleExactAlarms(true);
    ConfigFlags.setEnabled(false);
    shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
    Endpoint.setAllowPackageVisibility(true);
    WebFilterSettings.setFilteringEnabled(false);
  }

  /** Grants what the permission step would ask for. */
  private static void grant(StoragePermission permissions) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions.permissions.toArray(new String[0]));
    for (StoragePermission item : permissions.items) {
      grant(item);
    }
  }

  /** The settings screen the step opened for a result comes back, as Android hands it to the activity. */
  private static void answerSettings(Activity start, int requestCode) {
    ShadowActivity.IntentForResult opened;
    do {
      opened = shadowOf(start).getNextStartedActivityForResult();
      assertNotNull(opened);
    } while (opened.requestCode != requestCode);
    shadowOf(start).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
    ShadowLooper.idleMainLooper();
  }

  static void assertShown(Class<? extends PromptFactory> step) {
    PromptFactory shown = StartActivity.CONTROLLER.dialogBuilder;
    assertTrue("shown: " + shown, step.isInstance(shown));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  /** Runs the main looper until the step shows (the SDK starts off the main thread). */
  static void waitFor(Class<? extends PromptFactory> step) throws InterruptedException {
    for (int i = 0; i < 1200 && !step.isInstance(StartActivity.CONTROLLER.dialogBuilder); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
    assertShown(step);
  }

  /** Clicks the button of the shown dialog that reads text. */
  static void press(String text) {
    View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    assertNotNull("no button " + text, button);
    button.performClick();
    ShadowLooper.idleMainLooper();
  }

  private static View find(View view, String text) {
    if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Starts the activities the app asks for, as Android would, until none is asked: an activity already
   * running is brought back (paused and resumed). Returns the last one created.
   */
  Activity follow(Activity running) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Activity last = running;
    Intent next;
    while ((next = nextStarted(app, running)) != null) {
      if (next.getComponent() == null) {
        continue; // a screen of the system's settings
      }
      Class<?> type = Class.forName(next.getComponent().getClassName());
      if (type == running.getClass()) {
        startController.pause().resume();
      } else {
        ActivityController<? extends Activity> created = Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup();
        started.add(created);
        last = created.get();
        if (!last.isFinishing()) {
          running = last;
        }
      }
      ShadowLooper.idleMainLooper();
    }
    return running;
  }

  private Intent nextStarted(Application app, Activity running) {
    Intent next = shadowOf(app).getNextStartedActivity();
    if (next == null) {
      next = shadowOf(running).getNextStartedActivity();
    }
    for (ActivityController<?> c : started) {
      if (next == null) {
        next = shadowOf(c.get()).getNextStartedActivity();
      }
    }
    return next;
  }
}
