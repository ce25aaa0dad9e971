/*
 * Removes one entry from the tapped row's semicolon-separated server list, saves the list on the
 * task and reopens the gateway list dialog.
 */
package unnamed;

import android.view.View;

import alterel.main.main.MainActivity;

public class TagClickListener implements View.OnClickListener {
    public final ServerRowAdapter host;

    public TagClickListener(ServerRowAdapter listSettingHost) {
        this.host = listSettingHost;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = 0;
        int tagNumber = ((Integer) v.getTag()).intValue();
        ServerRowAdapter listSettingHost = this.host;
        // The -1 limit keeps trailing empty entries, so every position still matches the index
        // held in the view tag.
        String[] parts = listSettingHost.task.getServerList().split(";", -1);
        // Always one shorter than the list: with "a;b;c" and tag 1 the result is "a;c", while a
        // tag past the end drops the last entry instead.
        String[] tmp = new String[parts.length - 1];
        for (int j = 0; j < parts.length; j++) {
            // keep every entry except the one whose button was tapped
            if (j != tagNumber && i < tmp.length) {
                tmp[i] = parts[j];
                i++;
            }
        }
        StringBuilder SB = new StringBuilder();
        if (tmp.length > 0) {
            SB.append(tmp[0]);
            for (int j = 1; j < tmp.length; j++) {
                SB.append(";");
                SB.append(tmp[j]);
            }
        }
        String text = SB.toString();
        Task task = listSettingHost.task;
        // Only these two task types store the list; the refresh and the dialog follow either way.
        if (task instanceof SpecialTask) {
            ((SpecialTask) task).setServerList(text);
        } else if (task instanceof IpsecProfile) {
            ((IpsecProfile) task).setServerList(text);
        }
        AppState.refresh();
        MainActivity.CONTROLLER.showDialog(new GatewayListPreference(listSettingHost.task));
    }
}
