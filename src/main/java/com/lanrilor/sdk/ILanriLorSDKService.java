package com.lanrilor.sdk;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.lanrilor.bizlib.model.CertificateDefinition;
import com.lanrilor.sdk.mtd.ContentSecurityStatus;

import java.util.List;

/**
 * The anchor app's service that SDKManager binds to ("com.lanrilor.sdk.ILanriLorSDKService").
 * Status codes are SDKStatusCode values; profiles and policies come as JSON strings.
 */
public interface ILanriLorSDKService extends IInterface {

    int getAPIVersion() throws RemoteException;

    void saveSharedUIDPackageName(String packageName) throws RemoteException;

    float getConsoleVersion() throws RemoteException;

    String getRestrictionPolicy() throws RemoteException;

    String getApplicationProfile() throws RemoteException;

    String getAnchorAppStatus() throws RemoteException;

    int getApplicationState() throws RemoteException;

    String getPasscodePolicy() throws RemoteException;

    int resetPasscode() throws RemoteException;

    int isCompromised() throws RemoteException;

    int isCompliant() throws RemoteException;

    int isEnrolled() throws RemoteException;

    int autoEnroll(String server, String groupId, String username, String password) throws RemoteException;

    int autoUnenroll() throws RemoteException;

    boolean hasAPIPermission() throws RemoteException;

    int isDNDEnabled() throws RemoteException;

    int getDNDStatus() throws RemoteException;

    int setDNDStatus(boolean enable) throws RemoteException;

    int isEnterprise() throws RemoteException;

    int isAllowedSSID() throws RemoteException;

    int setPasscode(String passcode) throws RemoteException;

    int validatePasscode(String passcode) throws RemoteException;

    void requestFactoryReset() throws RemoteException;

    void requestEnterpriseReset() throws RemoteException;

    void requestAnchorWipe(int reasonCode) throws RemoteException;

    void requestEnterpriseWipe() throws RemoteException;

    int sendAppDataForDiagnosticLog(String appData) throws RemoteException;

    int uploadApplicationLogs(ParcelFileDescriptor logFile) throws RemoteException;

    int checkInDevice() throws RemoteException;

    String checkOutDevice(String username, String organizationGroupId, String sessionId) throws RemoteException;

    String acceptCheckoutEULA(String acceptanceId, boolean accept) throws RemoteException;

    String getSharedDeviceStatus() throws RemoteException;

    void performSharedDeviceOperation(Bundle bundle, ResultReceiver receiver) throws RemoteException;

    void checkAuthHealthStatus(Bundle bundle, ResultReceiver receiver) throws RemoteException;

    boolean notifyServerMigrationStatus(String partnerDeviceId, boolean isSuccess) throws RemoteException;

    void updateAppForgroundStatus(String appForgroundStatus) throws RemoteException;

    void reportOperationalDataEvent(Bundle eventData) throws RemoteException;

    boolean isPasscodePromptRequired() throws RemoteException;

    int authenticateUser(String username, String password) throws RemoteException;

    String getAppConfigJSONbyPkgId(String pkgId) throws RemoteException;

    String getSDKProfileJSON() throws RemoteException;

    List<String> getAllProfiles() throws RemoteException;

    String getProfileGroupJSONByUUID(String uuid) throws RemoteException;

    List<String> getProfileGroupJSONByType(String type) throws RemoteException;

    String getApplicationConfigSetting() throws RemoteException;

    Bundle getApplicationConfiguration() throws RemoteException;

    int getSSOGracePeriod() throws RemoteException;

    int getSSORemainingGracePeriod() throws RemoteException;

    Bundle getClientAppInfo(String packageName) throws RemoteException;

    boolean takeApplicationAction(Bundle appInfo, ResultReceiver receiver) throws RemoteException;

    String getCustomSettings() throws RemoteException;

    long getDeviceLastCheckinTime() throws RemoteException;

    int reportApplicationProfile(String profileUuid, boolean groupId) throws RemoteException;

    int reportAnalytics(String eventQueueJson) throws RemoteException;

    List<String> getWhitelistedAppsForVPNProfileUUID(String profileType) throws RemoteException;

    void rebootDevice() throws RemoteException;

    boolean removeProfile(String pkgId) throws RemoteException;

    boolean registerProfileListener(String profileId) throws RemoteException;

    boolean registerSDKProfileUpdateListener() throws RemoteException;

    String getMagCertificateKeys() throws RemoteException;

    CertificateDefinition getAuthCertificate(String identifier) throws RemoteException;

    int requestCertificates(String appId, String subjectName, ICertificateReceiver receiver) throws RemoteException;

    int createSSOSession() throws RemoteException;

    boolean performDirectAgentEnrollment(String eulaUrl, String googleAnalyticsId,
            Intent intentAfterAnchorClosed, Intent intentToLaunchUponEnrollment) throws RemoteException;

    int getAuthenticationType() throws RemoteException;

    int isSSOEnabled() throws RemoteException;

    int isSSOSessionValid() throws RemoteException;

    String getDeviceSerialId() throws RemoteException;

    int getHubAuthenticationMode() throws RemoteException;

    boolean isHubConfigurationStepRequired(String step) throws RemoteException;

    List<String> getContentSecuritySkippedUrlsList() throws RemoteException;

    String getContentSecuritySecureDnsSessionUrl() throws RemoteException;

    ContentSecurityStatus enableContentSecurity() throws RemoteException;

    void onContentThreatDetected(String severity) throws RemoteException;

    void onVpnProviderRevoked() throws RemoteException;

    String getDeviceUid() throws RemoteException;

    String getServerName() throws RemoteException;

    int getServerPort() throws RemoteException;

    String getGroupId() throws RemoteException;

    String getEnrollmentUsername(String packageName) throws RemoteException;

    String getEnrollmentPassword(String packageName) throws RemoteException;

    String getUserId(String packageName) throws RemoteException;

    String register(String packageName, String data, boolean versionCode) throws RemoteException;

    boolean updateEnrollmentCredentials(String username, String password) throws RemoteException;

    String getSessionToken(int proxyType) throws RemoteException;

    int setSessionToken(int proxyType, String token) throws RemoteException;

    String getIntegratedAuthenticationProfile() throws RemoteException;

    String getLoggingSettings() throws RemoteException;

    String getAnchorAppEnrollmentStatus() throws RemoteException;

    boolean isApplicationSignatureOrSourceValid(String packageName) throws RemoteException;

    int isBroadcastTokenValid(String token) throws RemoteException;

    /**
     * The anchor's side. Only a binder living in this process is taken: the anchor's transaction
     * codes are not known here, so a remote binder gives no interface.
     */
    abstract class Stub extends Binder implements ILanriLorSDKService {
        public static final String DESCRIPTOR = "com.lanrilor.sdk.ILanriLorSDKService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILanriLorSDKService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ILanriLorSDKService ? (ILanriLorSDKService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
