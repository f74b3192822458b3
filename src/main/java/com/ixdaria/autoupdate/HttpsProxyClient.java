package com.ixdaria.autoupdate;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * HttpsClient through an HTTP proxy: a CONNECT tunnel to host:port (with Basic
 * Proxy-Authorization when a proxy user is given) that TLS then runs over.
 */
public class HttpsProxyClient extends HttpsClient
{
	public HttpsProxyClient(String proxyHost, String proxyPort, String proxyUser, String proxyPwd)
	{
		super(proxyHost, proxyPort, proxyUser, proxyPwd);
	}

	protected Socket openPlain(String ip, String host, String port) throws SocketException
	{
		Socket s = new Socket();
		try
		{
			s.connect(new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)), timeout);
			s.setSoTimeout(timeout);
			StringBuilder req = new StringBuilder();
			req.append("CONNECT ").append(host).append(":").append(port).append(" HTTP/1.1\r\n");
			req.append("Host: ").append(host).append(":").append(port).append("\r\n");
			if (proxyUser != null && !"".equals(proxyUser.trim()))
				req.append("Proxy-Authorization: Basic ")
					.append(Base64Encoder.encode((proxyUser + ":" + proxyPassword).getBytes())).append("\r\n");
			req.append("\r\n");
			OutputStream out = s.getOutputStream();
			out.write(req.toString().getBytes("ISO-8859-1"));
			out.flush();

			// the proxy's reply header, read up to the empty line
			InputStream in = s.getInputStream();
			StringBuilder reply = new StringBuilder();
			int b;
			while ((b = in.read()) != -1)
			{
				reply.append((char) b);
				if (reply.length() >= 4 && reply.substring(reply.length() - 4).equals("\r\n\r\n"))
					break;
			}
			String status = reply.toString();
			int eol = status.indexOf("\r\n");
			if (eol >= 0)
				status = status.substring(0, eol);
			String[] parts = status.split(" ");
			if (parts.length < 2 || !"200".equals(parts[1]))
				throw new IOException("Proxy " + proxyHost + ":" + proxyPort + " refused CONNECT " + host + ":" + port + ": '" + status + "'");
			return s;
		}
		catch (IOException | NumberFormatException e)
		{
			try
			{
				s.close();
			}
			catch (IOException ignored)
			{
			}
			SocketException se = new SocketException(e.getMessage());
			se.initCause(e);
			throw se;
		}
	}
}
