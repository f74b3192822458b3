/*
 * Connection that sends each message as an HTTP POST and parses the response body as the reply.
 * exchange serializes the message with toBytes under the session id and this connection's flow
 * control, posts it using the host, address and url, and reads the reply through ExchangeData.read
 * with the manager's flow control. I/O failures become a ConnectionException whose message lists
 * the cause chain.
 */
package com.ixdaria.sharepoint;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class HttpConnection extends Connection2 {
	private HttpClient httpClient = new HttpClient();
	private String url;

	public HttpConnection(ConnectionManager manager, String sessionId,
			String host, String address, String user, String password,
			String server, String agentVersion, final String url,
			final ConnectionType type, final SessionFlowControl flowControl) {
		super(manager, sessionId, host, address, user, password, server,
				agentVersion, type, flowControl);
		this.url = url;
	}

	@Override
	protected ExchangeData exchange(ExchangeData d) throws ConnectionException {
		try {
			InputStream in = this.httpClient.post(getHost(), getAddress(),
					this.url, d.toBytes(getSessionId(), getFlowControl()), "",
					false);
			try {
				DataInputStream is = new DataInputStream(in);
				try {
					return ExchangeData.read(is, getSessionId(), getManager()
							.getFlowControl());
				} finally {
					// The data stream and then the raw stream are closed even when read throws.
					is.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			String msg = "[OpenClient.HttpConn.send] Unable to send data, error="
					+ ConnectionException.describe(e);
			throw new ConnectionException(msg, e);
		}
	}

	@Override
	public void close() throws ConnectionException {
		try {
			this.httpClient.close();
		} catch (IOException e) {
			String msg = "[OpenClient.HttpConn.close] Unable to close socket, error="
					+ ConnectionException.describe(e);
			throw new ConnectionException(msg, e);
		}
	}
}
