/*
 * Builds the login page from a layout and wires three sections to click listeners that the
 * constructor creates once. The user-input section opens LoginForm. The Google section asks
 * SignInHelper for a handler and starts sign-in only if one is returned. The LinkedIn section
 * launches the OAuth activity for a result. Each listener reaches the current activity through the
 * static LoginPageActivity.CONTROLLER, not through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import f0.android.ActivityController;
import f0.android.AndroidEnv;
import f0.android.auth.LinkedInOAuth20Activity;

import alterel.app.AppSettings;
import alterel.main.main.LoginPageActivity;

public class LoginPageFragment extends BaseFragment {

  public static class LinkedInClickListener implements View.OnClickListener {
    private LinkedInClickListener() {}

    @Override
    public final void onClick(View v) {
      ActivityController c = LoginPageActivity.CONTROLLER;
      Intent intent = new Intent(c.getActivity(), LinkedInOAuth20Activity.class);
      // The request code is what the activity result handler must match to pick up the LinkedIn
      // OAuth result.
      AndroidEnv.startActivityForResultSafe(c.getActivity(), intent, LinkedInOAuth20Activity.REQUEST_LINKEDIN_PROFILE, StringResources.empty);
    }
  }

  public static class UserInputClickListener implements View.OnClickListener {
    private UserInputClickListener() {}

    @Override
    public final void onClick(View v) {
      LoginForm.show(LoginPageActivity.CONTROLLER.getActivity(), false);
    }
  }

  public static class GoogleSignInClickListener implements View.OnClickListener {
    private GoogleSignInClickListener() {}

    @Override
    public final void onClick(View v) {
      ActivityController c = LoginPageActivity.CONTROLLER;
      SignInHandler l = SignInHelper.getSignInHandler(c.getActivity());
      // With no handler, the tap does nothing and shows no message.
      if (l != null) {
        l.startGoogleSignIn(c.getActivity());
      }
    }
  }

  public final View.OnClickListener userInputListener;
  public final View.OnClickListener googleSignInListener;
  public final View.OnClickListener linkedInListener;

  public LoginPageFragment() {
    super();
    this.userInputListener = new UserInputClickListener();
    this.googleSignInListener = new GoogleSignInClickListener();
    this.linkedInListener = new LinkedInClickListener();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Passing false for attachToRoot uses container only for layout parameters; the fragment
    // framework attaches the returned view.
    View rootView = inflater.inflate(LayoutResources.frag_login_page,
        container, false);

    // Each lookup assumes the layout defines the id; a missing view makes the following
    // setOnClickListener throw NullPointerException.
    View userInput = rootView.findViewById(ViewIds.lp_user_input_section);
    userInput.setOnClickListener(userInputListener);

    View googleInput = rootView.findViewById(ViewIds.lp_google_input_section);
    // When AppSettings.profileOwner is set, the Google section is hidden. Its listener is still
    // attached, but a GONE view receives no clicks.
    if (AppSettings.profileOwner) {
      googleInput.setVisibility(View.GONE);
    }
    googleInput.setOnClickListener(googleSignInListener);

    View linkedinInput = rootView.findViewById(ViewIds.lp_linkedin_input_section);
    linkedinInput.setOnClickListener(linkedInListener);

    return rootView;
  }

}
