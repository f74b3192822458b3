/*
 * Serves one accepted socket on its own thread. run reads request packets in a loop, dispatches
 * each through the manager's ResponseDispatcher and writes back the reply marked keep-alive. When
 * maxRequests is positive, the last allowed reply is marked not keep-alive and the loop stops.
 * However the loop ends, the server deregisters itself from the manager and then closes its
 * streams and socket.
 */
package com.ixdaria.afc.net.messaging;

import com.ixdaria.afc.util.MessageQueue;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import com.ixdaria.afc.net.ms.IConstants;

public class OpenServer implements IConstants, Runnable
{
    /**
     * Zero or negative means no limit on requests per connection.
     */
    private final int maxRequests;
    private int requestCount = 0;
    private String clientName;
    private ServerConnectionManager manager;
    private Socket socket;
    private DataInputStream in;
    private DataOutputStream out;
    private Logger2 logger;

    public OpenServer(String clientName, ServerConnectionManager manager, Socket socket, int maxRequests, Logger2 logger) throws ProtocolException
    {
        this.clientName = clientName;
        this.manager = manager;
        this.logger = logger;

        try
        {
            this.socket = socket;
            this.maxRequests = maxRequests;
            InputStream socketIn = socket.getInputStream();
            OutputStream socketOut = socket.getOutputStream();
            in = new DataInputStream(new BufferedInputStream(socketIn, 8192));
            // Both directions are buffered with 8192 bytes, so every reply must be flushed
            // explicitly.
            out = new DataOutputStream(new BufferedOutputStream(socketOut, 8192));
        }
        catch (IOException e)
        {
            throw new ProtocolException("[OpenServer.init] Fail to initialize open socket, error=" + ProtocolException.describe(e), e);
        }
    }

    @Override
    public void run()
    {
        Packet request;
        try
        {
            while (true)
            {
                // When the client goes away, the failing read leaves the loop through the outer
                // catch; an EOFException is treated as routine and is not logged.
                request = Packet.read(in, clientName, manager.getFlowControl());
                Packet reply = null;
                try
                {
                    // The dispatcher stamps the reply with this request's sequence, which the
                    // client needs for its acknowledgement.
                    reply = manager.getResponseDispatcher().dispatch(request, manager.getObject());

                    // requestCount is incremented only after a reply, so with maxRequests = 3 the
                    // third request (count 2) gets a reply marked not keep-alive and the loop
                    // ends.
                    if (maxRequests > 0 && maxRequests <= requestCount + 1)
                    {
                        // not ready to process any more requests
                        reply.setKeepAlive(false);
                        writeResponse(reply);
                        // after writing the response, time to close it gracefully
                        return;
                    }

                    reply.setKeepAlive(true);
                    writeResponse(reply);
                }
                catch (Throwable t)
                {
                    // log the error and close: no reply is sent, so the client must not wait
                    logger.error(t);
                    return;
                }
                finally
                {
                    if (DEBUG)
                    {
                        logger.debug("[OpenServer.run] Send / receive file used bandwidth '" + manager.getFlowControl().getBandwidth() * 1000.0F + "' bps");
                    }
                }

                // Counted only after a reply was written; a failed dispatch returns before
                // reaching here.
                requestCount++;
            }
        }
        catch (Throwable e)
        {
            if (DEBUG)
            {
                if (!(e instanceof EOFException))
                {
                    logger.debug("[OpenServer.run] Throwable = '" + e.getMessage() + "'");
                }
            }

            if (manager.isInterrupted())
            {
                return;
            }
        }
        finally
        {
            // Runs on every exit, including the returns inside the loop.
            manager.deregister(this);
            close();
        }
    }

    private void writeResponse(Packet packet) throws IOException
    {
        packet.writeFlowControlled(out, getClientName(), manager.getFlowControl());
        // Without the flush the reply could stay in the 8192-byte buffer, and the client's read
        // would wait.
        out.flush();
    }

    /**
     * Calls sleep(10000L) on a new MessageQueue, then closes input, output and socket in that
     * order. Any failure, including one from the sleep, is logged and rethrown as a
     * RuntimeException.
     */
    public void close()
    {
        try
        {
            new MessageQueue().sleep(10000L);
            in.close();
            out.close();
            socket.close();
        }
        catch (Throwable e)
        {
            RuntimeException e2 = new RuntimeException("[OpenServer.close] Unexpected IOException", e);
            logger.error(e2);
            throw e2;
        }
    }

    public String getClientName()
    {
        return clientName;
    }
}
