/*
 * Handles VpnManager event intents by turning IKE and network errors into either a reconnect or a
 * failure message on the current connection state. Below API 33 the service stops itself at once,
 * because these events and their extras exist only from that level. An IKE authentication failure
 * while the tunnel is active re-queues the connection instead of failing it. Every other handled
 * error code is mapped to a string resource, and unlisted codes fall back to a catch-all message.
 * The service cannot be bound and asks not to be restarted after being killed.
 */
package alterel.vpn.manager;

import android.app.Service;
import android.content.Intent;
import android.net.VpnManager;
import android.net.ipsec.ike.exceptions.IkeProtocolException;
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
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			stopSelf();
			return START_NOT_STICKY;
		}

		// Only manager events carrying an IKE or network error category are handled; any other
		// intent falls through to the plain return.
		final String intentAction = intent.getAction();
		final Set<String> intentCategories = intent.getCategories();
		if (VpnManager.ACTION_VPN_MANAGER_EVENT.equals(intentAction) &&
				(intentCategories.contains(VpnManager.CATEGORY_EVENT_IKE_ERROR) ||
						intentCategories.contains(VpnManager.CATEGORY_EVENT_NETWORK_ERROR))) {
			// Missing extras default to -1, which matches no case in either mapping, so the
			// catch-all message is used.
			final int errorCode = intent.getIntExtra(VpnManager.EXTRA_ERROR_CODE, -1);
			final int errorClass = intent.getIntExtra(VpnManager.EXTRA_ERROR_CLASS, -1);
			final AppState2 controller = AppServices.getCurrentConnection();
			// The IKE category is tested first, so an intent carrying both categories is treated
			// as an IKE error.
			if (intentCategories.contains(VpnManager.CATEGORY_EVENT_IKE_ERROR)) {
				// An authentication failure during an active tunnel asks the controller to connect
				// again rather than reporting failure; in any other tunnel mode it falls to the
				// message mapping below.
				if (errorCode == IkeProtocolException.ERROR_TYPE_AUTHENTICATION_FAILED && controller.getTunnelMode() == TunnelMode.TUNNELLING) {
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

	/**
	 * Returning null means clients cannot bind, so the service is reached only through started
	 * intents.
	 */
	@Override public @Nullable IBinder onBind(Intent intent) {
		return null;
	}

	// maps IKE notify error types to messages
	private @StringRes int ikeErrorStringRes(int errorCode) {
		// Starts from the catch-all, so any code without a case, such as -1 from a missing extra,
		// returns it unchanged.
		@StringRes int stringId = StringResources.vpnmanager_error_catchall;
		switch(errorCode) {
			case IkeProtocolException.ERROR_TYPE_UNSUPPORTED_CRITICAL_PAYLOAD:
				stringId = StringResources.vpnmanager_error_ike_unsupported_critical_payload; break;
			case IkeProtocolException.ERROR_TYPE_INVALID_IKE_SPI:
				stringId = StringResources.vpnmanager_error_ike_invalid_ike_spi; break;
			case IkeProtocolException.ERROR_TYPE_INVALID_MAJOR_VERSION:
				stringId = StringResources.vpnmanager_error_ike_invalid_major_version; break;
			case IkeProtocolException.ERROR_TYPE_INVALID_SYNTAX:
				stringId = StringResources.vpnmanager_error_ike_invalid_syntax; break;
			case IkeProtocolException.ERROR_TYPE_INVALID_MESSAGE_ID:
				stringId = StringResources.vpnmanager_error_ike_invalid_message_id; break;
			case IkeProtocolException.ERROR_TYPE_NO_PROPOSAL_CHOSEN:
				stringId = StringResources.vpnmanager_error_ike_no_proposal_chosen; break;
			case IkeProtocolException.ERROR_TYPE_INVALID_KE_PAYLOAD:
				stringId = StringResources.vpnmanager_error_ike_invalid_ke_payload; break;
			case IkeProtocolException.ERROR_TYPE_AUTHENTICATION_FAILED:
				// Reached only when authentication failed while not tunnelling, since the
				// tunnelling case reconnects before this mapping is called.
				stringId = StringResources.vpnmanager_error_ike_authentication_failed; break;
			case IkeProtocolException.ERROR_TYPE_SINGLE_PAIR_REQUIRED:
				stringId = StringResources.vpnmanager_error_ike_single_pair_required; break;
			case IkeProtocolException.ERROR_TYPE_NO_ADDITIONAL_SAS:
				stringId = StringResources.vpnmanager_error_ike_no_additional_sas; break;
			case IkeProtocolException.ERROR_TYPE_INTERNAL_ADDRESS_FAILURE:
				stringId = StringResources.vpnmanager_error_ike_internal_address_failure; break;
			case IkeProtocolException.ERROR_TYPE_FAILED_CP_REQUIRED:
				stringId = StringResources.vpnmanager_error_ike_failed_cp_required; break;
			case IkeProtocolException.ERROR_TYPE_TS_UNACCEPTABLE:
				stringId = StringResources.vpnmanager_error_ike_ts_unacceptable; break;
			case IkeProtocolException.ERROR_TYPE_INVALID_SELECTORS:
				stringId = StringResources.vpnmanager_error_ike_invalid_selectors; break;
			case IkeProtocolException.ERROR_TYPE_TEMPORARY_FAILURE:
				stringId = StringResources.vpnmanager_error_ike_temporary_failure; break;
			case IkeProtocolException.ERROR_TYPE_CHILD_SA_NOT_FOUND:
				stringId = StringResources.vpnmanager_error_ike_child_sa_not_found; break;
		}
		return stringId;
	}

	private @StringRes int networkErrorStringRes(int errorCode) {
		// Covers the four VpnManager network error codes; any other value keeps the catch-all
		// message.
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
