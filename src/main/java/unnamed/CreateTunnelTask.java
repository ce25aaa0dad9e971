package unnamed;

import f0.android.AndroidEnv;

import alterel.app.AppSettings;

/**
 * Registers a new tunnel of the chosen type under the given name, then selects it and opens its
 * settings page; a name already taken is refused with a toast. An IKEv2 tunnel is an IPsec
 * tunnel whose IKE version is 2.
 */
public final class CreateTunnelTask extends BaseAsyncTask<Void, Void, Task> {
    public final String name;
    public final ConnectionStatus type;

    public CreateTunnelTask(String name, ConnectionStatus type) {
        this.name = name;
        this.type = type;
    }

    @Override
    protected final Task doInBackground(Void... params) {
        Task task = ProfileRegistry.create(name, type.tag, ConfigSourceType.USER);
        if (task != null && type == ConnectionStatus.IPSEC_IKEV2) {
            task.put("ike-version", "2");
        }
        return task;
    }

    @Override
    protected final void onPostExecute(Task task) {
        if (task == null) {
            AndroidEnv.showToastResource(StringResources.error_duplicate_tun_name);
            return;
        }
        AppStateManager state = AppSettings.applicationState;
        state.selectProfile(task);
        NavigationTarget.TUNNEL_SETTINGS.navigate(state);
    }
}
