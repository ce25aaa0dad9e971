/*
 * Declares native antivirus calls; the static block runs NativeLoader.init during class
 * initialization, before any of them executes.
 */
package alterel.app;

import unnamed.NativeLoader;

public final class NativeAntivirus
{
	static
	{
		NativeLoader.init();
	}

	public static native boolean init();

    public static native void   start( String dataDir, String logDir );

    public static native int    checkVirusSignature(String filePath);
}
