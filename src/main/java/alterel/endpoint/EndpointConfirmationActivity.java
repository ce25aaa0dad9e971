package alterel.endpoint;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import alterel.app.AppSettings;

import unnamed.AppServices;
import unnamed.EndpointConfirmationController;
import unnamed.EndpointRegistrationDialog;
import unnamed.LayoutResources;
import unnamed.OnboardingReauthDialog;
import unnamed.ModeType;
import unnamed.PreferenceSource;
import unnamed.SpecialTask;
import unnamed.StringUtils;
import unnamed.Task;
import unnamed.WebLoginDialog;
import unnamed.StringResources;

public final class EndpointConfirmationActivity extends AbstractActivity<EndpointConfirmationController> {

	public static final EndpointConfirmationController CONTROLLER = new EndpointConfirmationController();

	private int registrationType;
	private String account;
	private String serverAddress;
	private String serverName;
	private String emsName;
	private String secret;
	private boolean cancelable;
	private int errorCode;
	private String onboardingHost;
	private String onboardingPath;
	private int onboardingAuthType;
	private PreferenceSource pendingCertificate;

	public EndpointConfirmationActivity() {
		super(CONTROLLER);
	}

	/**
	 * Copies the controller's shared fields into this instance; error codes 2 and 5 make the
	 * registration dialog non-cancelable.
	 */
	private void loadControllerState() {
		registrationType = CONTROLLER.registrationType;
		account = CONTROLLER.account;
		serverAddress = CONTROLLER.serverAddress;
		serverName = CONTROLLER.serverName;
		secret = CONTROLLER.secret;
		emsName = CONTROLLER.emsName;
		cancelable = true;
		errorCode = CONTROLLER.errorCode;
		onboardingHost = CONTROLLER.onboardingHost;
		onboardingPath = CONTROLLER.onboardingPath;
		onboardingAuthType = CONTROLLER.onboardingAuthType;
		if (errorCode == 2 || errorCode == 5) {
			cancelable = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// State is loaded before super.onCreate so registrationType is ready for the binding
		// below.
		loadControllerState();
		super.onCreate(savedInstanceState);
		CONTROLLER.bindActivityWithType(registrationType, this);
		setContentView(LayoutResources.activity_empty);
		handleCutout();
	}

	@Override
	public void onNewIntent(Intent intent) {
		// A new intent can carry different controller state, so it is reloaded and rebound with
		// the new type.
		loadControllerState();
		super.onNewIntent(intent);
		CONTROLLER.bindActivityWithType(registrationType, this);
	}

	@Override
	public void onBackPressed() {
		// Back presses are ignored while this activity is shown.
	}

	@Override
	public void onResume() {
		super.onResume();
		AppServices.notifyResumed();

		// Any nonzero error code clears the stored key for this account before a secret is looked
		// up.
		if (errorCode != 0) {
			AppSettings.keyStorage.putString(CONTROLLER.account, null);
		}
		// Secret lookup order: controller value, then the key stored for the account, then the
		// "preferred.secret" entry.
		if (secret == null) {
			secret = AppSettings.keyStorage.getString2(account);
		}
		if (secret == null) {
			secret = AppSettings.keyStorage.getString2("preferred.secret");
		}
		if (Endpoint.canRegisterSilently(secret, errorCode)) {
			Endpoint.registerServer(StringUtils.nullToEmpty(account), StringUtils.nullToEmpty(serverAddress), StringUtils.nullToEmpty(secret));
			return;
		}
		// These error codes disable and unlicense the endpoint, clear its invitation, token and
		// host, and return without showing a dialog.
		if (errorCode == 8 || errorCode == 9 || errorCode == 10 || errorCode == 11 || errorCode == 12) {
			EndpointPreferences.setErrorCode(errorCode);
			Endpoint.setInvitationCode("");
			Endpoint.setOnPremEmsToken("");
			Endpoint.clearPreferredHost();
			Endpoint.setEnabled(false);
			Endpoint.setLicensed(false);
			return;
		}

		// Codes 14 and 15 need onboarding authentication; auth types 1 and 2 use an in-app dialog,
		// type 3 uses a browser login.
		if (errorCode == 14 || errorCode == 15) {
			Endpoint.setOnboardingAuthHost(onboardingHost);
			Endpoint.setOnboardingAuthTypeAndSaml(onboardingAuthType, onboardingPath);

			if (onboardingAuthType == 1 || onboardingAuthType == 2) {
				openDialog(new OnboardingReauthDialog(onboardingAuthType, account, serverAddress, false));
			} else if (onboardingAuthType == 3) {
				// Both flags live on the shared controller, so resuming after the browser or web
				// dialog closes this activity instead of launching again.
				if (CONTROLLER.customTabLaunched || CONTROLLER.webDialogShown) {
					super.finish();
					return;
				}

				String urlStr = "https://" + onboardingHost + onboardingPath;

				// On ARC devices the login is shown in an in-app web dialog; elsewhere a Chrome
				// custom tab is used.
				if (AndroidEnv.isArcDevice()) {
					CONTROLLER.webDialogShown = true;
					CONTROLLER.showDialog(new WebLoginDialog(true, urlStr));
				} else {
					CONTROLLER.customTabLaunched = true;
					CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
					// Pinning the package means the launch fails without Chrome, which the catch
					// reports with a toast.
					customTabsIntent.intent.setPackage("com.android.chrome");

					try {
						customTabsIntent.launchUrl(this, Uri.parse(urlStr));
					} catch (ActivityNotFoundException ex) {
						AndroidEnv.showToastResource(StringResources.ssltunnel_error_saml_no_chrome);
					}

				}
			}

			return;
		}

		String message;
		// The name shown in the message is the EMS name if set, else a cloud or FortiSASE title,
		// or the account when cloud EMS is off.
		if (Endpoint.isCloudEmsEnabled()) {
			if (TextUtils.isEmpty(emsName)) {
				String serverTitle = Endpoint.isFortiguardLicensed() ? AndroidEnv.resources.getString(StringResources.endpoint_fortisase_ems_title) :
						AndroidEnv.resources.getString(StringResources.endpoint_cloud_ems_title);
				message = Endpoint.getRegistrationMessage(errorCode, secret, serverName, serverTitle);
			} else {
				message = Endpoint.getRegistrationMessage(errorCode, secret, serverName, emsName);
			}
		} else {
			message = Endpoint.getRegistrationMessage(errorCode, secret, serverName, account);
		}

		if (errorCode == 2) {
			cancelable = false;
			Endpoint.setEnabled(false);
			Endpoint.setLicensed(false);
			Endpoint.showMessage(10005);
		}
		if (errorCode == 5) {
			cancelable = false;
			Endpoint.setEnabled(false);
			Endpoint.setLicensed(false);
			Endpoint.showMessage(10004);
		}
		// Code 1 also deactivates the active preference source when one is set and active.
		if (errorCode == 1) {
			cancelable = false;
			Endpoint.setEnabled(false);
			Endpoint.setLicensed(false);
			Endpoint.showMessage(10002);

			pendingCertificate = AppSettings.applicationState.tunnel;
			if (pendingCertificate != ModeType.stringCodec && ((SpecialTask) pendingCertificate).isConnected()) {
				AppSettings.applicationState.disconnect((Task) pendingCertificate, true);
			}
		}

		openDialog(new EndpointRegistrationDialog(registrationType, account, serverAddress, message, cancelable));
	}
}
