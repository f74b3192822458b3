/*
 * Jetty WebSocket listener that tracks the session, a connected flag, the last activity time and
 * an error, and lets a caller block until the socket closes. On connect it stores the session and
 * calls onOpen. Text frames go to onMessage, and each binary frame is answered with a one-byte
 * binary reply. A remote close, an error or onClosed releases the single-use closeLatch, so
 * awaitClose returns true once any of them has happened.
 */
package com.ixdaria.sharepoint;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.api.WebSocketListener;

public abstract class KeepAliveWebSocket implements WebSocketListener
{
    private long lastActivityTime;

    /**
     * The latch has a count of one and is never reset, so after the first close or error every
     * later awaitClose returns true at once.
     */
    private CountDownLatch closeLatch = new CountDownLatch(1);

    protected Session session;

    private Exception error;

    private boolean connected;

    protected boolean closed;


    /**
     * Returns false if the duration runs out first. An InterruptedException is rethrown unchanged
     * even though the method does not declare it.
     */
    public boolean awaitClose(int duration, TimeUnit unit)
    {
        try
        {
            return this.closeLatch.await(duration, unit);
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    public void onClosed(int code, String message)
    {
        this.session = null;
        this.closeLatch.countDown(); // trigger latch
    }

    /**
     * The payload is ignored and the reply is a single zero byte. Activity time is updated only if
     * the send does not throw. If the session is null, NullPointerException is thrown and not
     * caught here.
     */
    public void onWebSocketBinary(byte payload[], int offset, int length)
    {
        byte[] bytes = new byte[1];
        ByteBuffer pong = ByteBuffer.wrap(bytes);

        try
        {
            session.getRemote().sendBytes(pong);
            setLastActivity(System.currentTimeMillis());
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * closed is set only by closeSession, so any close this side did not start through
     * closeSession is stored as an error, overwriting any earlier one.
     */
    public void onWebSocketClose(int closeCode, String message)
    {
        if(!this.closed)
        {
            setError(new Exception("Socket closed from remote"));
        }

        // onClosed receives fixed arguments; the real close code and message are not passed on.
        onClosed(0, "onWebSocketClose");

        this.connected = false;
    }

    public void onWebSocketConnect(Session session)
    {
        this.connected = true;
        this.session = session;

        setLastActivity(System.currentTimeMillis());

        onOpen();
    }

    public void onWebSocketError(Throwable cause)
    {
        if (isDebug())
        {
            debugLog("[EchoWebSocket] Exception. " + cause.getMessage());
            cause.printStackTrace();
        }

        this.connected = false;

        // An error already stored is kept.
        if (error == null)
        {
            setError(new Exception(cause));
        }

        // closeSession does nothing if the session is already null, so the latch is counted down
        // here directly to make sure awaitClose returns.
        closeSession();
        closeLatch.countDown();
    }

    public void onWebSocketText(String message)
    {
        setLastActivity(System.currentTimeMillis());

        // Exceptions from onMessage are swallowed, so a failing handler neither closes the socket
        // nor records an error.
        try
        {
            onMessage(message);
        }
        catch (Throwable t)
        {
        }
    }

    public abstract void onOpen();

    public abstract void onMessage(String message);

    /**
     * closed is set only when a session existed, which marks the following onWebSocketClose as
     * expected.
     */
    public void closeSession()
    {
        if(session != null)
        {
            session.close();
            this.session = null;
            this.closed = true;
        }
    }


    public void setError(Exception e)
    {
        this.error = e;
    }

    public void setLastActivity(long time)
    {
        this.lastActivityTime = time;
    }

    public boolean isDebug()
    {
        return false;
    }

    protected void debugLog(String msg)
    {
        System.out.println(msg);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the return type only lets callers write throw sneakyThrow(t).
        throw (T) t;
    }
}
