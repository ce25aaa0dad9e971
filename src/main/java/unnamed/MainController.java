/*
 * Controls the main activity. It imports a user configuration file from configUri, forwards tunnel
 * status updates to the visible status fragment, and starts certificate import from a file path.
 * The static helpers prefer a telemetry endpoint for matching arguments and mark the user ready
 * once. importConfigFile and importCertificate do nothing while their Uri field is null, and
 * requestCertificate is what sets certificateUri. onStart applies managed configuration on every
 * start.
 */
package unnamed;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;
import alterel.endpoint.Endpoint;
import alterel.main.main.MainActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

/**
 * Handles behaviour of Main activity.
 */
public final class MainController extends ActivityController {

    public Uri certificateUri;
    public Uri configUri;

    public MainController() {
        super((Class<AbstractActivity>) (Class) MainActivity.class);
    }


    public static void preferTelemetryEndpoint(String arg) {

        // Only arguments starting with one of two fixed prefixes are passed on, with the other
        // four parameters null. Null or other strings are ignored.
        if (arg != null && (arg.startsWith("fortitelemetry") || arg.startsWith("fabricagent"))) {
            Endpoint.prefer(arg, null, null, null, null);
        }

    }

    public static void markUserReady() {

        AppStateManager app = AppSettings.applicationState;
        // The userReady flag makes this run once: later calls see it true and skip both the
        // keyboard hiding and the endpoint notice.
        if (!app.userReady) {
            app.userReady = true;
            AbstractActivity activity = MainActivity.CONTROLLER.getActivity();
            // When no activity exists, the keyboard step is skipped but readiness is still
            // reported.
            if (activity != null)
                activity.KEYBOARD_CONTROLLER.hide();
            Endpoint.setUserIsReady();
        }
    }

    @Override
    public final void onStart() {
        ManagedConfigApplier.applyManagedConfig();
    }

    public final void importConfigFile(MainActivity activity) {

        if (this.configUri != null) {
            byte[] bytes = FileUtils.readUriBytes(this.configUri);
            if (bytes != null) {
                try {
                    Charset charset = AndroidEnv.utf8Charset;
                    // A fresh strict decoder makes malformed UTF-8 throw CharacterCodingException,
                    // whereas new String alone would quietly replace bad bytes.
                    charset.newDecoder().decode(ByteBuffer.wrap(bytes));
                    String str = new String(bytes, charset);
                    ConfigDocumentSource cdr = new ImportedConfigSource();
                    cdr.profileType = ConfigSourceType.USER;
                    cdr.parseConfigAsync(str, false);
                    // The stored config checksum is set to empty once the asynchronous parse has
                    // been started.
                    Endpoint.saveConfigChecksum("");
                    return;
                } catch (CharacterCodingException unused) {
                    // ignore decode error
                }
            }
            // Bytes that failed UTF-8 decoding are handed to a dialog. A null read yields no
            // dialog at all.
            if (bytes != null) {
                activity.openDialog(new NativeStringDecoder(this, bytes));
            }
        }
    }

    public final void onStatusUpdate(AppState2 appState) {

        if (appState != null) {
            boolean closePending = appState.closePending;
            AppNavigator navigator = appState.navigator;

            // Each pending flag is cleared as it is copied to the navigator, so each close or
            // registration request reaches it once.
            if (closePending) {
                appState.closePending = false;
                navigator.closeRequested = true;
            }
            if (appState.registrationPending) {
                appState.registrationPending = false;
                navigator.registered = true;
                navigator.registrationInfo = appState.registrationInfo;
            }
            FragmentManager manager = getFragmentManager();
            // The UI is touched only when this navigator is the current application state and a
            // fragment manager exists.
            if (AppSettings.applicationState == navigator && manager != null) {
                Fragment fragment = manager.findFragmentByTag("STATUS");
                if (fragment instanceof TunnelStatusFragment) {
                    TunnelStatusFragment statusFragment = (TunnelStatusFragment) fragment;
                    // The status fragment must be visible and ready. setTask runs only when the
                    // profile differs from the shown task, but update runs every time.
                    if (fragment.isVisible() && statusFragment.ready) {
                        Task state = statusFragment.currentState;
                        Task task = appState.profile;
                        if (!state.equals(task))
                            statusFragment.setTask(task);
                        statusFragment.update(appState);
                    }
                }
            }
        }
    }

    /** The tunnel names its certificate file but holds no certificate: it is imported from there. */
    public final void requestCertificate(String path) {
        // A plain file path is turned into a file Uri before the shared import step runs.
        this.certificateUri = Uri.fromFile(new File(path));
        importCertificate();
    }

    public final void importCertificate() {

        AppServices.init();
        AppStateManager aState = AppSettings.applicationState;

        if (this.certificateUri != null) {
            String path = this.certificateUri.getPath();
            // Character 47 is '/', so the path is cut to its last segment with ".p12" removed; for
            // example, "/certs/vpn.p12" becomes "vpn".
            path = path.substring(path.lastIndexOf(47) + 1).replace(".p12", "");
            aState.getClass();
            showDialog(new CertificateImport(this.certificateUri));
        }
    }
}
