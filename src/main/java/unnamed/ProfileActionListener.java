/*
 * Marks the host's current task as the active profile when the view is clicked, and does nothing
 * while the host has no task.
 */
package unnamed;

import android.view.View;

import alterel.app.AppSettings;

public class ProfileActionListener implements View.OnClickListener {
    public final ProfileHost owner;

    public ProfileActionListener(ProfileHost profileHost) {
        this.owner = profileHost;
    }

    @Override
    public final void onClick(View v) {
        Task task = owner.task;
        if (task != null) {
            AppSettings.applicationState.setProfileActive(task, true);
        }
    }
}
