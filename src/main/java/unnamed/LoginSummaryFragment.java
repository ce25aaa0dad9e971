/*
 * Builds the login summary page from the temporary profile kept by AccountStore and attaches a
 * single listener to its next button.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import alterel.app.AlteRelApplication;
import alterel.endpoint.Endpoint;
import alterel.main.bringtofront.BringToFrontMainActivity;
import alterel.main.main.LoginPageActivity;
import alterel.main.main.MainActivity;
import f0.android.AndroidEnv;

/**
 * Shows the username and photo just entered. Continue keeps them as the account and returns to the
 * main activity.
 */
public class LoginSummaryFragment extends BaseFragment {

    /**
     * Its constructor is private, so only the fragment's clickListener field creates one.
     */
    public static class ContinueClickListener implements View.OnClickListener {
        private ContinueClickListener() {
        }

        @Override
        public final void onClick(View clickedView) {
            // Order: keep the account entered, reset the endpoint username, close the login page,
            // then open the main activity.
            AccountStore.promoteTempProfile();
            Endpoint.setUsername();
            LoginController loginController = LoginPageActivity.CONTROLLER;
            // The application's pending controller extra is reset to null before the launch below.
            AlteRelApplication.startActivityControllerExtra = null;
            LoginPageActivity.CONTROLLER.clearActivity();
            MainActivity.CONTROLLER.getClass();
            // Launches on a new task, through BringToFrontMainActivity rather than MainActivity
            // directly.
            AndroidEnv.app.startActivityOnNewTask(BringToFrontMainActivity.class);
        }
    }
    public final ContinueClickListener clickListener = new ContinueClickListener();

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(LayoutResources.frag_login_summary_page, viewGroup, false);
        ImageView img = (ImageView) inflate.findViewById(ViewIds.lps_user_profile_icon);
        TextView username = ((TextView) inflate.findViewById(ViewIds.lps_user_name_title_value));

        // Both ConnectionInfo objects are filled from the same temporary profile; the name shown
        // comes from the first and the icon's domain from the second.
        ConnectionInfo info = new ConnectionInfo();
        AccountStore.loadTempProfile(info);
        ConnectionInfo info2 = new ConnectionInfo();
        AccountStore.loadTempProfile(info2);
        // The icon is drawn from the profile's domain and the temporary photo file, not from a
        // stored account photo.
        AccountStore.showIcon(img, info2.domain, AccountStore.getTempPhotoFile());
        username.setText(info.username);
        // Every view created shares the one listener held in clickListener.
        inflate.findViewById(ViewIds.login_page_summary_next_button).setOnClickListener(clickListener);
        return inflate;
    }
}
