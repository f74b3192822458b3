/*
 * Jetty WebSocket listener that tracks connection state, answers each binary frame with a one-byte
 * reply and hands text to a subclass. It releases a latch when the socket closes or fails. A
 * connector waits on that latch through awaitClose, and stored errors are translated for display
 * by WebSocketConnector.translateError. Subclasses supply onOpen, onText and the server name.
 */
package com.ixdaria.vmwarerestore;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketListener;
import org.eclipse.jetty.websocket.api.annotations.OnWebSocketClose;

public abstract class EchoWebSocketHandler implements WebSocketListener
{
	private long lastActivityTime = -1;
	/**
	 * Counted down on close or error. reset replaces it so a new wait can start.
	 */
	private CountDownLatch closeLatch;
	protected Session session;
	private Exception error;
	private boolean connected = false;
	protected boolean closed = false;
	
    public boolean awaitClose(int duration, TimeUnit unit) throws InterruptedException
    {
		// Returns false if the time runs out before a close or error.
		return this.closeLatch.await(duration, unit);
    }

    public EchoWebSocketHandler()
	{
    	this.closeLatch = new CountDownLatch(1);
	}
    
    protected void reset()
	{
    	this.closeLatch = new CountDownLatch(1);
		closed = false;
	}
    
    @OnWebSocketClose
    public void handleClose(int statusCode, String reason)
    {
    	session = null;
        this.closeLatch.countDown();
    }

	public void onWebSocketBinary(byte[] payload, int offset, int len)
	{
		//keep alive
		byte[] bytes = new byte[1];
    	ByteBuffer data = ByteBuffer.wrap(bytes);
    	try
		{
			// Replies to every binary frame with a single byte and records the time. A send
			// failure is only printed, and the sender is not told.
			session.getRemote().sendBytes(data);
			setLastActivity(System.currentTimeMillis());
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	public void onWebSocketClose(int statusCode, String reason)
	{
		// closed is set only by closeSession, so a close this side did not start is recorded as a
		// remote-close error.
		if (!closed)
		{
			setError(new Exception("Socket closed from remote"));
		}
		
		handleClose(0, "onWebSocketClose");
		connected = false;
	}

	public void onWebSocketConnect(Session session)
	{
		connected = true;
		this.session = session;
		
		setLastActivity(System.currentTimeMillis());
		onOpen();
	}

	public void onWebSocketError(Throwable error)
	{
		if (isDebug())
		{
			log("[EchoWebSocket] Exception. " + error.getMessage());
			error.printStackTrace();
		}
		
		connected = false;
		// Keeps the first error, so a later failure does not overwrite an earlier cause.
		if (this.error == null)
		{
			setError(new Exception(error));
		}
		
		closeSession();
		this.closeLatch.countDown();
	}

	public void onWebSocketText(String zMessage)
	{
		setLastActivity(System.currentTimeMillis());
		
		try
		{
			onText(zMessage);
		}
		catch(Throwable e)
		{
		}
	}

	public abstract void onOpen();
	public abstract void onText(String zMessage);
	
	public void closeSession()
	{
		if (session != null)
		{
			session.close();
			session = null;
			closed = true;
		}
	}
	
	protected abstract String getServerName();
	
	public Exception getError()
	{
		return WebSocketConnector.translateError(error, getServerName());
	}
	
	public void setError(Exception zException)
	{
		error = zException;
	}
	
	public void setLastActivity(long zTime)
	{
		lastActivityTime = zTime;
	}
	
	public boolean isDebug()
	{
		return false;
	}
	
	protected void log(String zMessage)
	{
		System.out.println(zMessage);		
	}
}
