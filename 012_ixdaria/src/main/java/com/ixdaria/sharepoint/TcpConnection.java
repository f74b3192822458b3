/*
 * Connection over a single socket held for its whole lifetime, opened in the constructor and
 * wrapped in 8192-byte buffered streams. exchange writes the message, flushes, then blocks reading
 * one reply from the same socket, so requests and replies strictly alternate. openSocket picks a
 * plain, SSL, proxy or SOCKS setup by connection type. A failure to open becomes a
 * ConnectException, which Connection2.create catches to try HTTP; failures during send or close
 * become ConnectionException.
 */
package com.ixdaria.sharepoint;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

class TcpConnection extends Connection2 {
	private DataInputStream input;
	private DataOutputStream output;
	private Socket socket;

	public TcpConnection(ConnectionManager manager, String sessionId,
			String host, String address, String user, String password,
			String token, String realm, final ConnectionType type,
			final SessionFlowControl flowControl) throws ConnectException {
		super(manager, sessionId, host, address, user, password, token, realm,
				type, flowControl);
		try {
			this.socket = openSocket(host, address, user, password, token,
					realm, type);
			this.input = new DataInputStream(new BufferedInputStream(this.socket
					.getInputStream(), 8192));
			this.output = new DataOutputStream(new BufferedOutputStream(
					this.socket.getOutputStream(), 8192));
		} catch (IOException e) {
			// The cause is logged only when the debug system property is "true"; it is then
			// rethrown as ConnectException so that create can try HTTP.
			if (debug) {
				getManager().getLogger().logDebug(
						"[OpenClient.TCPConn] Failed to create a socket '"
								+ e.getMessage() + "'");
			}
			String msg = "[OpenClient.TCPConn.init] Unable to initialize TCPConn '"
					+ e.getMessage() + "'";
			throw new ConnectException(msg, e);
		}
	}

	@Override
	protected ExchangeData exchange(ExchangeData d) throws ConnectionException {
		try {
			d.write(this.output, getSessionId(), getFlowControl());
			// Without flush, the buffered request could stay unsent while read waits for the
			// reply.
			this.output.flush();
			return ExchangeData.read(this.input, getSessionId(), getManager()
					.getFlowControl());
		} catch (IOException e) {
			String msg = "[OpenClient.TCPConn.send] Unable to send data, error="
					+ ConnectionException.describe(e);
			throw new ConnectionException(msg, e);
		}
	}

	@Override
	public void close() throws ConnectionException {
		try {
			// Closes input, output and socket in that order; the first IOException stops the
			// sequence and is wrapped.
			this.input.close();
			this.output.close();
			this.socket.close();
		} catch (IOException e) {
			String msg = "[OpenClient.TCPConn.close] Unable to close socket, error="
					+ ConnectionException.describe(e);
			throw new ConnectionException(msg, e);
		}
	}

	private static Socket openSocket(final String host, final String address,
			final String proxyServer, final String proxyPort, final String userId,
			final String password, final ConnectionType type) throws IOException {
		Socket socket = null;
		final SslSocketFactory sslSocketFactory = SslSocketFactory.getInstance(false);
		// The address string is parsed as the port number, so a non-numeric value throws
		// NumberFormatException, which is not an IOException.
		switch (type) {
		case DIRECT:
			socket = new Socket(host, Integer.parseInt(address));
			break;
		case DIRECT_SSL:
			socket = sslSocketFactory.createSocket(host, Integer.parseInt(address));
			break;
		case PROXY:
			// PROXY first connects to the proxy, then connectViaProxy is given the target host,
			// port and credentials.
			socket = new Socket(proxyServer, Integer.parseInt(proxyPort));
			SocksSocketFactory.connectViaProxy(socket, host, Integer.parseInt(address),
					userId, password);
			break;
		case PROXY_SSL:
			socket = sslSocketFactory.createProxySocket(host, Integer.parseInt(address),
					proxyServer, Integer.parseInt(proxyPort), userId, password);
			break;
		// The SOCKS4 cases pass empty credentials, while the SOCKS5 cases pass the user id and
		// password.
		case SOCKS4:
			socket = SocksSocketFactory.createSocksSocket(host, Integer
					.parseInt(address), proxyServer, Integer.parseInt(proxyPort), "",
					"");
			break;
		case SOCKS4_SSL:
			socket = sslSocketFactory.createSocksSocket(host, Integer
					.parseInt(address), proxyServer, Integer.parseInt(proxyPort), "",
					"");
			break;
		case SOCKS5:
			socket = SocksSocketFactory.createSocksSocket(host, Integer
					.parseInt(address), proxyServer, Integer.parseInt(proxyPort),
					userId, password);
			break;
		case SOCKS5_SSL:
			socket = sslSocketFactory.createSocksSocket(host, Integer
					.parseInt(address), proxyServer, Integer.parseInt(proxyPort),
					userId, password);
		}

		// Each of the eight ConnectionType values has a case above.
		return socket;
	}
}
