/*
 * Carries packets over a socket that is opened when the object is built. openSocket chooses how to
 * reach the server from the connection type: directly, through a proxy, or through SOCKS, each
 * with or without SSL via SecureSocketFactory. sendPacket writes one packet, flushes, and blocks
 * while reading the single reply, so calls on one connection must not overlap. close shuts both
 * streams and the socket.
 */
package com.ixdaria.afc.net.messaging;

import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.SecureSocketFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

class TcpConnection extends AbstractConnection
{
    private DataInputStream in;
    private DataOutputStream out;
    private Socket socket;

    public TcpConnection(Session2 session, String host, String port, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, String url, ConnectionType connectionType, ConnectionConfig config) throws ConnectionException
    {
        super(session, host, port, proxyHost, proxyPort, proxyUser, proxyPassword, url, connectionType, config);
        try
        {
            // Any IOException while connecting or getting the streams becomes a
            // ConnectionException, which createConnection treats as the signal to fall back to
            // HTTP.
            socket = openSocket(host, port, proxyHost, proxyPort, proxyUser, proxyPassword, connectionType);

            in = new DataInputStream(new BufferedInputStream(socket.getInputStream(), 8192));

            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), 8192));
        }
        catch (IOException e)
        {
            if (DEBUG)
            {
                getSession().getLogger().debug("[OpenClient.TCPConn] Failed to create a socket '" + e.getMessage() + "'");
            }
            throw new ConnectionException("[OpenClient.TCPConn.init] Unable to initialize TCPConn '" + e.getMessage() + "'", e);
        }
    }

    @Override
    protected Packet sendPacket(Packet packet) throws ProtocolException
    {
        try
        {
            packet.write(out, getHost(), getConfig());
            // The flush is needed because output is buffered with 8192 bytes; without it the
            // request might not reach the server, and the read would wait.
            out.flush();
            return Packet.read(in, getHost(), getSession().getFlowControl());
        }
        catch (IOException e)
        {
            throw new ProtocolException("[OpenClient.TCPConn.send] Unable to send data, error=" + ProtocolException.describe(e), e);
        }
    }

    @Override
    public void close() throws ProtocolException
    {
        try
        {
            // Input, output and socket are closed in that order. If one close throws, the later
            // ones are not reached and the error becomes a ProtocolException.
            in.close();
            out.close();
            socket.close();
        }
        catch (IOException e)
        {
            throw new ProtocolException("[OpenClient.TCPConn.close] Unable to close socket, error=" + ProtocolException.describe(e), e);
        }
    }

    /**
     * Create a socket connection with given data. For example, the proxy details.
     */
    private static Socket openSocket(String host, String port, String proxyHost, String proxyPort, String proxyUser, String proxyPassword, ConnectionType connectionType) throws IOException
    {
        Socket socket = null;
        SecureSocketFactory factory = SecureSocketFactory.getInstance();
        // Ports are parsed with Integer.parseInt, so a non-numeric port throws
        // NumberFormatException. That is not an IOException, so it does not become a
        // ConnectionException.
        switch (connectionType)
        {
            case DIRECT:
                socket = new Socket(host, Integer.parseInt(port));
                break;
            case PROXY:
                // The plain socket first reaches the proxy and is then tunnelled to host and port.
                // If tunnelling fails with an IOException or RuntimeException, the socket is
                // closed before the exception is rethrown.
                socket = new Socket(proxyHost, Integer.parseInt(proxyPort));
                try
                {
                    IXProtocol.connectThruProxy(socket, host, Integer.parseInt(port), proxyUser, proxyPassword);
                }
                catch (IOException e)
                {
                    socket.close();
                    throw e;
                }
                catch (RuntimeException e)
                {
                    socket.close();
                    throw e;
                }
                break;
            case DIRECT_SSL:
                socket = factory.connect(host, Integer.parseInt(port));
                break;
            case PROXY_SSL:
                socket = factory.connectThruProxy(host, Integer.parseInt(port), proxyHost, Integer.parseInt(proxyPort), proxyUser, proxyPassword);
                break;
            // Both SOCKS4 cases pass empty strings as user and password, so proxyUser and
            // proxyPassword have no effect there.
            case SOCKS4:
                // currently does not support user authentication for socks4 connection
                socket = IXProtocol.connectThruSocks(host, Integer.parseInt(port), proxyHost, Integer.parseInt(proxyPort), "", "");
                break;
            case SOCKS4_SSL:
                // currently does not support user authentication for socks4 connection
                socket = factory.connectThruSocks(host, Integer.parseInt(port), proxyHost, Integer.parseInt(proxyPort), "", "");
                break;
            // Both SOCKS5 cases pass the proxy credentials through.
            case SOCKS5:
                socket = IXProtocol.connectThruSocks(host, Integer.parseInt(port), proxyHost, Integer.parseInt(proxyPort), proxyUser, proxyPassword);
                break;
            case SOCKS5_SSL:
                socket = factory.connectThruSocks(host, Integer.parseInt(port), proxyHost, Integer.parseInt(proxyPort), proxyUser, proxyPassword);
                break;
            // An unlisted type leaves the socket null.
            default:
                break;
        }
        return socket;
    }
}
