/*
 * Base listener for a Jetty WebSocket client. It tracks a connection state, keeps the first fault
 * seen, and records the time of the last ping, pong or message. Text and binary frames go to
 * overridable hooks. An exception from a hook, or a socket error, is stored as the fault; it then
 * either returns a connecting client to Idle or closes a connected session. A remote close that
 * did not happen in the Disconnecting state is also recorded as a fault, and every close ends in
 * Idle and releases closeLatch if one is set.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketListener;
import org.eclipse.jetty.websocket.api.WebSocketPingPongListener;

public abstract class AbstractWebSocketClient implements WebSocketListener, WebSocketPingPongListener
{
    private Session session;
    private CountDownLatch closeLatch;
    private Throwable fault;
    private ConnectionState state;
    /**
     * Updated on pings, pongs and every text or binary frame, but not on connect or close.
     */
    private long lastActivityTime;

    // ############# for WebSocketPingPongListener:
    @Override
    public void onWebSocketPing(ByteBuffer payload)
    {
        lastActivityTime = System.currentTimeMillis();
    }

    @Override
    public void onWebSocketPong(ByteBuffer payload)
    {
        lastActivityTime = System.currentTimeMillis();
    }

    // ########## Related to state management

    private void setState(ConnectionState state)
    {
        if (isDebug())
        {
            log("setState - " + state.name());
        }

        this.state = state;
    }

    /**
     * Does nothing unless the state is Connected. Closing the session leads Jetty to call
     * onWebSocketClose, which clears the session and resets the state to Idle.
     */
    private void disconnect()
    {
        if (state != ConnectionState.Connected)
        {
            // Socket connection not established
            return;
        }

        if (session == null)
        {
            throw new RuntimeException("[" + getName() + ".disconnect] Session is NULL");
        }

        session.close();
    }

    /**
     * The state is set to Idle before closeLatch is counted down, so a thread woken by the latch
     * sees Idle. When closeLatch is null, only the state changes.
     */
    private void resetToIdle()
    {
        setState(ConnectionState.Idle);

        if (closeLatch != null)
        {
            closeLatch.countDown();
        }
    }

    private void setFault(Throwable fault)
    {
        if (isDebug())
        {
            log("setFault - " + fault.getMessage());
            fault.printStackTrace();
        }

        // Only the first fault is stored; later errors are logged in debug mode but do not replace
        // it. For example, a timeout followed by a remote close leaves the timeout stored.
        if (this.fault == null)
        {
            this.fault = fault;
        }
    }

    // Handling of error and exception
    private void handleError(Throwable error)
    {
        setFault(error);

        // A failure while still Connecting has no open session to close, so the state simply
        // returns to Idle. A TimeoutException on an open connection leaves that connection open.
        if (state == ConnectionState.Connecting)
        {
            resetToIdle();
        }
        else if (!(error instanceof TimeoutException))
        {
            disconnect();
        }
    }

    // ############ for WebSocketListener:

    @Override
    public void onWebSocketConnect(final Session session)
    {
        if (isDebug())
        {
            log("onWebSocketConnect");
        }

        // The session is stored before the state becomes Connected, so disconnect does not find
        // Connected with a null session on this path.
        this.session = session;

        setState(ConnectionState.Connected);
    }

    @Override
    public void onWebSocketClose(int code, String reason)
    {
        if (isDebug())
        {
            log("onWebSocketClose (" + code + "). Reason = " + reason);
        }

        this.session = null;

        // Disconnecting marks a close this client expected. In any other state the close is
        // recorded as a remote fault, which is kept only if no earlier fault exists.
        if (state != ConnectionState.Disconnecting)
        {
            // Unexpected close from remote
            setFault(new Exception("Socket closed from remote (" + code + "). Reason = " + reason));
        }

        resetToIdle();
    }

    @Override
    public void onWebSocketError(Throwable error)
    {
        if (isDebug())
        {
            log("onWebSocketError. " + error.getMessage());
        }

        handleError(error);
    }

    @Override
    public void onWebSocketText(String message)
    {
        if (isDebug())
        {
            log("onWebSocketText - " + message);
        }

        lastActivityTime = System.currentTimeMillis();

        // Hook exceptions are caught so they do not propagate into Jetty; they go through
        // handleError just like socket errors.
        try
        {
            onTextMessage(message);
        }
        catch (Throwable t)
        {
            handleError(t);
        }
    }

    @Override
    public void onWebSocketBinary(byte[] payload, int offset, int length)
    {
        if (isDebug())
        {
            log("onWebSocketBinary - " + length);
        }

        lastActivityTime = System.currentTimeMillis();

        try
        {
            onBinaryMessage(payload, offset, length);
        }
        catch (Throwable t)
        {
            handleError(t);
        }
    }

    // Methods to be implemented in derived class
    protected void onTextMessage(String message) {}

    protected void onBinaryMessage(byte payload[], int offset, int length) {}

    protected abstract String getName();

    protected void log(String message)
    {
        System.out.println(LogUtil.getLinePrefix() + "[" + getName() + "] " + message);
    }

    public boolean isDebug()
    {
        return false;
    }
}
