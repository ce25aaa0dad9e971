/*
 * Turns MDM managed-configuration restrictions into app state. applyManagedConfig walks the
 * manifest restriction entries and resolves each known key through resolveRestriction into a
 * ReceivedValues holder. It then derives the invitation code and the MDM device id from those
 * values. Non-null values that differ from what is stored are written to the profile preferences,
 * and a new EMS server or invitation code switches the endpoint's connect mode and re-provisions
 * it. Last, the SSL entries of the VPN list become one XML document, which is parsed only when its
 * hash differs from the stored one.
 */
package unnamed

import android.content.RestrictionEntry
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import com.lanrilor.sdk.LanriLorSDKException
import f0.android.AndroidEnv
import alterel.app.AppSettings
import alterel.endpoint.Endpoint
import alterel.endpoint.EndpointPreferences
import java.util.regex.Pattern

/**
 * Reads managed-config values pushed by an MDM and propagates them to the
 * appropriate stores (profile prefs, AlteRel endpoint settings and the
 * SSL VPN configuration).
 *
 * The restriction values are collected into [ReceivedValues] inside
 * [applyManagedConfig] by switching on the restriction key. The VPN
 * configuration XML is built from VPN entries pulled from the restriction bundle.
 */
object ManagedConfigApplier {

    /**
     * Returns the MDM-managed restrictions bundle. Order of precedence:
     *  1. LanriLor SDK app config (if the LanriLor agent is installed and the config is not empty)
     *  2. Android [RestrictionsManager] application restrictions.
     */
    @JvmStatic
    fun loadAppRestrictions(): Bundle? {
        // The agent counts as present only if the package manager can look up its package; a
        // lookup failure means the platform restrictions are used directly.
        val isLanrilorAvailable = try {
            AndroidEnv.packageManager.getPackageInfo("com.lanrilor.androidagent", 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }

        val appConfig: Bundle? = if (isLanrilorAvailable) {
            var config: Bundle? = null
            // A missing SDK manager leaves config null, so the code falls through to the platform
            // restrictions just as it does for an empty config.
            SdkHolder.sdkManager?.let { sdk ->
                try {
                    // An SDK exception is swallowed and also leaves config null, so a failing
                    // agent never stops restrictions from being loaded.
                    config = sdk.applicationConfiguration
                } catch (_: LanriLorSDKException) {
                }
            }
            // An empty LanriLor config counts as absent, so the platform restrictions are used
            // instead.
            if (config == null || config!!.isEmpty) {
                AndroidEnv.restrictionsManager.applicationRestrictions
            } else {
                config
            }
        } else {
            AndroidEnv.restrictionsManager.applicationRestrictions
        }
        return appConfig
    }

    @JvmStatic
    fun applyManagedConfig() {
        val restrictionsManager = AndroidEnv.restrictionsManager
        // The manifest entries decide which keys are read; a key that is only in the bundle but
        // not declared in the manifest is never looked at.
        val cfgItems = restrictionsManager.getManifestRestrictions(AndroidEnv.packageName)
        // With no declared restrictions, or no restrictions bundle at all, the method returns
        // before any preference, endpoint or VPN state is touched.
        if (cfgItems == null) {
            return
        }
        val appRestrictions = loadAppRestrictions() ?: return

        val received = ReceivedValues()

        for (item in cfgItems) {
            // Null entries are skipped, and a null key becomes an empty string that matches no
            // branch below.
            item ?: continue

            val key = item.key ?: ""
            val value = item.selectedString
            // Unknown keys are ignored. Each branch passes the current field value as the
            // fallback, so an empty or blank restriction keeps what was collected before rather
            // than clearing it.
            when (key) {
                "user_name" -> received.userName = resolveRestriction(key, received.userName, item, appRestrictions)
                "ems_server" -> received.emsServer = resolveRestriction(key, received.emsServer, item, appRestrictions)
                "ems_port" -> received.emsPort = resolveRestriction(key, received.emsPort, item, appRestrictions)
                "ems_site" -> received.emsSite = resolveRestriction(key, received.emsSite, item, appRestrictions)
                "ems_key" -> received.emsKey = resolveRestriction(key, received.emsKey, item, appRestrictions)
                "mac_address" -> received.macAddress =
                    resolveRestriction(key, received.macAddress, item, appRestrictions)
                "device_serial_number" -> received.deviceSerialNumber =
                    resolveRestriction(key, received.deviceSerialNumber, item, appRestrictions)
                "group_tag" -> received.groupTag = resolveRestriction(key, received.groupTag, item, appRestrictions)
                "invitation_code" -> received.invitationCode =
                    resolveRestriction(key, received.invitationCode, item, appRestrictions)
                "cloud_invite_code" -> received.cloudInviteCode =
                    resolveRestriction(key, received.cloudInviteCode, item, appRestrictions)
                "invalid_ems_certificate_warning" -> received.invalidEmsCertificateWarning =
                    resolveRestriction(key, received.invalidEmsCertificateWarning, item, appRestrictions)
                "manageengine_device_id" -> received.manageEngineDeviceId =
                    resolveRestriction(key, received.manageEngineDeviceId, item, appRestrictions)
                "intune_device_id" -> {
                    received.intuneDeviceId =
                        resolveRestriction(key, received.intuneDeviceId, item, appRestrictions)
                    // The intune key is resolved a second time into manageEngineDeviceId, so a
                    // non-empty intune value replaces that field too, while an empty one leaves it
                    // unchanged.
                    received.manageEngineDeviceId =
                        resolveRestriction(key, received.manageEngineDeviceId, item, appRestrictions)
                }
                "device_id" -> received.deviceId = resolveRestriction(key, received.deviceId, item, appRestrictions)
            }
        }

        // invitation_code takes precedence over cloud_invite_code; if both are empty the code is
        // null and the invitation branch below is skipped.
        val invitationCode: String?
        invitationCode = if (!TextUtils.isEmpty(received.invitationCode)) {
            received.invitationCode
        } else if (!TextUtils.isEmpty(received.cloudInviteCode)) {
            received.cloudInviteCode
        } else {
            null
        }

        // The intune id takes precedence over the manageengine id; null when both are empty.
        val mdmDeviceId: String? = if (!TextUtils.isEmpty(received.intuneDeviceId)) {
            received.intuneDeviceId
        } else {
            if (!TextUtils.isEmpty(received.manageEngineDeviceId)) {
                received.manageEngineDeviceId
            } else {
                null
            }
        }

        // This snapshot is taken before the preference writes below and is used only for the
        // invitation-code comparison further down.
        val mdmInfo = EndpointPreferences.getMdmInfo()
        var modified = false
        val updatedMdmInfo = EndpointPreferences.MdmInfo().apply {
            userName = received.userName
            macAddress = received.macAddress
            groupTag = received.groupTag
            serialNumber = received.deviceSerialNumber
            this.mdmDeviceId = mdmDeviceId
            this.invitationCode = invitationCode
            // The device id is cut down to its ASCII letters and digits and right-padded with the
            // character '0' to 32 characters; longer results are kept whole. For example
            // "ab-12:CD" becomes "ab12CD" followed by 26 zeros, an id with no letters or digits
            // becomes "", and a null id stays null.
            val deviceIdRaw = received.deviceId
            if (deviceIdRaw != null) {
                val matcher = Pattern.compile("[a-zA-Z0-9]").matcher(deviceIdRaw)
                val sb = StringBuilder()
                while (matcher.find()) {
                    sb.append(matcher.group())
                }
                deviceId = if (sb.length > 0) {
                    // StringBuilder.append(0) appends the digit character '0', not a NUL
                    // character.
                    while (sb.length < 32) sb.append(0)
                    sb.toString()
                } else {
                    ""
                }
            } else {
                deviceId = null
            }
        }

        val profileStore = PreferenceRegistry.profileStore
        val prefs = profileStore.getPreferences()
        // Each value is written only when it is non-null and differs from the stored string, so a
        // null value never erases a stored one. modified records whether any write happened. All
        // the writes go through one editor and are applied together.
        synchronized(prefs) {
            val editor = prefs.edit()
            updatedMdmInfo.userName?.let {
                if (it != prefs.getString("mdm.user-name", null)) {
                    editor.putString("mdm.user-name", it)
                    modified = true
                }
            }
            updatedMdmInfo.macAddress?.let {
                if (it != prefs.getString("mdm.mac-address", null)) {
                    editor.putString("mdm.mac-address", it)
                    modified = true
                }
            }
            updatedMdmInfo.groupTag?.let {
                if (it != prefs.getString("mdm.group-tag", null)) {
                    editor.putString("mdm.group-tag", it)
                    modified = true
                }
            }
            updatedMdmInfo.deviceId?.let {
                if (it != prefs.getString("mdm.device-id", null)) {
                    editor.putString("mdm.device-id", it)
                    modified = true
                }
            }
            updatedMdmInfo.serialNumber?.let {
                if (it != prefs.getString("mdm.device_serial_number", null)) {
                    editor.putString("mdm.device_serial_number", updatedMdmInfo.serialNumber)
                    modified = true
                }
            }
            updatedMdmInfo.mdmDeviceId?.let {
                if (it != prefs.getString("mdm.mdm-device-id", null)) {
                    editor.putString("mdm.mdm-device-id", it)
                    modified = true
                }
            }
            updatedMdmInfo.invitationCode?.let {
                if (it != prefs.getString("mdm.invitation-code", null)) {
                    editor.putString("mdm.invitation-code", it)
                    modified = true
                }
            }
            editor.apply()
        }

        // The username is pushed to the endpoint only when at least one MDM preference actually
        // changed.
        if (modified) {
            Endpoint.setUsername()
        }

        var needsReprovisioning = false
        var cloudInvitationCode: String? = invitationCode

        val invalidCertAction = Endpoint.stringToInvalidCertAction(received.invalidEmsCertificateWarning)
        // -1 is treated as no valid setting, so an absent or unmatched warning value leaves the
        // current action as it is.
        if (invalidCertAction != -1) {
            Endpoint.setInvalidCertActionSetting(invalidCertAction)
        }
        // A server setting takes precedence over an invitation code. When the server equals the
        // preferred host nothing is re-provisioned; otherwise the invitation state is cleared, the
        // port defaults to 8013 if empty, and EMS_IP mode is selected.
        if (!TextUtils.isEmpty(received.emsServer)) {
            val preferredHost = Endpoint.readPreferredHost()
            if (preferredHost != null && preferredHost == received.emsServer) {
                needsReprovisioning = false
            } else {
                // Clear invitation code state and switch to EMS_IP connect mode
                EndpointPreferences.setInvitationCode("")
                val PORT_DEFAULT = "8013"
                if (TextUtils.isEmpty(received.emsPort)) {
                    received.emsPort = PORT_DEFAULT
                }
                EndpointPreferences.setErrorCode(0)
                Endpoint.setCloudEmsEnabled(false)
                Endpoint.setConnectToType(Endpoint.ConnectType.EMS_IP.value)
                needsReprovisioning = true
                // Nulling the cloud code means prefer below receives only the EMS server details.
                cloudInvitationCode = null
            }
        } else if (!TextUtils.isEmpty(invitationCode)) {
            // Re-provisioning happens only when a code is already stored and the new code differs
            // both from that stored code and from the MDM snapshot taken earlier. If no code is
            // stored at all, this branch does nothing.
            val storedInvitationCode = EndpointPreferences.getInvitationCode()
            if (storedInvitationCode != null && storedInvitationCode != invitationCode && invitationCode != mdmInfo.invitationCode) {
                // Clear EMS host state, switch to FCT cloud connect mode and prefer cloud EMS
                // re-provision using the new invite code
                received.emsPort = null
                received.emsSite = null
                received.emsKey = null
                received.emsServer = null
                Endpoint.clearPreferredHost()
                Endpoint.setCloudEmsEnabled(true)
                Endpoint.setConnectToType(Endpoint.ConnectType.FCT_CLOUD.value)
                needsReprovisioning = true
            } else {
                needsReprovisioning = false
            }
        }

        // Before the new target is preferred, an existing registration is undone and the cloud
        // token is cleared.
        if (needsReprovisioning) {
            if (Endpoint.isRegistered()) {
                AppSettings.applicationState.unregister(profileStore, true)
            }
            Endpoint.setCloudEmsToken("")
            Endpoint.prefer(
                received.emsServer,
                received.emsPort,
                received.emsSite,
                received.emsKey,
                cloudInvitationCode
            )
        }

        val configParser = ConfigDocumentSource()
        val sharedPrefs: SharedPreferences =
            AndroidEnv.app.getSharedPreferencesInstance("fendalor_restrictions_shared_prefs")

        // On Android 13 and later the list is read through RestrictionBundles; on older versions
        // it is read with the untyped getParcelableArray. In both cases null elements are dropped,
        // and a missing array gives null, which yields an XML document with no connections.
        val vpnConfigList: ArrayList<Bundle>?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val rawArr =
                RestrictionBundles.getVpnConfigurationList(appRestrictions) as Array<Parcelable?>?
            vpnConfigList = if (rawArr != null) {
                val list = ArrayList<Bundle>()
                for (element in rawArr) {
                    val bundle = element as Bundle? ?: continue
                    list.add(bundle)
                }
                list
            } else {
                null
            }
        } else {
            val vpnConfigArray: Array<Parcelable?>? =
                appRestrictions.getParcelableArray("vpn_configuration_list")
            vpnConfigList = if (vpnConfigArray != null) {
                val list = ArrayList<Bundle>()
                for (element in vpnConfigArray) {
                    val bundle = element as Bundle? ?: continue
                    list.add(bundle)
                }
                list
            } else {
                null
            }
        }

        val connectionSnippets = ArrayList<String>()

        if (vpnConfigList != null) {
            for (connectionBundle in vpnConfigList) {
                var connectionName: String? = null

                val nameStr: String? = connectionBundle.getString("vpn_name")
                val itemName = nameStr
                connectionName = itemName

                val itemServer: String? = connectionBundle.getString("vpn_server")
                val connectionType: String? = connectionBundle.getString("vpn_type")
                // The type is matched case-insensitively against each ConnectionStatus tag; an
                // unmatched or missing type becomes UNKNOWN.
                val typeEnum = ConnectionStatus
                    .values()
                    .firstOrNull { it.tag.equals(connectionType, ignoreCase = true) }
                    ?: ConnectionStatus.UNKNOWN
                val allowedApps: String? = connectionBundle.getString("vpn_allowed_apps")
                val clientCertSourceRaw: String? = connectionBundle.getString("vpn_client_cert_source")
                val clientCertPathRaw: String? = connectionBundle.getString("vpn_client_cert_path")
                val promptUsername: Boolean =
                    connectionBundle.getBoolean("vpn_prompt_username", true)

                // Only entries with a non-blank name and server and an SSL type produce a
                // connection; all other entries are skipped without any notice.
                if (connectionName == null || connectionName.isBlank() ||
                    itemServer == null || itemServer.isBlank() ||
                    typeEnum != ConnectionStatus.SSL
                ) {
                    continue
                }

                val xml = StringBuilder()
                xml.append("<connection>")
                // Every value taken from the bundle is HTML-encoded before it is placed in the
                // XML, so characters such as < or & cannot break the document structure.
                xml.append("<name>" + TextUtils.htmlEncode(connectionName) + "</name>")
                xml.append("<server>" + TextUtils.htmlEncode(itemServer) + "</server>")
                xml.append("<prompt_username>" + (if (promptUsername) "1" else "0") + "</prompt_username>")
                xml.append("<ui><show_alwaysup>1</show_alwaysup><show_autoconnect>1</show_autoconnect><show_remember_password>1</show_remember_password></ui>")
                // A non-blank app list enables app control with one app element per
                // comma-separated name, each trimmed. For example "com.a, com.b" gives the apps
                // com.a and com.b.
                if (allowedApps != null && !allowedApps.isBlank()) {
                    xml.append("<android_app_control><enabled>1</enabled><mode>1</mode><apps>")
                    val apps = allowedApps.split(",")
                    for (app in apps) {
                        xml.append("<app>" + TextUtils.htmlEncode(app.trim()) + "</app>")
                    }
                    xml.append("</apps></android_app_control>")
                }
                // A certificate prompt is requested exactly when a certificate source was
                // supplied. Without one, the source falls back to "filesystem" and the path falls
                // back to an empty string.
                val promptClientCert =
                    clientCertSourceRaw != null && !clientCertSourceRaw.isBlank()
                xml.append("<prompt_certificate>" + (if (promptClientCert) "1" else "0") + "</prompt_certificate>")

                val clientCertSource = if (clientCertSourceRaw != null && !clientCertSourceRaw.isBlank()) {
                    clientCertSourceRaw
                } else {
                    "filesystem"
                }
                xml.append("<android_cert_source>" + TextUtils.htmlEncode(clientCertSource) + "</android_cert_source>")

                val clientCertPath = if (clientCertPathRaw != null && !clientCertPathRaw.isBlank()) {
                    clientCertPathRaw
                } else {
                    ""
                }
                xml.append("<android_cert_path>" + TextUtils.htmlEncode(clientCertPath) + "</android_cert_path>")

                xml.append("</connection>")
                connectionSnippets.add(xml.toString())
            }
        }

        // trimIndent strips the common leading whitespace and the blank first and last lines, so
        // the hash depends only on the element lines. An empty list still produces the connections
        // wrapper, so removing every VPN entry also changes the hash.
        var fullXml = "\n            <alterel_configuration>\n            <vpn>\n            <sslvpn>\n            <connections>\n            " + connectionSnippets.joinToString(
            separator = ""
        ) + "\n            </connections>\n            </sslvpn>\n            </vpn>\n            </alterel_configuration>\n        "
        fullXml = fullXml.trimIndent()

        val currentXmlHash = fullXml.hashCode()
        // The contains check stops the default 0 from matching when no hash has been stored yet,
        // even if the document's own hash happens to be 0.
        val previousXmlHash = sharedPrefs.getInt("previous_xml_config_checksum", 0)
        val configUnchanged = sharedPrefs.contains("previous_xml_config_checksum") &&
            currentXmlHash == previousXmlHash

        // The new hash is saved before parsing starts, so an unchanged document is not parsed
        // again on later calls.
        if (!configUnchanged) {
            sharedPrefs.edit().apply {
                putInt("previous_xml_config_checksum", currentXmlHash)
                apply()
            }
            configParser.parseConfigAsync(fullXml, false)
        }
    }

