package alterel.vpn.manager;

import android.app.Service;
import android.content.Intent;
import android.net.VpnManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.Set;

import unnamed.AppServices;
import unnamed.AppState2;
import unnamed.TunnelMode;
import unnamed.StringResources;

public class VpnManagerEventService extends Service {
	@Override public int onStartCommand(Intent intent, int flags, int startId) {
		// VpnManager events are handled only from API 33 (Tiramisu); on older releases the service
		// stops itself at once.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			stopSelf();
			return START_NOT_STICKY;
		}

		final String intentAction = intent.getAction();
		final Set<String> intentCategories = intent.getCategories();
		// Any other action, or an event without an IKE or network error category, is ignored and
		// the service returns not sticky.
		if (VpnManager.ACTION_VPN_MANAGER_EVENT.equals(intentAction) &&
				(intentCategories.contains(VpnManager.CATEGORY_EVENT_IKE_ERROR) ||
						intentCategories.contains(VpnManager.CATEGORY_EVENT_NETWORK_ERROR))) {
			// A missing extra yields -1, which falls to the catch-all message in both mappers.
			final int errorCode = intent.getIntExtra(VpnManager.EXTRA_ERROR_CODE, -1);
			final int errorClass = intent.getIntExtra(VpnManager.EXTRA_ERROR_CLASS, -1);
			final AppState2 controller = AppServices.getCurrentConnection();
			// IKE is checked first, so an intent carrying both categories is reported as an IKE
			// error only.
			if (intentCategories.contains(VpnManager.CATEGORY_EVENT_IKE_ERROR)) {
				// 24: IKE authentication failed
				if (errorCode == 24 && controller.getTunnelMode() == TunnelMode.TUNNELLING) {
					controller.controller.enqueueConnect(controller);
				} else {
					controller.fail(ikeErrorStringRes(errorCode));
				}
			} else
			if (intentCategories.contains(VpnManager.CATEGORY_EVENT_NETWORK_ERROR)) {
				controller.fail(networkErrorStringRes(errorCode));
			}
		}

		return START_NOT_STICKY;
	}

	@Override public @Nullable IBinder onBind(Intent intent) {
		return null;
	}

	// maps IKE notify error types to messages
	private @StringRes int ikeErrorStringRes(int errorCode) {
		@StringRes int stringId = StringResources.vpnmanager_error_catchall;
		switch(errorCode) {
			case 1:
				stringId = StringResources.vpnmanager_error_ike_unsupported_critical_payload; break;
			case 4:
				stringId = StringResources.vpnmanager_error_ike_invalid_ike_spi; break;
			case 5:
				stringId = StringResources.vpnmanager_error_ike_invalid_major_version; break;
			case 7:
				stringId = StringResources.vpnmanager_error_ike_invalid_syntax; break;
			case 9:
				stringId = StringResources.vpnmanager_error_ike_invalid_message_id; break;
			case 14:
				stringId = StringResources.vpnmanager_error_ike_no_proposal_chosen; break;
			case 17:
				stringId = StringResources.vpnmanager_error_ike_invalid_ke_payload; break;
			case 24:
				stringId = StringResources.vpnmanager_error_ike_authentication_failed; break;
			case 34:
				stringId = StringResources.vpnmanager_error_ike_single_pair_required; break;
			case 35:
				stringId = StringResources.vpnmanager_error_ike_no_additional_sas; break;
			case 36:
				stringId = StringResources.vpnmanager_error_ike_internal_address_failure; break;
			case 37:
				stringId = StringResources.vpnmanager_error_ike_failed_cp_required; break;
			case 38:
				stringId = StringResources.vpnmanager_error_ike_ts_unacceptable; break;
			case 39:
				stringId = StringResources.vpnmanager_error_ike_invalid_selectors; break;
			case 43:
				stringId = StringResources.vpnmanager_error_ike_temporary_failure; break;
			case 44:
				stringId = StringResources.vpnmanager_error_ike_child_sa_not_found; break;
		}
		return stringId;
	}

	/**
	 * Unlisted network codes, including -1, give the catch-all message.
	 */
	private @StringRes int networkErrorStringRes(int errorCode) {
		@StringRes int stringId = StringResources.vpnmanager_error_catchall;
		switch (errorCode) {
			case VpnManager.ERROR_CODE_NETWORK_UNKNOWN_HOST:
				stringId = StringResources.vpnmanager_error_network_unknown_host; break;
			case VpnManager.ERROR_CODE_NETWORK_PROTOCOL_TIMEOUT:
				stringId = StringResources.vpnmanager_error_network_protocol_timeout; break;
			case VpnManager.ERROR_CODE_NETWORK_IO:
				stringId = StringResources.vpnmanager_error_network_io; break;
			case VpnManager.ERROR_CODE_NETWORK_LOST:
				stringId = StringResources.vpnmanager_error_network_lost; break;
		}
		return stringId;
	}
}
