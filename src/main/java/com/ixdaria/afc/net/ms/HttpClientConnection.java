/*
 * Client connection that sends each exchange as one HTTP POST to its host, port and path. The
 * request is encoded into the body and the reply is decoded from the response stream.
 */
package com.ixdaria.afc.net.ms;

import com.ixdaria.sharepoint.ConnectionType;

import com.ixdaria.afc.net.HttpClient2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class HttpClientConnection extends ClientConnection
{
	private String path;

	private HttpClient2 httpClient = new HttpClient2();

	public HttpClientConnection(ClientConnectionManager clientConMgr, String connectionId, String host, String port, String proxyHost,
		String proxyPort, String proxyUsername, String proxyPassword, String path, ConnectionType connectionType, DefaultTrafficController flowControl)
	{
		super(clientConMgr, connectionId, host, port, proxyHost, proxyPort, proxyUsername, proxyPassword, connectionType, flowControl);

		this.path = path;
	}

	/**
	 * The request is metered through this connection's flow control and the reply through the
	 * manager's. Any IOException, including a failed decode, becomes a ConnectionException
	 * carrying the formatted cause.
	 */
	@Override
	protected Message2 send(Message2 reqMsg) throws ConnectionException
	{
		InputStream isResp = null;

		try
		{
			isResp = httpClient.doPost(getHost(), getPort(), path, reqMsg.encode(getConnectionId(), getFlowControl()), "", false);
			try
			{
				DataInputStream dis = new DataInputStream(isResp);
				// Both streams are closed in finally blocks, so the response is released even when
				// decoding fails.
				try
				{
					return Message2.read(dis, getConnectionId(), getManager().getFlowControl());
				}
				finally
				{
					dis.close();
				}
			}
			finally
			{
				isResp.close();
			}
		}
		catch (IOException e)
		{
			String errMsg = "[OpenClient.HttpConn.send] Unable to send data, error=" + ConnectionException.format(e);
			throw new ConnectionException(errMsg, e);
		}
	}

	/**
	 * Releases the HTTP client's connections; an IOException is wrapped with the formatted cause.
	 */
	@Override
	public void close() throws ConnectionException
	{
		try
		{
			if (false)
			{
				throw (IOException) null;
			}
			httpClient.releaseConnections();
		}
		catch (IOException e)
		{
			String errorMsg = "[OpenClient.HttpConn.close] Unable to close socket, error=" + ConnectionException.format(e);
			throw new ConnectionException(errorMsg, e);
		}
	}
}
