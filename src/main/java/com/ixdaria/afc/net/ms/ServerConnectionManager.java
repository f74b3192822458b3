/*
 * Serves Message2 requests in two ways. As a servlet, doPost decodes one request from the HTTP
 * body and writes one reply. As a Runnable, run listens on the configured socket and hands each
 * accepted connection to a ServerConnection on its own thread. Both paths dispatch through one
 * ResponseDispatcher, built from the handler class map, and share one flow controller. Socket
 * connections are registered before their thread starts and remove themselves when done, so close
 * reaches every live one.
 */
package com.ixdaria.afc.net.ms;

import com.ixdaria.afc.net.IXProtocol;

import jakarta.servlet.ServletInputStream;
import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class ServerConnectionManager extends HttpServlet implements IConstants, Runnable
{
    private HashSet<ServerConnection> connections = new HashSet();

    private ServerConfig config;

    private boolean interrupted = false;

    private Object attachment;

    private ServerSocket serverSocket;

    private ThreadGroup threadGroup;

    private ResponseDispatcher responseDispatcher;

    private FlowEvent flowEvent;

    private DefaultTrafficController flowControl;

    public ServerConnectionManager(ServerConfig config, FlowEvent flowEvent, HashMap<String, String> handlerClasses, Object attachment)
    {
        this.config = config;

        this.flowEvent = flowEvent;

        this.attachment = attachment;

        // the server's flow control (transfer statistics, traffic limit of the config)
        this.flowControl = new DefaultTrafficController(this.config.getTrafficLimit(), 16, 4, this.config.isSsl(), true, defaultConnectionType, flowEvent);
        // The dispatcher's debug messages and errors become FlowEvent debug and error events.
        final FlowEvent events = flowEvent;
        Logger2 logger = new Logger2()
        {
            public void logDebug(String message)
            {
                events.fireDebugEvent(message);
            }

            public void logError(Throwable t)
            {
                events.fireErrorEvent(t);
            }
        };
        this.responseDispatcher = new ResponseDispatcher(this.flowControl, logger, handlerClasses);

        this.threadGroup = new ThreadGroup("ServerConnectionManager@" + hashCode());
    }

    /**
     * The request is read with an empty connection id. A dispatch failure still gets a reply, with
     * status 1 and the formatted error as its message. Stream failures are rethrown unchecked
     * through rethrow, since doPost declares no exceptions.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            ServletInputStream servletIn = request.getInputStream();

            DataInputStream in = new DataInputStream(new BufferedInputStream(servletIn, 8192));

            Message2 requestMessage = Message2.read(in, "", getFlowControl());

            Message2 reply = new Message2();
            try
            {
                // On this path the dispatcher gets the HTTP request as context; socket connections
                // pass the attachment instead.
                reply = this.responseDispatcher.dispatch(requestMessage, request);
            }
            catch (Throwable t)
            {
                this.flowEvent.fireErrorEvent(t);

                reply.setStatus((byte)1);
                reply.setErrorMessage(ConnectionException.format(t));
            }
            ServletOutputStream servletOut = response.getOutputStream();
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(servletOut, 8192));
            try
            {
                reply.write(out, "", getFlowControl());
            }
            finally
            {
                // Closing flushes the 8 KB buffer, so the reply is only fully written here.
                out.close();
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * A listening failure ends this thread and is reported as an error event instead of thrown.
     */
    public void run()
    {
        try
        {
            accept();
        }
        catch (Throwable t)
        {
            this.flowEvent.fireErrorEvent(t);
        }
    }

    /**
     * Each ServerConnection.close waits 10 seconds first, so closing n open connections takes at
     * least 10n seconds.
     */
    public void close()
    {
        this.responseDispatcher.closeAll();
        Iterator iterator = this.connections.iterator();
        while (iterator.hasNext())
        {
            ((ServerConnection) iterator.next()).close();

            iterator.remove();
        }
    }

    public boolean isInterrupted()
    {
        return this.interrupted;
    }

    private void accept()
            throws ConnectionException
    {
        try
        {
            this.serverSocket = listen();
            try
            {
                Socket socket;
                while (!this.interrupted && ((socket = this.serverSocket.accept()) != null))
                {
                    // A read idle for 300000 ms (five minutes) times out and ends that connection.
                    socket.setSoTimeout(300000);

                    // Each connection takes the current time in milliseconds as its id and allows
                    // 5000 requests.
                    ServerConnection connection = new ServerConnection(Long.toString(System.currentTimeMillis()), this, socket, 5000, this.flowEvent);

                    // Registered before its thread starts so close can find it; the connection
                    // deregisters itself when run ends.
                    register(connection);

                    String str = "OpenServer@" + Integer.toHexString(connection.hashCode());

                    new Thread(this.threadGroup, connection, str).start();
                }
            }
            finally
            {
                // The listening socket is closed on every exit from the loop. An accept failure is
                // rethrown as ConnectionException.
                this.serverSocket.close();
            }
        }
        catch (IOException e)
        {
            throw new ConnectionException(e.getMessage(), e);
        }
    }

    /**
     * Builds socket options from the config, logs them with the key store passphrase masked, and
     * opens the server socket. An IOException becomes InitException naming the options and the
     * cause.
     */
    private ServerSocket listen()
            throws InitException
    {
        IXProtocol.Option option = new IXProtocol.Option()
        {
            @Override
            public boolean equals(String address, String port)
            {
                return true;
            }
        };
        try
        {
            option.setHost(this.config.getHost());

            option.setPort(this.config.getPort());

            option.setBacklog(this.config.getBacklog());

            option.setSsl(this.config.isSsl());

            option.setKeyStorePath(this.config.getKeyStorePath());

            option.setKeyStorePassword(this.config.getKeyStorePassword());
            if (debugEnabled)
            {
                this.flowEvent.fireDebugEvent("[ServerConnectionManager.listen] Listen to host = '" + option.getHost() + "', port = '" + option.getPort() + "', max. back log = '" + option.getBacklog() + "', use ssl = '" + option.isSsl() + "', ssl key store file path = '" + option.getKeyStorePath() + "', ssl key store passphrase = '******'");
            }

            return IXProtocol.createServerSocket(option);
        }
        catch (IOException e)
        {
            String str = "[ServerConnectionManager.listen] Fail to listen to port, " + option + ", error=" + ConnectionException.format(e);

            throw new InitException(str, e);
        }
    }

    public FlowEvent getFlowEvent()
    {
        return this.flowEvent;
    }

    public DefaultTrafficController getFlowControl()
    {
        return this.flowControl;
    }

    public ServerConfig getConfig()
    {
        return this.config;
    }

    public Object getObject()
    {
        return this.attachment;
    }

    public ResponseDispatcher getResponseDispatcher()
    {
        return this.responseDispatcher;
    }

    private void register(ServerConnection connection)
    {
        this.connections.add(connection);
    }

    public void deregister(ServerConnection connection)
    {
        this.connections.remove(connection);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site, so a checked throwable passes
        // through with no throws clause. Callers write "throw rethrow(t)" so the statement visibly
        // ends.
        throw (T) thrown;
    }
}
