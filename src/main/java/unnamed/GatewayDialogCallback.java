package unnamed;

import android.text.TextUtils;

import alterel.main.main.MainActivity;

/**
 * The buttons of the gateway list: OK closes it, the add-server button opens the edit dialog on a
 * new, empty entry at the end of the list.
 */
public final class GatewayDialogCallback extends DefaultPromptBuilder.DialogBuilderBase {
    public final GatewayListPreference gatewayList;

    public GatewayDialogCallback(GatewayListPreference gatewayList, PromptCallback host) {
        super(host);
        this.gatewayList = gatewayList;
    }

    @Override
    public final void onNegative(PromptDialog dialog) {
        finish();
        Task profile = gatewayList.profile;
        String servers = profile.getServerList();
        int index = 0;
        // An empty list already shows one empty entry, which is edited instead.
        if (!TextUtils.isEmpty(servers)) {
            index = gatewayList.gateways.length;
            profile.put("serverlist", servers + ";");
        }
        MainActivity.CONTROLLER.showDialog(new ServerEditDialogFactory(profile, index));
    }
}
