/*
 * Runs one WebSocket session on the calling thread. It starts a Jetty client limited to 4 MiB
 * messages, connects the listener to the configured URL, waits up to timeoutMillis for the
 * listener to report a close, and then calls onConnected and stops the client. Failures are stored
 * with setError rather than thrown. The url and listener must be set before run; a null url makes
 * new URI throw, and that error is stored too.
 */
package com.ixdaria.sharepoint;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.websocket.api.WebSocketPolicy;
import org.eclipse.jetty.websocket.client.ClientUpgradeRequest;
import org.eclipse.jetty.websocket.client.WebSocketClient;

public abstract class WebSocketClientRunner implements RunnableTask
{
    /**
     * 4*1024*1024 = 4,194,304 bytes, applied to both binary and text messages.
     */
    private static int MAX_MESSAGE_SIZE = 4*1024*1024;

    private String url;

    protected KeepAliveWebSocket listener;

    private int timeoutMillis;

    private Exception error;

    @Override
    public void run()
    {
        connect();
    }

    public void connect()
    {
        final WebSocketClient client = new WebSocketClient();

        WebSocketPolicy policy = client.getPolicy();
        policy.setMaxBinaryMessageSize(MAX_MESSAGE_SIZE);
        policy.setMaxTextMessageSize(MAX_MESSAGE_SIZE);

        try
        {
            client.start();

            URI echoUri = new URI(url);
            ClientUpgradeRequest request = new ClientUpgradeRequest();

            request.setHeader("Sec-WebSocket-Extensions", "permessage-deflate; client_max_window_bits");
            request.setHeader("index", "3");

            client.connect(listener, echoUri, request);

            // The result of awaitClose is ignored, so onConnected runs after a close and after a
            // timeout alike.
            listener.awaitClose(timeoutMillis, TimeUnit.MILLISECONDS);

            onConnected();
        }
        catch (InterruptedException e)
        {
            // The interrupt flag is restored before the error is recorded, so the caller can still
            // see the interruption.
            Thread.currentThread().interrupt();
            setError(e);
        }
        catch (Exception e)
        {
            if (isDebug())
            {
                e.printStackTrace();
            }

            setError(e);
        }
        finally
        {
            // The client is stopped on every path; stop failures are ignored so they cannot
            // replace the stored error.
            try
            {
                if(!client.isStopped())
                {
                    client.stop();
                }
            }
            catch(Exception e){}
        }
    }

    protected abstract void onConnected();


    public void setError(Exception e)
    {
        this.error = e;
    }

    protected void setUrl(String url)
    {
        this.url = url;
    }

    protected boolean isDebug()
    {
        return false;
    }
}
