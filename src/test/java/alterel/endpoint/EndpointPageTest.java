package alterel.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import alterel.app.AppSettings;
import alterel.main.main.MainActivity;
import unnamed.ModeType;
import unnamed.PromptDialog;
import unnamed.StringResources;
import unnamed.ViewIds;

/**
 * The endpoint page: the user gives a server name and an invitation code and enables the endpoint;
 * the stand-in native endpoint (stubs/native) registers it, and its licence answer is a refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class EndpointPageTest {

  private org.robolectric.android.controller.ActivityController<MainActivity> screen;

  /** A device with no endpoint settings (the app keeps its first context, and with it its preferences). */
  @org.junit.Before
  public void freshEndpoint() {
    EndpointPreferences.preferences().edit().clear().commit();
  }

  /** The screen closed, its dialog too (the controller keeps it for its next screen), and the endpoint off. */
  @org.junit.After
  public void closeScreen() {
    MainActivity.CONTROLLER.closeDialog();
    Endpoint.setEnabled(false);
    screen.pause().stop().destroy();
  }

  /** The main screen with the endpoint page, as the side menu's endpoint item opens it. */
  private MainActivity endpointPage() {
    screen = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = screen.get();
    AppSettings.applicationState.switchToMode(ModeType.sInstance);
    ShadowLooper.idleMainLooper();
    return activity;
  }

  private static PromptDialog dialog() {
    ShadowLooper.idleMainLooper();
    return (PromptDialog) ShadowDialog.getLatestDialog();
  }

  private static void press(View view) {
    view.performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void registersToTheGivenServerAndCode() {
    MainActivity activity = endpointPage();
    press(activity.findViewById(ViewIds.preferred_host_section));
    PromptDialog host = dialog();
    ((EditText) host.findViewById(ViewIds.edit_host_value)).setText("ems.example.test");
    press(host.positiveButton);
    assertEquals("8013", Endpoint.port(2));
    press(activity.findViewById(ViewIds.connect_to_section));
    press(dialog().negativeButton);
    press(activity.findViewById(ViewIds.cloud_ems_section));
    PromptDialog code = dialog();
    ((EditText) code.findViewById(ViewIds.edit_cloud_ems_value)).setText("INVITE-42");
    press(code.positiveButton);

    press(activity.findViewById(ViewIds.ep_setting_switch).findViewById(ViewIds.itm_settings_switch));

    assertTrue(Endpoint.isRegistered());
    assertEquals("ems.example.test", Endpoint.host(0));
    TextView label = activity.findViewById(ViewIds.ep_detail_label);
    assertTrue(label.getText().toString(), label.getText().toString().endsWith("ems.example.test"));
    // The service that enabling started, run as Android runs it.
    EndpointService service = Robolectric.buildService(EndpointService.class,
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
    Notification running = Shadows.shadowOf(service).getLastForegroundNotification();
    assertEquals(activity.getString(StringResources.endpoint_notification_isrunning_text),
        Shadows.shadowOf(running).getContentText());
    // The licence server refused: the code's unlicensed dialog shows over the page.
    assertFalse(Endpoint.isLicensed());
    PromptDialog unlicensed = dialog();
    assertTrue(unlicensed.isShowing());
    assertEquals(activity.getString(StringResources.alterel_become_unlicensed_message), unlicensed.params.message.toString());
  }

  /** A server given with no invitation code asks for its registration key: the key registers the endpoint. */
  @Test
  public void registrationKeyIsAskedWithoutInvitationCode() {
    Endpoint.prefer("ems.example.test", null, null, null, null);
    MainActivity activity = endpointPage();
    press(activity.findViewById(ViewIds.ep_setting_switch).findViewById(ViewIds.itm_settings_switch));
    assertFalse(Endpoint.isRegistered());

    android.content.Intent asked = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    EndpointConfirmationActivity confirm = Robolectric.buildActivity(EndpointConfirmationActivity.class, asked).setup().get();
    PromptDialog key = dialog();
    ((EditText) key.findViewById(ViewIds.registration_key)).setText("KEY-7");
    press(key.positiveButton);
    assertTrue(Endpoint.isRegistered());
    assertTrue(confirm.isFinishing());
  }

  /** The disconnect password (kept as its MD5, as the configuration gives it) guards the switch. */
  @Test
  public void disconnectPasswordGuardsTheSwitch() {
    Endpoint.setDisconnectPassword("5ebe2294ecd0e0f08eab7690d2a6ee69"); // "secret"
    Endpoint.prefer("ems.example.test", null, null, null, "INVITE-42");
    Endpoint.setEnabled(true);
    MainActivity activity = endpointPage();
    CheckBox enabled = activity.findViewById(ViewIds.ep_setting_switch).findViewById(ViewIds.itm_settings_switch);
    long now = SystemClock.uptimeMillis();
    enabled.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    PromptDialog ask = dialog();

    ((EditText) ask.findViewById(ViewIds.edit_password_value)).setText("wrong");
    press(ask.positiveButton);
    assertEquals(View.VISIBLE, ask.findViewById(ViewIds.error_message_section).getVisibility());
    assertTrue(Endpoint.isEnabled());

    ((EditText) ask.findViewById(ViewIds.edit_password_value)).setText("secret");
    press(ask.positiveButton);
    assertFalse(Endpoint.isEnabled());
    assertFalse(Endpoint.isRegistered());
  }

  /** The grace days count down from when the endpoint became unlicensed; nothing makes it licensed. */
  @Test
  public void unlicensedGraceDays() {
    endpointPage();
    Endpoint.setLicensed(false);
    assertEquals(Endpoint.UNLICENSED_GRACE_DAYS, Endpoint.getDaysUntilUnlicensed());
    EndpointPreferences.setUnlicensedDateAndTime(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
    assertTrue(Endpoint.getDaysUntilUnlicensed() <= 0);
    assertTrue(alterel.app.AlteRelApplication.vpnTrialPeriodIsOver());
  }
}
