// Written for this build (in no file): the FTPS client FtpService opens when SSL is on and an HTTP proxy is set, as
// commons-net's FTPHTTPClient does for plain FTP: control and data connections go through HTTP CONNECT tunnels.
package com.ixdaria.cbs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.net.SocketFactory;

/**
 * An explicit FTPS client whose sockets reach the server through an HTTP proxy (CONNECT), with
 * basic proxy authentication when a proxy user is given. TLS runs inside the tunnels.
 */
public class ProxyFtpsClient extends FtpsClient
{
	public ProxyFtpsClient(String proxyHost, int proxyPort, String proxyUser, String proxyPassword)
	{
		super();
		setSocketFactory(new TunnelSocketFactory(proxyHost, proxyPort, proxyUser, proxyPassword));
	}

	/** Makes sockets that connect through the proxy. */
	private static class TunnelSocketFactory extends SocketFactory
	{
		private final String proxyHost;
		private final int proxyPort;
		private final String proxyUser;
		private final String proxyPassword;

		TunnelSocketFactory(String proxyHost, int proxyPort, String proxyUser, String proxyPassword)
		{
			this.proxyHost = proxyHost;
			this.proxyPort = proxyPort;
			this.proxyUser = proxyUser;
			this.proxyPassword = proxyPassword;
		}

		@Override
		public Socket createSocket()
		{
			return new TunnelSocket(this);
		}

		@Override
		public Socket createSocket(String host, int port) throws IOException
		{
			Socket s = createSocket();
			s.connect(new InetSocketAddress(host, port));
			return s;
		}

		@Override
		public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
		{
			Socket s = createSocket();
			s.bind(new InetSocketAddress(localHost, localPort));
			s.connect(new InetSocketAddress(host, port));
			return s;
		}

		@Override
		public Socket createSocket(InetAddress host, int port) throws IOException
		{
			Socket s = createSocket();
			s.connect(new InetSocketAddress(host, port));
			return s;
		}

		@Override
		public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
		{
			Socket s = createSocket();
			s.bind(new InetSocketAddress(localAddress, localPort));
			s.connect(new InetSocketAddress(address, port));
			return s;
		}
	}

	/** A socket whose connect opens a CONNECT tunnel to the endpoint through the proxy. */
	private static class TunnelSocket extends Socket
	{
		private final TunnelSocketFactory proxy;

		TunnelSocket(TunnelSocketFactory proxy)
		{
			this.proxy = proxy;
		}

		@Override
		public void connect(SocketAddress endpoint, int timeout) throws IOException
		{
			InetSocketAddress target = (InetSocketAddress) endpoint;
			super.connect(new InetSocketAddress(proxy.proxyHost, proxy.proxyPort), timeout);

			String hostPort = target.getHostString() + ":" + target.getPort();
			StringBuilder request = new StringBuilder();
			request.append("CONNECT ").append(hostPort).append(" HTTP/1.1\r\n");
			request.append("Host: ").append(hostPort).append("\r\n");
			if (proxy.proxyUser != null)
			{
				String credentials = proxy.proxyUser + ":" + (proxy.proxyPassword == null ? "" : proxy.proxyPassword);
				request.append("Proxy-Authorization: Basic ")
					.append(Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8))).append("\r\n");
			}
			request.append("\r\n");

			OutputStream out = getOutputStream();
			out.write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
			out.flush();

			// The reply is read a byte at a time, so nothing past its blank line is taken from the tunnel.
			InputStream in = getInputStream();
			String statusLine = readLine(in);
			String line;
			do
			{
				line = readLine(in);
			}
			while (line.length() > 0);

			String[] parts = statusLine.split(" ");
			if (parts.length < 2 || !"200".equals(parts[1]))
			{
				close();
				throw new IOException("[ProxyFtpsClient.connect] HTTP proxy " + proxy.proxyHost + ":" + proxy.proxyPort
					+ " refused CONNECT " + hostPort + ": " + statusLine);
			}
		}

		private static String readLine(InputStream in) throws IOException
		{
			StringBuilder sb = new StringBuilder();
			int c;
			while ((c = in.read()) != -1 && c != '\n')
			{
				if (c != '\r')
					sb.append((char) c);
			}
			if (c == -1 && sb.length() == 0)
				throw new IOException("[ProxyFtpsClient.connect] HTTP proxy closed the connection");
			return sb.toString();
		}
	}
}
