/*
 * Builds the profile's remote-gateway dialog. The profile's ';'-separated server list is split
 * once, at construction, and each piece is shown as a row of a custom list layout through a
 * ServerRowAdapter. Item clicks go to a MainListItemClickListener and button presses to a
 * GatewayDialogCallback, and both are given this factory. The negative button carries the
 * add-server label and the positive button is OK.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import f0.android.AbstractActivity;
import f0.android.AndroidEnv;

import java.util.ArrayList;

public class GatewayListPreference extends PromptFactory {
    public final Task profile;
    public final String[] gateways;

    public GatewayListPreference(Task profile) {
        this.profile = profile;
        // A limit of -1 keeps trailing empty strings. So "a;b;" gives three entries with the last
        // one empty, and an empty server list gives one empty entry.
        gateways = profile.getServerList().split(";", -1);
    }

    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback dialogContext) {
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, dialogContext);
        LayoutInflater inflater = (LayoutInflater) AndroidEnv.app.getSystemService("layout_inflater");
        View contentView = inflater.inflate(LayoutResources.dlg_custom_list_preference, null);

        ListView listView = (ListView) contentView.findViewById(ViewIds.customPreferenceList);
        Task profile = this.profile;
        // Profiles that are not editable get a disabled list, so their rows cannot be clicked.
        if (profile.isEditable()) {
            listView.setClickable(true);
        } else {
            listView.setEnabled(false);
        }

        listView.setOnItemClickListener(new MainListItemClickListener(this));

        ArrayList<String> gatewayList = new ArrayList<>();
        for (int i = 0; i < gateways.length; i++) {
            gatewayList.add(gateways[i]);
        }
        ServerRowAdapter adapter = new ServerRowAdapter(AndroidEnv.app, LayoutResources.itm_server_row, gatewayList, profile);
        listView.setAdapter(adapter);

        builder.title = AndroidEnv.resources.getString(StringResources.profile_prefs_dlg_remote_gateways_title);
        builder.setView(contentView, false);
        builder.setNegativeButton(StringResources.profile_prefs_add_server_title);
        builder.setPositiveButton(android.R.string.ok);
        builder.listener = new GatewayDialogCallback(this, dialogContext);
        return new PromptDialog(builder);
    }
}
