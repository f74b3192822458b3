// Written for this build (in no file): the afc HTTP client under the name the 008 client commands
// use (AbstractCbfCmd and its home-user forms; 006 UpdateUserProfile uses the same name for this
// client). It is HttpClient2 (the (cbsUser, cbsPassword, timeout) constructor is HttpClient2's),
// with post = HttpClient2.doPost(host, port, path, data, contentType, noPooling): the callers pass
// "" in the content-type slot, which doPost sends as the form type, and false for no-pooling.
// Port 443 or an https connector (HttpDownloader.getConnector) goes over TLS as HttpsClient does;
// the user's HTTP proxy (the profile's ProxySettings) is used as a plain proxy for http and as a
// CONNECT tunnel for https.
package com.ixdaria.afc.net;

import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HttpConnector extends HttpClient2
{
	protected boolean secure;

	public HttpConnector()
	{
		this(null, null, 5 * 60 * 1000);
	}

	public HttpConnector(String cbsUser, String cbsPassword, int timeout)
	{
		super(cbsUser, cbsPassword, timeout);
		this.secure = false;
	}

	/**
	 * A connector for the scheme ("https" goes over TLS on any port) through the user's proxy
	 * settings; settings that are missing or disabled give a direct connection.
	 */
	public HttpConnector(boolean secure, ProxySettings proxySettings, int timeout)
	{
		super("", "0", null, null, timeout, null, null);
		this.secure = secure;
		if (proxySettings != null && proxySettings.isEnabled() && proxySettings.getHost() != null
			&& !proxySettings.getHost().trim().isEmpty())
		{
			this.proxyHost = proxySettings.getHost().trim();
			this.proxyPort = proxySettings.getPort() == null ? "" : proxySettings.getPort().trim();
			this.username = proxySettings.getUsername();
			this.password = proxySettings.getPassword();
			// a plain http request through the proxy names the full URL; https runs in a tunnel
			this.useProxy = !secure;
		}
	}

	/** POSTs the data to host:port and returns the answer body (HttpClient2.doPost). */
	public InputStream post(String sHost, String sPort, String sPath, byte[] aPostData, String sContentType, boolean bNoPooling)
	{
		return doPost(sHost, sPort, sPath, aPostData, sContentType, bNoPooling);
	}

	private boolean isTls(String sPort)
	{
		return secure || "443".equals(sPort);
	}

	private boolean hasProxy()
	{
		return proxyHost != null && !proxyHost.trim().isEmpty();
	}

	@Override
	protected String getUrlPrefix()
	{
		return secure ? "https://" : "http://";
	}

	@Override
	protected String getDefaultPort()
	{
		return secure ? "443" : "80";
	}

	@Override
	protected synchronized SocketConnection connect(String sIP, String sHost, String sPort, boolean bAdjustTimeout4Timing, boolean bNoPooling)
		throws SocketException
	{
		if (!hasProxy())
		{
			if (!isTls(sPort))
			{
				return super.connect(sIP, sHost, sPort, bAdjustTimeout4Timing, bNoPooling);
			}
			Socket socket;
			try
			{
				socket = new JvmSocketFactory().createSocket(sIP, Integer.parseInt(sPort), sHost, getPublicKeys());
			}
			catch (NumberFormatException e)
			{
				throw new SocketException("Invalid port '" + sPort + "'");
			}
			if (socket == null)
			{
				throw new SocketException("Unable to connect to " + sHost + " (" + sIP + "):" + sPort);
			}
			configureSocket(socket);
			return new SocketConnection(socket, sIP + ":" + sPort, true);
		}

		Socket socket = new Socket();
		try
		{
			socket.connect(new InetSocketAddress(proxyHost.trim(), Integer.parseInt(proxyPort)), timeout);
			configureSocket(socket);
			if (!isTls(sPort))
			{
				// plain http: the request goes to the proxy with the full URL (useProxy)
				return new SocketConnection(socket, proxyHost + ":" + proxyPort + "/" + sHost + ":" + sPort, true);
			}
			openTunnel(socket, sHost, sPort);
			SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, sHost, Integer.parseInt(sPort), true);
			SSLParameters params = tls.getSSLParameters();
			params.setEndpointIdentificationAlgorithm("HTTPS");
			tls.setSSLParameters(params);
			tls.startHandshake();
			configureSocket(tls);
			return new SocketConnection(tls, sHost + ":" + sPort, true);
		}
		catch (IOException | NumberFormatException e)
		{
			try
			{
				socket.close();
			}
			catch (IOException ignored)
			{
			}
			SocketException se = new SocketException("Unable to connect to " + sHost + ":" + sPort + " through proxy "
				+ proxyHost + ":" + proxyPort + " (" + e.getMessage() + ")");
			se.initCause(e);
			throw se;
		}
	}

	/** CONNECT host:port on the proxy (Basic Proxy-Authorization when a proxy user is set); 200 opens the tunnel. */
	private void openTunnel(Socket socket, String sHost, String sPort) throws IOException
	{
		StringBuilder req = new StringBuilder();
		req.append("CONNECT ").append(sHost).append(":").append(sPort).append(" HTTP/1.1\r\n");
		req.append("Host: ").append(sHost).append(":").append(sPort).append("\r\n");
		if (username != null && !username.trim().isEmpty())
		{
			String pwd = password == null ? "" : password;
			req.append("Proxy-Authorization: Basic ")
				.append(Base64.getEncoder().encodeToString((username + ":" + pwd).getBytes(StandardCharsets.UTF_8)))
				.append("\r\n");
		}
		req.append("\r\n");
		OutputStream out = socket.getOutputStream();
		out.write(req.toString().getBytes(StandardCharsets.ISO_8859_1));
		out.flush();

		InputStream in = socket.getInputStream();
		StringBuilder reply = new StringBuilder();
		int b;
		while ((b = in.read()) != -1)
		{
			reply.append((char) b);
			if (reply.length() >= 4 && reply.substring(reply.length() - 4).equals("\r\n\r\n"))
			{
				break;
			}
		}
		String status = reply.toString();
		int eol = status.indexOf("\r\n");
		if (eol >= 0)
		{
			status = status.substring(0, eol);
		}
		String[] parts = status.split(" ");
		if (parts.length < 2 || !"200".equals(parts[1]))
		{
			throw new IOException("Proxy " + proxyHost + ":" + proxyPort + " refused CONNECT " + sHost + ":" + sPort + ": '" + status + "'");
		}
	}
}
