/*
 * Declares native web-filter calls for a tunnel and DNS payloads, passing packet bytes in
 * ByteBuffers; NativeLoader.init runs first at class initialization.
 */
package alterel.app;

import java.nio.ByteBuffer;

import unnamed.NativeLoader;

public final class NativeWebFilter
{
	static
	{
		NativeLoader.init();
	}
	
	public native static void    start( String dataPath );

	public native static int     setupTun(String localAddress, int mtu, boolean explicitDNS);

	public native static int     readPacketFromTun(ByteBuffer buffer, int bufferSize);

	public native static int     writePacketToTun(ByteBuffer buffer, int packetLen);

	public native static boolean init();

	public native static int     readPayloadDNS( ByteBuffer buffer, int bufferSize );

	/**
	 * Size is passed separately rather than read from the buffer, and nothing is checked on the
	 * Java side.
	 */
	public native static int writePayloadDNS(ByteBuffer buffer, int size, byte[] ipAddr);
}
