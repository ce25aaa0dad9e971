package unnamed;

import f0.android.AbstractActivity;

import alterel.endpoint.EndpointConfirmationActivity;

/**
 * Controller of the endpoint's registration confirmation: the request that the activity shows (its
 * id, the server, the account and the server's error code) and whether the onboarding login was
 * already opened.
 */
public final class EndpointConfirmationController extends ActivityController {
    public int registrationType;
    public String account;
    public String serverAddress;
    public String serverName;
    public String secret;
    public String emsName;
    public int errorCode;
    public String onboardingHost;
    public String onboardingPath;
    public int onboardingAuthType;
    public boolean customTabLaunched;
    public boolean webDialogShown;

    public EndpointConfirmationController() {
        super((Class<AbstractActivity>) (Class) EndpointConfirmationActivity.class);
    }
}
