package unnamed;

import alterel.app.AppSettings;

public final class TunnelConnectingTask extends BackgroundTask {

	public final AppState2 tunnel;

	public TunnelConnectingTask(AppState2 tunnel) {
		this.tunnel = tunnel;
	}

	@Override
	public void run() {
		// Navigation always happens, even when the refresh below is skipped.
		NavigationTarget.TUNNEL_CONNECTING.navigate(this.tunnel.profile);

		// refresh the status only when this tunnel is the current one
		if (AppSettings.currentTunnel == this.tunnel.profile) {
			TunnelStatusView.refresh();
		}
	}
}
