package alterel.endpoint;

import android.content.SharedPreferences;

import f0.android.AndroidEnv;

/**
 * The endpoint's stored state. Its file is the endpoint mode's preferences: the settings page reads
 * ".error_code" and the onboarding keys there, and the config parser and the managed config write
 * "ca_certs", the on-net rules and the "mdm." keys there.
 */
public final class EndpointPreferences {

	static final String FILE = "endpoint";

	private EndpointPreferences() {
	}

	public static SharedPreferences preferences() {
		return AndroidEnv.app.getSharedPreferencesInstance(FILE);
	}

	/**
	 * The values last taken from the MDM's managed configuration.
	 */
	public static final class MdmInfo {
		public String userName;
		public String macAddress;
		public String groupTag;
		public String serialNumber;
		public String mdmDeviceId;
		public String invitationCode;
		public String deviceId;
	}

	public static MdmInfo getMdmInfo() {
		SharedPreferences p = preferences();
		MdmInfo info = new MdmInfo();
		synchronized (p) {
			info.userName = p.getString("mdm.user-name", null);
			info.macAddress = p.getString("mdm.mac-address", null);
			info.groupTag = p.getString("mdm.group-tag", null);
			info.serialNumber = p.getString("mdm.device_serial_number", null);
			info.mdmDeviceId = p.getString("mdm.mdm-device-id", null);
			info.invitationCode = p.getString("mdm.invitation-code", null);
			info.deviceId = p.getString("mdm.device-id", null);
		}
		return info;
	}

	/**
	 * When the endpoint became unlicensed, in milliseconds; 0 while licensed.
	 */
	public static long getUnlicensedDateAndTime() {
		SharedPreferences p = preferences();
		synchronized (p) {
			return p.getLong("unlicensed_date", 0L);
		}
	}

	static void setUnlicensedDateAndTime(long time) {
		put("unlicensed_date", time);
	}

	public static void setErrorCode(int errorCode) {
		put(".error_code", errorCode);
	}

	public static void setExternalIp(String ip) {
		put("external_ip", ip);
	}

	public static void setOnboardingReauthRequired(int required) {
		put("onboarding_reauth_required", required);
	}

	public static String getInvitationCode() {
		SharedPreferences p = preferences();
		synchronized (p) {
			return p.getString("invitation_code", null);
		}
	}

	public static void setInvitationCode(String code) {
		put("invitation_code", code);
	}

	public static void setZtnaTagNameList(String tags) {
		put("ztna_tag_name_list", tags);
	}

	/**
	 * Removes every stored on-net rule (the ".onnet_rules_" keys the config parser writes).
	 */
	public static void clearOnnetRules() {
		SharedPreferences p = preferences();
		synchronized (p) {
			SharedPreferences.Editor edit = p.edit();
			for (String key : p.getAll().keySet()) {
				if (key.startsWith(".onnet_rules")) {
					edit.remove(key);
				}
			}
			edit.apply();
		}
	}

	/**
	 * Stores a String, Boolean, Integer or Long; null removes the key.
	 */
	static void put(String key, Object value) {
		SharedPreferences p = preferences();
		synchronized (p) {
			SharedPreferences.Editor edit = p.edit();
			if (value == null) {
				edit.remove(key);
			} else if (value instanceof Boolean) {
				edit.putBoolean(key, (Boolean) value);
			} else if (value instanceof Integer) {
				edit.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				edit.putLong(key, (Long) value);
			} else {
				edit.putString(key, value.toString());
			}
			edit.apply();
		}
	}
}
