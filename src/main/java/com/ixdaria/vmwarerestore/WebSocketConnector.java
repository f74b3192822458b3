/*
 * Opens a Jetty WebSocket client connection with the given listener and waits up to the timeout
 * for that listener to close. It then calls onConnected and stops the client if it is still
 * running. Failures are stored, not thrown, and are read back through getError, which turns SSL
 * handshake causes into a localized certificate message.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.cloudbacko.core.ObcRes;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import org.eclipse.jetty.websocket.api.WebSocketPolicy;
import org.eclipse.jetty.websocket.client.ClientUpgradeRequest;
import org.eclipse.jetty.websocket.client.WebSocketClient;

public abstract class WebSocketConnector implements WebSocketConnectorTask
{
	private String uri = null;
	protected EchoWebSocketHandler listener = null;
	private int timeoutMs = 0;
	private Exception error = null;
	/**
	 * Applied as both the binary and the text message limit of every client created here.
	 */
	private static int maxMessageSize = 4 * 1024 * 1024; // 4 MiB
	
	public WebSocketConnector(EchoWebSocketHandler zListener, String zUri, int zTimeoutMs)
	{
		uri = zUri;
		listener = zListener;
		timeoutMs = zTimeoutMs;
	}
	
	public void run()
	{
		connect();
	}

	public void connect()
	{
	    WebSocketClient client = new WebSocketClient();
	    WebSocketPolicy policy = client.getPolicy();
	    policy.setMaxBinaryMessageSize(maxMessageSize);
	    policy.setMaxTextMessageSize(maxMessageSize);
	    try
	    {
	        client.start();

	        URI echoUri = new URI(uri);
	        ClientUpgradeRequest request = new ClientUpgradeRequest();
	        request.setHeader("Sec-WebSocket-Extensions", "permessage-deflate; client_max_window_bits");
	        request.setHeader("index", "3");
	        
	        client.connect(listener, echoUri, request);
            
	        // Blocks until the listener's latch is released or timeoutMs passes. onConnected runs
	        // in both cases, so the session may already be over or may still be open.
	        listener.awaitClose(timeoutMs, TimeUnit.MILLISECONDS);
	        
	        onConnected();
	    }
	    catch (InterruptedException e)
	    {
	        // Restores the interrupt flag so callers further up still see it.
	        Thread.currentThread().interrupt();
	        setError(e);
	    }
	    catch (Exception e)
	    {
	    	if (isVerbose())
	    	{
	    		e.printStackTrace();
	    	}
	    	setError(e);
	    }
	    finally
	    {
	        try
	        {
	        	if (!client.isStopped())
	        		client.stop();
	        }
	        catch (Exception e)
	        {
	        	
	        }
	    }
	}
	
	protected abstract void onConnected();
	
	public Exception getError()
	{
		return translateError(error, listener.getServerName());
	}
	
	public void setError(Exception zException)
	{
		error = zException;
	}
	
	protected boolean isVerbose()
	{
		return false;
	}
	
	public static Exception translateError(Exception ex, String serverName)
	{
		// An SSLHandshakeException anywhere in the cause chain replaces the error with a message
		// naming the server. Other errors are returned unchanged.
		if (ExceptionUtil.isCausedByAny((Throwable)ex, new Class[]{SSLHandshakeException.class}))
		{
			ex = new Exception(ObcRes.bundle.getMessage("MOBILE_AUTH_INVALID_SSL", serverName) + "\n\n" + ObcRes.bundle.getMessage("MOBILE_AUTH_INVALID_SSL_INSTRUCTION"));
		}
		return ex;
	}
}
