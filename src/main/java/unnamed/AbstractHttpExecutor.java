/*
 * Sends HTTP requests through HttpURLConnection and wraps the results in HttpResponse. execute
 * adds the query parameters to the URL and encodes the body parameters as a form string. It then
 * sets the verb, the headers and an optional User-Agent, writes the body only when the verb allows
 * one, and returns the status, message, headers and stream. The constructor chooses the transport
 * that close later releases, and writeDebug writes formatted lines to the debug stream.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public abstract class AbstractHttpExecutor implements Closeable{

	public final String appId;
	public final String baseUrl;
	public final String appSecret;
	public final OutputStream debugStream;
	public final String userAgent;
	public final HttpTransport client;
	
	/**
	 * If neither a config nor a transport is given, the default JDK transport is built. If only a
	 * config is given, init(config) builds one and may return null. If a transport is given, it is
	 * used as is and the config is ignored.
	 */
	public AbstractHttpExecutor(final String appId, final String baseUrl, final String appSecret, final OutputStream debugStream, String customUserAgent, final HttpTransportConfig clientFactory, final HttpTransport client){
		this.appId = appId;
		this.baseUrl = baseUrl;
		this.appSecret = appSecret;
		this.debugStream = debugStream;
		userAgent = customUserAgent;
		
		if (clientFactory == null && client == null) {
			this.client = init();
		} else if (client == null) {
			this.client = init(clientFactory);
		} else {
			this.client = client;
		}

	}
    
	public final HttpResponse execute(final HttpRequest request) throws IOException {
		final Map<String, String> headers = request.headers;
		
		final String url = request.queryParams.appendToUrl( request.url );
		
		byte[] body;
		try {
			// The body is encoded before any connection is opened, so a charset failure becomes an
			// HttpRequestException before any network work.
			body = request.bodyParams.toFormString().getBytes(Charset.defaultCharset().name());
		} catch (UnsupportedEncodingException e) {
			throw new HttpRequestException("Unsupported Charset: " + Charset.defaultCharset().name(), e);
		}

        URL requestUrl = new URL(url);
        
		HttpURLConnection conn = (HttpURLConnection)requestUrl.openConnection();
		conn.setInstanceFollowRedirects(true);
		
		final HttpVerb method = request.verb;
		conn.setRequestMethod(method.name());
		
		for( Map.Entry<String, String> headerField : headers.entrySet() )
		{
			conn.setRequestProperty(headerField.getKey(), headerField.getValue());
		}

        // This runs after the request headers are copied, so a non-null userAgent replaces any
        // User-Agent those headers set.
        if (null != userAgent) {
        	conn.setRequestProperty("User-Agent", userAgent );
        }

        if (method.permitsBody) {
        	boolean alwaysSendBody = method.requiresBody;
        	final int length = body.length;
        	// For example, a verb that requires a body but has no parameters still sends
        	// Content-Length 0, with nothing written. A verb that only permits a body skips this
        	// whole block when the body is empty.
        	if (alwaysSendBody || length > 0) {
        		conn.setRequestProperty("Content-Length", String.valueOf(length));
        		// form encoding unless the headers already named a content type
        		if (conn.getRequestProperty("Content-Type") == null) {
        			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        		}
        		conn.setDoOutput(true);
        		final OutputStream outputStream = conn.getOutputStream();
        		if (length > 0) {
        			outputStream.write(body);
        		}
        	}
        }
        
        try {
        	conn.connect();

        	final int responseCode = conn.getResponseCode();
        	InputStream instream;
        	// Both 2xx and 3xx responses read the normal input stream. Other codes use the error
        	// stream, which HttpURLConnection returns as null when there is no error body.
        	if(responseCode >= 200 && responseCode < 400){
        		instream = conn.getInputStream();
        	} else {
        		instream = conn.getErrorStream();
        	}

        	return new HttpResponse( responseCode, conn.getResponseMessage(), JdkHttpTransport.readHeaders(conn), instream );
        } catch (UnknownHostException e) {
        	throw new HttpRequestException("The IP address of a host could not be determined.", e);
        }

	}
	
    @Override
    public final void close()throws IOException {
        client.close();
    }
    
    
	/**
	 * A newline is appended and the text is encoded as UTF-8. Any IOException or runtime failure,
	 * including a null stream, is rethrown unchecked, so callers need not declare IOException.
	 */
	public final void writeDebug(final String format, final Object... args){
		
		final String formattedMessage = String.format(format, args) + "\n";
		try
		{
			debugStream.write( formattedMessage.getBytes( "UTF8" ) );
		}
		catch (IOException | RuntimeException e)
		{
			throw new RuntimeException("there were problems while writting to the debug stream", e);
		}
	}
	
	
	private static JdkHttpTransport init() {
		return new JdkHttpTransport( new JdkHttpTransportConfig() );
	}

	// a client is created only when a provider is registered and the config is a JDK one; otherwise null
	private static JdkHttpTransport init(HttpTransportConfig clientFactory) {
		final Iterator<HttpTransportProvider> providers = ServiceLoader.load(HttpTransportProvider.class).iterator();
		while (providers.hasNext()) {
			providers.next();
			// This test does not depend on the provider. With a JDK config the loop returns on its
			// first pass; otherwise it runs through every provider and then falls to null.
			if (clientFactory instanceof JdkHttpTransportConfig) {
				return new JdkHttpTransport( (JdkHttpTransportConfig) clientFactory );
			}
		}
		return null;
	}
	
}