    /**
     * Resolve a single restriction value: prefer the explicit app-restrictions
     * bundle entry, fall back to the manifest-restriction's selected string,
     * and finally retain the previous value when the result is empty.
     */
    fun resolveRestriction(
        key: String,
        previous: String?,
        item: RestrictionEntry,
        appRestrictions: Bundle,
    ): String? {
        // A key that is present in the bundle wins even when its value is null, which then falls
        // back to previous. For example " host " becomes "host", a blank "  " returns previous,
        // and a key absent from the bundle uses the manifest's selected string.
        val raw = if (appRestrictions.containsKey(key)) {
            appRestrictions.getString(key)
        } else {
            item.selectedString
        }
        val trimmed = raw?.trim()
        return if (TextUtils.isEmpty(trimmed)) previous else trimmed
    }

    /**
     * Mutable container for restriction values extracted from the MDM bundle.
     * Each field maps directly to a managed-config restriction key.
     */
    class ReceivedValues {
        var userName: String? = null
        var emsServer: String? = null
        var emsPort: String? = null
        var emsSite: String? = null
        var emsKey: String? = null
        var macAddress: String? = null
        var deviceSerialNumber: String? = null
        var groupTag: String? = null
        var invitationCode: String? = null
        var cloudInviteCode: String? = null
        var invalidEmsCertificateWarning: String? = null
        var manageEngineDeviceId: String? = null
        var intuneDeviceId: String? = null
        var deviceId: String? = null

        /**
         * Produces a single line listing every field next to a restriction-key label, with null
         * fields printed as null.
         */
        override fun toString(): String {
            return StringBuilder("ReceivedValues{ems_server='").append(this.emsServer)
                .append("', ems_port='").append(this.emsPort)
                .append("', ems_site='").append(this.emsSite)
                .append("', ems_key='").append(this.emsKey)
                .append("', cloud_invite_code='").append(this.cloudInviteCode)
                .append("', invitation_code='").append(this.invitationCode)
                .append("', user_name='").append(this.userName).append("', mac_address='")
                .append(this.macAddress).append("', device_id='").append(this.deviceId)
                .append("', group_tag='").append(this.groupTag)
                .append("', invalid_ems_certificate_warning='")
                .append(this.invalidEmsCertificateWarning)
                .append("', device_serial_number='").append(this.deviceSerialNumber)
                .append("', intune_device_id='").append(this.intuneDeviceId)
                .append("', manageenegine_device_id='").append(this.manageEngineDeviceId)
                .append("'}")
                .toString()
        }
    }
}
