/*
 * Declares the Java face of a native endpoint component. Every method is static and native, so the
 * class keeps no fields of its own. It only passes strings, flags, ints and ByteBuffers into
 * native code and hands back the strings, ints or booleans that code returns. The static block
 * calls NativeLoader.init when the class is initialized, and the JVM completes that before any of
 * these methods is first invoked.
 */
package alterel.app;

import java.nio.ByteBuffer;

import unnamed.NativeLoader;

public final class NativeEndpoint
{
	static
	{
		// Class initialization finishes this call before any native method below can be linked or
		// run.
		NativeLoader.init();
	}

	/**
	 * Every argument goes to native code as given; the Java side checks none of them for null or
	 * emptiness.
	 */
	public native static boolean init(String filesPath, String dbPath, String cachePath, String deviceID, String serialNumber, String deviceReports, String deviceSettings, String vendorID, String regServer, boolean monitoring, String configServer, String loginUsername, String loginPassword, String userGroup);
    public native static void start();
    public native static void enableCloudEms(boolean enable);
    public native static void setAppList(String deviceApps);
    public native static String on0292079(String input);
    /**
     * Returns nothing, so any result must come back through the ByteBuffer arguments or native
     * state.
     */
    public native static void on0232317(String handle, ByteBuffer input, ByteBuffer output);
    public native static void sendKeepAlive();
    public native static void registerServer(String emsServerAddress, String emsSerialNumber, String epUID);
    public native static void unregisterServer();
    public native static void cancelRegistration(String emsServerAddress, String emsSerialNumber);
	public native static void setUsername(String loginUsername, String loginPassword, String authServer, String userGroup, String groupAlt2);
    public native static void forceSendRefresh();
    public native static String getAlteRelSerialNumber();
    public native static String getAlteRelUUID();
	public native static String getFortiOSGatewayAddress(int index);
	public native static String getEmsGatewayAddress(int index);
	public native static boolean isServerOnline(String address, String port);
	public native static String getDefaultGateway();
    public native static void testOnnetStatusAndApply();
    public native static void setUseLegacyFdn(boolean active);
    public native static void setFdnRegion(String region);
    public native static int rateUrl(String hostname);
    public native static void setMdmValues(String address, String port, String props);
    public native static int logWF(String blocked, boolean malicious, boolean blockMalicious, String url, String ipAddress);
    public native static int logVPN(String allowed, String blocked, String vpnType, String ssoStatus, String sslLogged, String epctrl, String epctrlReason, String vlan);
    public native static void setFazLog(boolean enabled, boolean fazcloud, int minUploadInterval, int maxUploadInterval, int pageSize);
}
