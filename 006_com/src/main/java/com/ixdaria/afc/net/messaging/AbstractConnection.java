/*
 * Base for the client transports, each of which carries one request packet and returns one
 * response packet. createConnection first builds a TcpConnection. If that throws
 * ConnectionException and the session's flow control allows HTTP, it builds an HttpConnection
 * instead. Subclasses supply sendPacket and close. sendRequest wraps sendPacket, closes the
 * connection when the response is not keep-alive, and hands the response to the Request so that
 * its send window can advance.
 */
package com.ixdaria.afc.net.messaging;

import com.ixdaria.afc.net.ms.IConstants;

public abstract class AbstractConnection implements IConstants
{
    /**
     * Held only for callers; nothing in this class acts on it.
     */
    private transient boolean active = false;
    private transient boolean closed = false;
    private String host;
    private String port;
    private String proxyHost;
    private String proxyPort;
    private String proxyUser;
    private String proxyPassword;
    private String url;
    private ConnectionType connectionType;
    private Session2 session;
    private ConnectionConfig config;

    public abstract void close() throws ProtocolException;

    protected abstract Packet sendPacket(Packet packet) throws ProtocolException;

    protected AbstractConnection(Session2 session, String host, String port, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, String url, ConnectionType connectionType, ConnectionConfig config)
    {
        this.session = session;
        this.host = host;
        this.port = port;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyUser = proxyUser;
        this.proxyPassword = proxyPassword;
        this.url = url;
        this.connectionType = connectionType;
        this.config = config;
    }

    public Session2 getSession()
    {
        return session;
    }

    public ConnectionConfig getConfig()
    {
        return config;
    }

    /**
     * Returns a TCP connection when its socket opens. Otherwise, if HTTP is allowed, it returns an
     * HTTP connection, which does no I/O when it is built. The HTTP path gets proxyHostHttp as its
     * proxy host and also url2, while the TCP path uses proxyHost and ignores url2.
     */
    public static AbstractConnection createConnection(Session2 session, String host, String port, String proxyHost, String proxyHostHttp, String proxyPort, String proxyUser, String proxyPassword, String url, String url2, ConnectionType connectionType, ConnectionConfig config) throws ConnectionException
    {
        AbstractConnection conn;

        // try a TCP connection first
        try
        {
            conn = createTcpConnection(session, host, port, proxyHost, proxyPort, proxyUser, proxyPassword, url, connectionType, config);
        }
        catch (ConnectionException ex)
        {
            // if set to do not use http, then just throw the tcp exception
            if (!session.getFlowControl().isHttpAllowed())
            {
                throw ex;
            }
            else // if http is allowed, then use http to establish the connection
            {
                conn = createHttpConnection(session, host, port, proxyHostHttp, proxyPort, proxyUser, proxyPassword, url, url2, connectionType, config);
            }
        }
        return conn;
    }

    /**
     * Construction does no I/O here, so unlike createTcpConnection this declares no
     * ConnectionException.
     */
    public static HttpConnection createHttpConnection(Session2 session, String host, String port, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, String url, String url2, ConnectionType connectionType, ConnectionConfig config)
    {
        return new HttpConnection(session, host, port, proxyHost, proxyPort, proxyUser, proxyPassword, url, url2, connectionType, config);
    }

    public static TcpConnection createTcpConnection(Session2 session, String host, String port, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, String url, ConnectionType connectionType, ConnectionConfig config) throws ConnectionException
    {
        TcpConnection tcpConnection = new TcpConnection(session, host, port, proxyHost, proxyPort, proxyUser, proxyPassword, url, connectionType, config);
        return tcpConnection;
    }

    /**
     * The response must carry the request packet's sequence, because acknowledge finds the send
     * slot by it. If sendPacket throws, nothing is acknowledged; once a response exists,
     * acknowledge runs even when close fails.
     */
    public Packet sendRequest(Packet packet, Request request) throws ProtocolException
    {
        Packet response = sendPacket(packet);
        try
        {
            // A response that is not keep-alive means the peer ends this connection after
            // replying, so it is closed here and marked closed.
            if (!response.isKeepAlive())
            {
                try
                {
                    close();
                }
                finally
                {
                    // This is set once close() has been attempted, so the connection reports
                    // itself as closed even if close() throws.
                    closed = true;
                }
            }
        }
        finally
        {
            request.acknowledge(response);
        }
        return response;
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public String getHost()
    {
        return host;
    }

    public String getPort()
    {
        return port;
    }

    public String getProxyHost()
    {
        return proxyHost;
    }

    public ConnectionType getConnectionType()
    {
        return connectionType;
    }

    public boolean isClosed()
    {
        return closed;
    }
}
