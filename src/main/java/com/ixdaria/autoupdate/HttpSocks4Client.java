package com.ixdaria.autoupdate;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * HttpClient through a SOCKS4 proxy: a CONNECT request (version 4, command 1) to the server's
 * IPv4 address, granted by reply code 90.
 */
public class HttpSocks4Client extends HttpClient
{
	public HttpSocks4Client(String proxyHost, String proxyPort)
	{
		super(proxyHost, proxyPort, null, null, 300000, null, null);
	}

	protected synchronized PooledSocket connect(String ip, String host, String port)
			throws SocketException
	{
		Socket s = open(proxyHost, proxyPort, ip, port, timeout);
		configureSocket(s);
		return new PooledSocket(s, null);
	}

	/**
	 * A socket tunnelled through the SOCKS4 proxy to ip:port.
	 */
	static Socket open(String proxyHost, String proxyPort, String ip, String port, int timeout)
			throws SocketException
	{
		Socket s = new Socket();
		try
		{
			String[] octets = StringHelper.split(ip, ".");
			if (!isIpAddress(ip))
				throw new IOException("SOCKS4 needs an IPv4 address, not '" + ip + "'");
			int p = Integer.parseInt(port);
			s.connect(new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)), timeout);
			s.setSoTimeout(timeout);
			byte[] req = new byte[9];
			req[0] = 4;
			req[1] = 1;
			req[2] = (byte) (p >> 8);
			req[3] = (byte) p;
			for (int i = 0; i < 4; i++)
				req[4 + i] = (byte) Integer.parseInt(octets[i]);
			req[8] = 0; // empty user id
			OutputStream out = s.getOutputStream();
			out.write(req);
			out.flush();
			byte[] reply = new byte[8];
			new DataInputStream(s.getInputStream()).readFully(reply);
			if ((reply[1] & 0xff) != 90)
				throw new IOException("SOCKS4 proxy " + proxyHost + ":" + proxyPort + " rejected " + ip + ":" + port + " (code " + (reply[1] & 0xff) + ")");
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
