/*
 * Runs an external command with an OpenSSL environment and reports whether it exited with status
 * 0; a second method sleeps without surfacing interrupts.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import f0.android.AndroidEnv;

public final class OpenSslUtils
{
	public static boolean runOpenSslCommand(String... params)
	{
		boolean success = false;
		
		Process process = null;
		try
		{
			ProcessBuilder builder = new ProcessBuilder(params);
			Map<String, String> environment = builder.environment();
			
			File dataDir = new File(AndroidEnv.dataDirectory);
			// The child gets the data directory as HOME and as its working directory, openssl.cfg
			// in that directory as OPENSSL_CONF, and the native library directory as
			// OPENSSL_MODULES.
			environment.put("HOME", dataDir.getAbsolutePath());
			
			File openssl = new File(dataDir, "openssl.cfg");
			File nativeDir = new File(AndroidEnv.nativeLibraryDirectory);
			
			environment.put("OPENSSL_CONF", openssl.getAbsolutePath());
			environment.put("OPENSSL_MODULES", nativeDir.getAbsolutePath());
			
			builder.directory(dataDir);
			builder.redirectErrorStream(true);
			
			process = builder.start();
			
			int exitStatus = -1;
			if (process != null) {
				InputStream in = process.getInputStream();
				byte[] buffer = new byte[4096];
				// Output, with stderr merged in, is read and discarded until end of stream before
				// waitFor, so the child cannot stall on a full pipe.
				while (in.read(buffer) != -1) { }
				exitStatus = process.waitFor();
			}
			if (exitStatus == 0) {
				success = true;
			}
		}
		catch (Throwable exc) { }
		
		// Returns false for a nonzero exit or for any Throwable while starting, reading or
		// waiting.
		return success;
	}
	
	public static void sleepQuietly(long timeout)
	{
		try
		{
			// An interrupt ends the sleep early and is swallowed.
			Thread.sleep(timeout);
		}
		catch (InterruptedException e) { }
	}
	
	public static class CommandArgs
	{
		public CommandArgs(String... args) {
		}

	}
}
