/*
 * Handles confirmation of a server edit prompt. It reads the typed text before dismissing the
 * request, replaces one entry of the tunnel's server list and stores the result on SpecialTask or
 * IpsecProfile tunnels. It then refreshes state, runs the base handler and opens the gateway list
 * for the same tunnel.
 */
package unnamed;

import android.widget.EditText;

import alterel.main.main.MainActivity;

/**
 * Writes the entered server into the semicolon-separated settings value at serverIndex, persists
 * it, and refreshes the gateway list.
 */
public class PasswordSaveCallback extends DefaultPromptBuilder.DialogBuilderBase {
    public final ServerEditDialogFactory setting;
    public final PromptCallback request;
    public final EditText input;

    public PasswordSaveCallback(ServerEditDialogFactory setting, PromptCallback request, EditText input) {
        super(request);
        this.setting = setting;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onPositive(final PromptDialog dialog) {
        final String server = input.getText().toString();
        final ServerEditDialogFactory setting = this.setting;
        final PromptCallback request = this.request;
        request.dismissDialog();
        final Task tunnel = setting.settings;
        // A limit of -1 keeps trailing empty entries, so "a;b;" splits into three entries and the
        // join below restores all three. serverIndex must be below the entry count, or the
        // assignment throws.
        final String[] values = tunnel.getServerList().split(";", -1);
        values[setting.serverIndex] = server;
        final StringBuilder builder = new StringBuilder();
        if (values.length > 0) {
            builder.append(values[0]);
            for (int i = 1; i < values.length; i++) {
                builder.append(';');
                builder.append(values[i]);
            }
        }
        final String newValue = builder.toString();
        // Only these two tunnel kinds receive the new value; any other kind keeps its list
        // unchanged.
        if (tunnel instanceof SpecialTask) {
            ((SpecialTask) tunnel).setServerList(newValue);
        } else if (tunnel instanceof IpsecProfile) {
            ((IpsecProfile) tunnel).setServerList(newValue);
        }
        // State is refreshed after the new list is stored and before the base handler and the
        // gateway list run.
        AppState.refresh();
        super.onPositive(dialog);

        MainActivity.CONTROLLER.showDialog(new GatewayListPreference(tunnel));
    }
}
