package alterel.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import alterel.app.AlteRelApplication;
import alterel.start.StartActivity;
import unnamed.ViewIds;

/**
 * Reaches the login page from the launcher activity and follows the activities that the app starts, as the system
 * does. The app resolves its environment once per process, so each test class using it runs in a process of its own.
 */
public final class LoginPageDriver {
  /** The activities started, by class, as the system keeps them. */
  private final Map<Class<?>, ActivityController<? extends Activity>> started = new HashMap<>();

  /**
   * Starts the launcher activity with the start steps done: the start flow's state dropped, as its last step leaves
   * it (AlteRelApplication.initialize, which starts the native parts, is not this driver's).
   */
  public Activity start() throws Exception {
    started.clear();
    AlteRelApplication.startActivityControllerExtra = null;
    ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
    started.put(StartActivity.class, controller);
    return follow(controller.get());
  }

  public LoginPageActivity startToLoginPage() throws Exception {
    Activity login = start();
    assertTrue("the start reached " + login, login instanceof LoginPageActivity);
    return (LoginPageActivity) login;
  }

  /** Opens the manual form, types into it and presses OK; returns the form. */
  public static Dialog enter(LoginPageActivity login, String name, String email) {
    login.findViewById(ViewIds.lp_user_input_section).performClick();
    ShadowLooper.idleMainLooper();
    Dialog form = ShadowDialog.getLatestDialog();
    ((TextView) form.findViewById(ViewIds.userName)).setText(name);
    ((TextView) form.findViewById(ViewIds.userEmail)).setText(email);
    form.findViewById(ViewIds.okButton).performClick();
    ShadowLooper.idleMainLooper();
    return form;
  }

  /** The summary shows the name; Continue keeps the account and opens the main screen. */
  public void continueFromSummary(LoginPageActivity login, String name) throws Exception {
    assertEquals(name, ((TextView) login.findViewById(ViewIds.lps_user_name_title_value)).getText().toString());
    login.findViewById(ViewIds.login_page_summary_next_button).performClick();
    assertEquals(MainActivity.class, follow(login).getClass());
  }

  /**
   * Runs the pending work and starts each activity the app asks for (one brought to the front is resumed again),
   * until nothing more is started; returns the last activity reached.
   */
  public Activity follow(Activity from) throws Exception {
    Activity last = from;
    for (int i = 0; i < 500; i++) {
      ShadowLooper.idleMainLooper();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next == null) {
        if (last.isFinishing()) {
          Thread.sleep(20);
          continue;
        }
        return last;
      }
      if (next.getComponent() == null) {
        continue;
      }
      Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      ActivityController<? extends Activity> controller = started.get(type);
      if (controller != null && !controller.get().isFinishing()) {
        controller.pause().resume();
      } else {
        controller = Robolectric.buildActivity(type, next).setup();
        started.put(type, controller);
      }
      last = controller.get();
    }
    throw new AssertionError("the start did not settle, at " + last);
  }
}
