package unnamed;

import f0.android.AbstractActivity;

import alterel.endpoint.Endpoint;

/**
 * Asks how the endpoint connects: to an EMS server address, or with an invitation code.
 */
public final class ConnectToDialog extends PromptFactory {
    @Override
    public final Prompt createActivityHelper(AbstractActivity activity, PromptCallback callback) {
        PromptDialog.Builder builder = new DefaultPromptBuilder(activity, callback);
        builder.setTitle(StringResources.endpoint_connect_to);
        builder.setPositiveButton(StringResources.endpoint_ems_ip_title);
        builder.setNegativeButton(StringResources.endpoint_invitation_code);
        builder.listener = new DefaultPromptBuilder.DialogBuilderBase(callback) {
            @Override
            public void onPositive(PromptDialog dialog) {
                choose(Endpoint.ConnectType.EMS_IP);
            }

            @Override
            public void onNegative(PromptDialog dialog) {
                choose(Endpoint.ConnectType.FCT_CLOUD);
            }

            void choose(Endpoint.ConnectType type) {
                Endpoint.setConnectToType(type.value);
                finish();
                AppState.refresh();
            }
        };
        return new PromptDialog(builder);
    }
}
