package alterel.main.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import f0.android.AbstractActivity;
import f0.android.AbstractApplication;
import f0.android.AndroidEnv;
import f0.android.auth.LinkedInOAuth20Activity;

import alterel.app.AppSettings;
import alterel.main.bringtofront.BringToFrontMainActivity;

import unnamed.ActivationPhase;
import unnamed.ActivityRefresher;
import unnamed.AppServices;
import unnamed.AppState;
import unnamed.AppState2;
import unnamed.AppStateManager;
import unnamed.ConnectionAction;
import unnamed.ErrorMessage;
import unnamed.LoginCredentialsDialog;
import unnamed.MainController;
import unnamed.MenuResources;
import unnamed.NavigationTarget;
import unnamed.Navigator;
import unnamed.R;
import unnamed.SessionState;
import unnamed.SignInHandler;
import unnamed.SignInHelper;
import unnamed.StringResources;
import unnamed.SwitchRunnable;
import unnamed.ViewIds;

/**
 * The main screen: a toolbar with the side menu (MainActionBarProvider) over the current page;
 * all instances share one static controller.
 */
public class MainActivity extends AbstractActivity<MainController> {
    public static final MainController CONTROLLER = new MainController();

    public MainActivity() {
        super(CONTROLLER);
    }

    /**
     * Pads the view below the status bar; posted once the view is attached, when the insets are
     * known.
     */
    public static void applyTopInset(MainActivity activity, View view) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets != null) {
            view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        CONTROLLER.setActivity(this);
        setContentView(R.layout.act_main);
        Toolbar toolbar = findViewById(ViewIds.form_main_toolbar);
        setSupportActionBar(toolbar);
        View root = findViewById(ViewIds.form_main);
        root.post(new SwitchRunnable(14, this, root));
        if (state == null) {
            autoConnect(getIntent());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        autoConnect(intent);
    }

    /**
     * The SAML notification (extra START_APP=AUTOCONNECT) connects the selected tunnel again.
     */
    private static void autoConnect(Intent intent) {
        if ("AUTOCONNECT".equals(intent.getStringExtra("START_APP"))) {
            AppStateManager state = AppSettings.applicationState;
            state.connectAsync(state.tunnel);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CONTROLLER.onStart();
    }

    /**
     * Shows the current page when the container is empty: the hello page on the first start.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();

        if (getSupportFragmentManager().findFragmentById(ViewIds.container) == null) {
            AppState state = AppSettings.applicationState;
            if (state.phase == ActivationPhase.INITIAL) {
                NavigationTarget.HELLO.navigate(state);
            } else {
                new AppState.UiRefresh().run();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.alterel_menu, menu);
        return true;
    }

    /**
     * Closes a page shown over the current one, else goes back a page; on a top page the
     * activity closes.
     */
    @Override
    public void onBackPressed() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else if (!Navigator.get().goBack(AppSettings.applicationState)) {
            super_onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Bring the activity to top
        AndroidEnv.app.startActivityOnNewTask(BringToFrontMainActivity.class);
        // Request codes: 10 VPN consent, 11 certificate file, 14 XML configuration file, 15 QR
        // scan, 3385 SAML login, 8251 LinkedIn sign-in, 113 sign-in handler.
        switch (requestCode) {
            case 10: {
                AppState2 connection = AppServices.getCurrentConnection();
                if (connection.awaitingPermission) {
                    connection.awaitingPermission = false;
                    if (resultCode == RESULT_OK) {
                        connection.dispatch(ConnectionAction.STARTED);
                    } else {
                        connection.fail(StringResources.notification_could_not_prepare_network_msg);
                    }
                }
                break;
            }
            case 11:
                if (resultCode == RESULT_OK && data != null) {
                    CONTROLLER.certificateUri = data.getData();
                    CONTROLLER.importCertificate();
                }
                break;
            case 14:
                if (resultCode == RESULT_OK && data != null) {
                    CONTROLLER.configUri = data.getData();
                    CONTROLLER.importConfigFile(this);
                }
                break;
            case 15: {
                IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
                if (result != null) {
                    MainController.preferTelemetryEndpoint(result.getContents());
                }
                break;
            }
            case SAMLCustomTabsActivity.AUTHENTICATION_REQUEST:
                if (resultCode == RESULT_OK) {
                    AbstractApplication.run(new SessionState.RemotePortalTask(
                            AppSettings.applicationState.tunnel, SessionState.sessionCookie, SessionState.verifyTls));
                    // Signed in: the tunnel's connect goes on after the portal call (LoginCredentialsDialog's async login).
                    LoginCredentialsDialog.connect(AppSettings.applicationState.tunnel);
                } else if (data != null && data.hasExtra(SAMLCustomTabsActivity.ERROR_MESSAGE)) {
                    CONTROLLER.showDialog(new ErrorMessage(StringResources.ssltunnel_connlog_connerr_title,
                            data.getStringExtra(SAMLCustomTabsActivity.ERROR_MESSAGE)));
                }
                break;
            case LinkedInOAuth20Activity.REQUEST_LINKEDIN_PROFILE:
                if (LoginPageActivity.takeLinkedInResult(this, resultCode, data)) {
                    ActivityRefresher.keepAccount(this);
                }
                break;
            case 113: {
                SignInHandler signInHandler = SignInHelper.getSignInHandler(this);
                if (signInHandler != null) {
                    signInHandler.handleSignInResultFromMainActivity(this, data);
                }
                break;
            }
        }
    }
}
