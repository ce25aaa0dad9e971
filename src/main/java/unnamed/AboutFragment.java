package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import f0.android.AndroidEnv;

/**
 * The about page: the app's name and version, the copyright, and the send feedback section, which
 * mails the diagnostics log (FeedbackEmailTask).
 */
public final class AboutFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_about, container, false);
        String version = "";
        try {
            version = AndroidEnv.packageManager.getPackageInfo(AndroidEnv.packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
            // The version stays blank.
        }
        ((TextView) root.findViewById(ViewIds.frag_about_page)).setText(getString(StringResources.app_name) + " " + version);
        root.findViewById(ViewIds.ap_send_feedback_section).setOnClickListener(
                v -> FeedbackEmailTask.send(getString(StringResources.alterel_send_feedback_email_content)));
        return root;
    }
}
