/*
 * Entry activity that either resumes a multi-step start flow or, when no flow is in progress,
 * routes the user to the login page or the main screen. One static StartController is shared by
 * all instances and attached in onCreate, and flow progress lives in
 * AlteRelApplication.startActivityControllerExtra. Permission and activity results first relaunch
 * the bring-to-front start activity on a new task. They then mark a step done on that state and
 * call advance.
 */
package alterel.start;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.app.AlteRelApplication;
import alterel.main.bringtofront.BringToFrontLoginPageActivity;
import alterel.main.bringtofront.BringToFrontMainActivity;
import alterel.main.main.LoginPageActivity;
import alterel.main.main.MainActivity;
import alterel.start.bringtofront.BringToFrontStartActivity;

import unnamed.AccountStore;
import unnamed.ConnectionInfo;
import unnamed.ManagedConfigApplier;
import unnamed.StartActivityState;
import unnamed.StartController;

public final class StartActivity extends AbstractActivity<StartController> {
    /**
     * Static, so every instance and every recreation of the activity uses the same controller.
     */
    public static final StartController CONTROLLER = new StartController();

    public StartActivity() {
        super(CONTROLLER);
    }

    public final void applyTheme() {
        this.setTheme(AppSettings.themeRes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CONTROLLER.getClass();
        AndroidEnv.app.startActivityOnNewTask(BringToFrontStartActivity.class);
        StartActivityState state = AlteRelApplication.startActivityControllerExtra;
        if (state == null) {
            return;
        }
        // Request code 55 sets fptOvpnDone and 56 sets fptIkev2Done before advancing; other codes
        // change nothing, although the bring-to-front launch above has already happened.
        switch (requestCode) {
            case 55:
                state.fptOvpnDone = true;
                state.advance();
                break;
            case 56:
                state.fptIkev2Done = true;
                state.advance();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CONTROLLER.getClass();
        Intent intent = this.getIntent();
        String dataString;
        if (intent != null) {
            dataString = intent.getDataString();
        } else {
            dataString = null;
        }

        // Only a non-empty data string is stored, so a launch without data keeps any earlier
        // startIntentData value.
        if (!TextUtils.isEmpty(dataString)) {
            AlteRelApplication.startIntentData = dataString;
        }

        CONTROLLER.setActivity(this);
    }

    @Override
    public void onDestroy() {
        CONTROLLER.getClass();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CONTROLLER.getClass();
        AndroidEnv.app.startActivityOnNewTask(BringToFrontStartActivity.class);
        StartActivityState state = AlteRelApplication.startActivityControllerExtra;
        // With no flow state in progress, the activity simply closes itself.
        if (state == null) {
            this.finish();
            return;
        }
        // Only request code 10 counts as the permissions step; other codes leave the state
        // untouched.
        if (requestCode != 10) {
            return;
        }
        state.permissionsDone = true;
        state.advance();
    }

    @Override
    public void onResume() {
        super.onResume();
        CONTROLLER.getClass();
        StartActivityState state = AlteRelApplication.startActivityControllerExtra;
        // A flow in progress takes priority: advance continues it, and the login or main routing
        // below is skipped.
        if (state != null) {
            state.advance();
            return;
        }

        boolean disabled = AppSettings.disabled;
        ConnectionInfo connectionInfo = new ConnectionInfo();
        AccountStore.load(connectionInfo);
        // An empty username or domain from AccountStore sends the user to login only when the
        // login page is allowed; otherwise control falls through to the main screen.
        if (TextUtils.isEmpty(connectionInfo.username) || TextUtils.isEmpty(connectionInfo.domain)) {
            BaseBundle restrictions = ManagedConfigApplier.loadAppRestrictions();
            // The login page is shown unless a managed restriction turns it off
            boolean showLoginPage = restrictions != null && restrictions.containsKey("should_show_login_page")
                    ? Boolean.parseBoolean(restrictions.getString("should_show_login_page", "true")) : true;
            if (showLoginPage) {
                // Both routes clear the flow state and detach the controller before leaving, so
                // the next onResume routes from scratch.
                AlteRelApplication.startActivityControllerExtra = null;
                CONTROLLER.clearActivity();
                LoginPageActivity.CONTROLLER.getClass();
                AndroidEnv.app.startActivityOnNewTask(BringToFrontLoginPageActivity.class);
                return;
            }
        }

        AlteRelApplication.startActivityControllerExtra = null;
        CONTROLLER.clearActivity();
        MainActivity.CONTROLLER.getClass();
        AndroidEnv.app.startActivityOnNewTask(BringToFrontMainActivity.class);
    }
}
