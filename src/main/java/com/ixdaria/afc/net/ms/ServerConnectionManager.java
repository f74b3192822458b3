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

    public ServerConnectionManager(ServerConfig paramServerConfig, FlowEvent paramFlowEvent, HashMap<String, String> paramHashMap, Object paramObject)
    {
        this.config = paramServerConfig;

        this.flowEvent = paramFlowEvent;

        this.attachment = paramObject;

        // the server's flow control (transfer statistics, traffic limit of the config)
        this.flowControl = new DefaultTrafficController(this.config.getTrafficLimit(), 16, 4, this.config.isSsl(), true, defaultConnectionType, paramFlowEvent);
        final FlowEvent events = paramFlowEvent;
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
        this.responseDispatcher = new ResponseDispatcher(this.flowControl, logger, paramHashMap);

        this.threadGroup = new ThreadGroup("ServerConnectionManager@" + hashCode());
    }

    public void doPost(HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse)
    {
        try
        {
            ServletInputStream localServletInputStream = paramHttpServletRequest.getInputStream();

            DataInputStream localDataInputStream = new DataInputStream(new BufferedInputStream(localServletInputStream, 8192));

            Message2 localMessage2 = Message2.read(localDataInputStream, "", getFlowControl());

            Message2 localMessage21 = new Message2();
            try
            {
                localMessage21 = this.responseDispatcher.dispatch(localMessage2, paramHttpServletRequest);
            }
            catch (Throwable localThrowable3)
            {
                this.flowEvent.fireErrorEvent(localThrowable3);

                localMessage21.setStatus((byte)1);
                localMessage21.setErrorMessage(ConnectionException.format(localThrowable3));
            }
            ServletOutputStream localServletOutputStream = paramHttpServletResponse.getOutputStream();
            DataOutputStream localDataOutputStream = new DataOutputStream(new BufferedOutputStream(localServletOutputStream, 8192));
            try
            {
                localMessage21.write(localDataOutputStream, "", getFlowControl());
            }
            finally
            {
                localDataOutputStream.close();
            }
        }
        catch (Throwable localThrowable1)
        {
            throw rethrow(localThrowable1);
        }
    }

    public void run()
    {
        try
        {
            accept();
        }
        catch (Throwable localThrowable)
        {
            this.flowEvent.fireErrorEvent(localThrowable);
        }
    }

    public void close()
    {
        this.responseDispatcher.closeAll();
        Iterator localIterator = this.connections.iterator();
        while (localIterator.hasNext())
        {
            ((ServerConnection) localIterator.next()).close();

            localIterator.remove();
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
                Socket localObject1;
                while (!this.interrupted && ((localObject1 = this.serverSocket.accept()) != null))
                {
                    localObject1.setSoTimeout(300000);

                    ServerConnection localServerConnection = new ServerConnection(Long.toString(System.currentTimeMillis()), this, localObject1, 5000, this.flowEvent);

                    register(localServerConnection);

                    String str = "OpenServer@" + Integer.toHexString(localServerConnection.hashCode());

                    new Thread(this.threadGroup, localServerConnection, str).start();
                }
            }
            finally
            {
                this.serverSocket.close();
            }
        }
        catch (IOException localIOException)
        {
            throw new ConnectionException(localIOException.getMessage(), localIOException);
        }
    }

    private ServerSocket listen()
            throws InitException
    {
        IXProtocol.Option local1 = new IXProtocol.Option()
        {
            @Override
            public boolean equals(String paramAnonymousString1, String paramAnonymousString2)
            {
                return true;
            }
        };
        try
        {
            local1.setHost(this.config.getHost());

            local1.setPort(this.config.getPort());

            local1.setBacklog(this.config.getBacklog());

            local1.setSsl(this.config.isSsl());

            local1.setKeyStorePath(this.config.getKeyStorePath());

            local1.setKeyStorePassword(this.config.getKeyStorePassword());
            if (debugEnabled)
            {
                this.flowEvent.fireDebugEvent("[ServerConnectionManager.listen] Listen to host = '" + local1.getHost() + "', port = '" + local1.getPort() + "', max. back log = '" + local1.getBacklog() + "', use ssl = '" + local1.isSsl() + "', ssl key store file path = '" + local1.getKeyStorePath() + "', ssl key store passphrase = '******'");
            }

            return IXProtocol.createServerSocket(local1);
        }
        catch (IOException localIOException)
        {
            String str = "[ServerConnectionManager.listen] Fail to listen to port, " + local1 + ", error=" + ConnectionException.format(localIOException);

            throw new InitException(str, localIOException);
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

    private void register(ServerConnection paramServerConnection)
    {
        this.connections.add(paramServerConnection);
    }

    public void deregister(ServerConnection paramServerConnection)
    {
        this.connections.remove(paramServerConnection);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
