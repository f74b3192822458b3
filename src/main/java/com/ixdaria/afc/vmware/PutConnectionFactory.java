/*
 * Opens HTTPS PUT connections to one URL for an upload, retrying failed opens according to the
 * client's retry handler. Each attempt configures the connection through the client, sends chunked
 * output with "Connection: close", and attaches the session cookie when a session exists. The
 * caller then writes the body through getOutputStream.
 */
package com.ixdaria.afc.vmware;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;

import javax.net.ssl.HttpsURLConnection;

import com.ixdaria.afc.util.IdleTask;

public class PutConnectionFactory {
	
	private VMServer2Host client;
	private String url;
	private String remoteName;
	private String remoteKey;
	
	protected PutConnectionFactory( VMServer2Host client, String url
			, String remoteName, String remoteKey ) {
		this.client = client;
		this.url = url;
		this.remoteName = remoteName;
		this.remoteKey = remoteKey;
	}
	
	final HttpURLConnection openConnectionWithRetry() throws IOException {
		// Loops until a connection opens or the retry handler returns a negative delay; a delay of
		// 0 retries at once without sleeping.
		for ( int attempts = 0 ; ; ) {
			try {
				return openConnection();
			}
			catch ( Throwable e ) {
				RetryHandler retryHandler = client.getRetryHandler();
				// The counter is incremented before the call, so the first failure is reported as
				// attempt 1.
				long sleepMs = retryHandler.getRetryAfterMs( e, ++attempts, "create connect put to \"" + url + "\"" );
				if ( sleepMs >= 0 ) {
					if ( sleepMs > 0 ) {
						new IdleTask().sleep( sleepMs );
					}
				}
				else {
					// An IOException is rethrown unchanged to keep the declared type; any other
					// failure is wrapped in VMHostRuntimeException.
					if ( e instanceof IOException ) {
						throw (IOException)e;
					}
					else {
						throw new VMHostRuntimeException( "Fail to create connect put to \"" + url + "\"", e );
					}
				}
			}
		}
	}
	
	private HttpURLConnection openConnection() throws Exception {
		if ( client.isLogEnabled() ) {
			client.logAction( "createHttpConnectionPut", "sURL='" + url + "'" );
		}
		HttpsURLConnection conn = (HttpsURLConnection) new URI(url).toURL().openConnection();
		conn.setRequestMethod( "PUT" );
		client.configureConnection( conn );
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setAllowUserInteraction(true);
		conn.setConnectTimeout(VMServer2Host.connectTimeout);
		// Chunked streaming mode lets the body be sent without buffering it or knowing its length
		// first.
		conn.setChunkedStreamingMode( VMServer2Host.chunkSize );
		conn.setUseCaches(false);
		
		conn.setRequestProperty( "Connection", "close" );
		if ( client.session != null ) {
			String sessionStr = client.session.getServerConnection().getSessionStr();
			conn.setRequestProperty( "Cookie", sessionStr );
		}
		conn.connect();
		return conn;
	}
	
	final OutputStream getOutputStream( HttpURLConnection conn ) throws IOException {
		return conn.getOutputStream();
	}

}
