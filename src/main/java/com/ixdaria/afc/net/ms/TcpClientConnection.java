/*
 * Client connection that opens one socket when built and keeps it for its lifetime. Each send
 * writes the request, flushes, and blocks reading exactly one reply from the same socket, so
 * exchanges on one connection run one after another. connect picks how the socket is made from the
 * connection type: direct, through a proxy tunnel, SOCKS4 or SOCKS5, each in a plain or SSL
 * variant.
 */
package com.ixdaria.afc.net.ms;

import com.ixdaria.sharepoint.ConnectionType;

import com.ixdaria.afc.net.IXProtocol;
import com.ixdaria.afc.net.SocketFactoryBase;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

class TcpClientConnection extends ClientConnection
{
	private DataInputStream is;

	private DataOutputStream os;

	private Socket socket;

	public TcpClientConnection(ClientConnectionManager clientConMgr, String connectionId, String host, String port, String proxyHost, String proxyPort,
		String proxyUsername, String proxyPassword, ConnectionType connectionType, DefaultTrafficController flowControl) throws InitException
	{
		// If the socket or its streams cannot be made, a debug event is fired and InitException is
		// thrown. A non-numeric port throws NumberFormatException from Integer.parseInt, which is
		// not an IOException and passes through unwrapped.
		super(clientConMgr, connectionId, host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, connectionType, flowControl);

		try
		{
			this.socket = connect(host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, connectionType);

			this.is = new DataInputStream(new BufferedInputStream(this.socket.getInputStream(), 8192));

			this.os = new DataOutputStream(new BufferedOutputStream(this.socket.getOutputStream(), 8192));
		}
		catch (IOException e)
		{
			if (ClientConnectionManager.debugEnabled)
			{
				getManager().getFlowEvent().fireDebugEvent("[OpenClient.TCPConn] Failed to create a socket '" + e.getMessage() + "'");
			}
			String errorMsg = "[OpenClient.TCPConn.init] Unable to initialize TCPConn '" + e.getMessage() + "'";

			throw new InitException(errorMsg, e);
		}
	}

	@Override
	protected Message2 send(Message2 reqMsg) throws ConnectionException
	{
		try
		{
			reqMsg.write(this.os, getConnectionId(), getFlowControl());

			// Without the flush, the 8 KB buffer could hold the request while the read blocks
			// waiting for a reply.
			this.os.flush();

			return Message2.read(this.is, getConnectionId(), getManager().getFlowControl());
		}
		catch (IOException e)
		{
			String errorMsg = "[OpenClient.TCPConn.send] Unable to send data, error=" + ConnectionException.format(e);
			throw new ConnectionException(errorMsg, e);
		}
	}

	@Override
	public void close() throws ConnectionException
	{
		try
		{
			// Closes input, then output, then the socket; a failure at any step skips the later
			// ones and is rethrown as ConnectionException.
			this.is.close();

			this.os.close();

			this.socket.close();
		}
		catch (IOException e)
		{
			String errorMsg = "[OpenClient.TCPConn.close] Unable to close socket, error=" + ConnectionException.format(e);
			throw new ConnectionException(errorMsg, e);
		}
	}

	private static Socket connect(String destHost, String destPort, String proxyHostname, String proxyPortStr, String proxyUser, String proxyPass,
		ConnectionType connectType) throws IOException
	{
		Socket socket = null;

		// Used by the four SSL cases.
		SocketFactoryBase socketFactory = SocketFactoryBase.getInstance(false);
		switch (connectType)
		{
		case DIRECT:
			socket = new Socket(destHost, Integer.parseInt(destPort));
			break;
		case PROXY:
			// Connects to the proxy first, then asks it to tunnel to the destination. On failure
			// the proxy socket is closed before the exception is rethrown.
			socket = new Socket(proxyHostname, Integer.parseInt(proxyPortStr));

			try
			{
				IXProtocol.connectThroughProxy(socket, destHost, Integer.parseInt(destPort), proxyUser, proxyPass);
			}
			catch (IOException | RuntimeException e)
			{
				socket.close();
				throw e;
			}
			break;
		case SOCKS4:
			// SOCKS4 is given empty credentials, while SOCKS5 passes the proxy user and password.
			socket = IXProtocol.createSocksSocket(destHost, Integer.parseInt(destPort), proxyHostname, Integer.parseInt(proxyPortStr), "", "");
			break;
		case SOCKS5:
			socket = IXProtocol.createSocksSocket(destHost, Integer.parseInt(destPort), proxyHostname, Integer.parseInt(proxyPortStr), proxyUser,
				proxyPass);
			break;
		case DIRECT_SSL:
			socket = socketFactory.createSocket(destHost, Integer.parseInt(destPort));
			break;
		case PROXY_SSL:
			socket = socketFactory.createProxiedSocket(destHost, Integer.parseInt(destPort), proxyHostname, Integer.parseInt(proxyPortStr), proxyUser,
				proxyPass);
			break;
		case SOCKS4_SSL:
			socket = socketFactory.createSocksSocket(destHost, Integer.parseInt(destPort), proxyHostname, Integer.parseInt(proxyPortStr), "", "");
			break;
		case SOCKS5_SSL:
			socket = socketFactory
				.createSocksSocket(destHost, Integer.parseInt(destPort), proxyHostname, Integer.parseInt(proxyPortStr), proxyUser, proxyPass);
		}

		return socket;
	}
}
