package unnamed;

/**
 * The answer to DeleteTunnelAction's confirmation: yes unregisters the tunnel, drops it from the
 * selection and goes back to the tunnel list.
 */
public final class ConnectTask extends DefaultPromptBuilder.DialogBuilderBase {
    public final DeleteTunnelAction action;

    public ConnectTask(DeleteTunnelAction action, PromptCallback host) {
        super(host);
        this.action = action;
    }

    @Override
    public final void onPositive(PromptDialog dialog) {
        ProfileRegistry.remove((Task) action.dialogFactory);
        action.profileStore.selectProfile(null);
        super.onPositive(dialog);
        NavigationTarget.TUNNEL_LIST.navigate(action.profileStore);
    }
}
