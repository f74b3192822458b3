package com.ixdaria.autoupdate;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * HttpClient through a SOCKS5 proxy (RFC 1928), with user name and password authentication
 * (RFC 1929) when a proxy user is given.
 */
public class HttpSocks5Client extends HttpClient
{
	public HttpSocks5Client(String proxyHost, String proxyPort, String proxyUser, String proxyPwd)
	{
		super(proxyHost, proxyPort, proxyUser, proxyPwd, 300000, null, null);
	}

	protected synchronized PooledSocket connect(String ip, String host, String port)
			throws SocketException
	{
		Socket s = open(proxyHost, proxyPort, proxyUser, proxyPassword, ip, port, timeout);
		configureSocket(s);
		return new PooledSocket(s, null);
	}

	/**
	 * A socket tunnelled through the SOCKS5 proxy to address:port.
	 */
	static Socket open(String proxyHost, String proxyPort, String user, String pwd, String address,
			String port, int timeout) throws SocketException
	{
		Socket s = new Socket();
		try
		{
			boolean auth = user != null && !"".equals(user.trim());
			int p = Integer.parseInt(port);
			s.connect(new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)), timeout);
			s.setSoTimeout(timeout);
			OutputStream out = s.getOutputStream();
			DataInputStream in = new DataInputStream(s.getInputStream());

			// greeting: no authentication, or user name/password
			out.write(auth ? new byte[] { 5, 2, 0, 2 } : new byte[] { 5, 1, 0 });
			out.flush();
			int version = in.readUnsignedByte();
			int method = in.readUnsignedByte();
			if (version != 5 || method == 0xff)
				throw new IOException("SOCKS5 proxy " + proxyHost + ":" + proxyPort + " accepts no offered authentication method");
			if (method == 2)
			{
				if (!auth)
					throw new IOException("SOCKS5 proxy " + proxyHost + ":" + proxyPort + " needs a user name");
				byte[] u = user.getBytes(StandardCharsets.UTF_8);
				byte[] w = (pwd == null ? "" : pwd).getBytes(StandardCharsets.UTF_8);
				byte[] req = new byte[3 + u.length + w.length];
				req[0] = 1;
				req[1] = (byte) u.length;
				System.arraycopy(u, 0, req, 2, u.length);
				req[2 + u.length] = (byte) w.length;
				System.arraycopy(w, 0, req, 3 + u.length, w.length);
				out.write(req);
				out.flush();
				in.readUnsignedByte();
				if (in.readUnsignedByte() != 0)
					throw new IOException("SOCKS5 proxy " + proxyHost + ":" + proxyPort + " rejected user " + user);
			}

			// CONNECT to an IPv4 address, else to a name
			byte[] addr;
			if (isIpAddress(address))
			{
				String[] octets = StringHelper.split(address, ".");
				addr = new byte[5];
				addr[0] = 1;
				for (int i = 0; i < 4; i++)
					addr[1 + i] = (byte) Integer.parseInt(octets[i]);
			}
			else
			{
				byte[] name = address.getBytes(StandardCharsets.US_ASCII);
				addr = new byte[2 + name.length];
				addr[0] = 3;
				addr[1] = (byte) name.length;
				System.arraycopy(name, 0, addr, 2, name.length);
			}
			byte[] req = new byte[3 + addr.length + 2];
			req[0] = 5;
			req[1] = 1;
			req[2] = 0;
			System.arraycopy(addr, 0, req, 3, addr.length);
			req[req.length - 2] = (byte) (p >> 8);
			req[req.length - 1] = (byte) p;
			out.write(req);
			out.flush();

			// reply: version, status, reserved, bound address, bound port
			in.readUnsignedByte();
			int status = in.readUnsignedByte();
			in.readUnsignedByte();
			int type = in.readUnsignedByte();
			int skip = (type == 1) ? 4 : (type == 4) ? 16 : in.readUnsignedByte();
			in.readFully(new byte[skip + 2]);
			if (status != 0)
				throw new IOException("SOCKS5 proxy " + proxyHost + ":" + proxyPort + " rejected " + address + ":" + port + " (code " + status + ")");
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
