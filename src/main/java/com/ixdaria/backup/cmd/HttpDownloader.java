// Written for this build (in no file): the 008 UpdateManager's download helper, which opens the
// update index and the patches on the update host through the user's proxy settings. Port 443 is
// https, any other port http. A redirect is not followed but thrown as RedirectException with its
// Location, which the caller follows itself. The host comes from the caller (the update host
// setting); with none set nothing is opened.
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.net.HttpConnector;
import com.ixdaria.afc.net.RedirectException;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class HttpDownloader
{
	private static final int TIMEOUT_MS = 15 * 60 * 1000;

	/**
	 * GET the path from host:port and return the response body.
	 *
	 * @throws RedirectException on a 301, 302, 303, 307 or 308 with a Location header
	 * @throws IOException on any other status than 200, or when no host is given
	 */
	public static InputStream open(ProxySettings proxySettings, String host, String port, String path)
		throws IOException
	{
		if (host == null || host.trim().isEmpty())
		{
			throw new IOException("[HttpDownloader.open] No update host is set.");
		}
		String scheme = "443".equals(port) ? "https" : "http";
		URI uri;
		try
		{
			uri = new URI(scheme + "://" + host.trim() + ":" + port + (path.startsWith("/") ? path : "/" + path));
		}
		catch (Exception e)
		{
			throw new IOException("[HttpDownloader.open] Invalid address " + host + ":" + port + path, e);
		}

		HttpURLConnection conn;
		boolean useProxy = proxySettings != null && proxySettings.isEnabled()
			&& proxySettings.getHost() != null && !proxySettings.getHost().trim().isEmpty();
		if (useProxy)
		{
			int proxyPort;
			try
			{
				proxyPort = Integer.parseInt(proxySettings.getPort().trim());
			}
			catch (RuntimeException e)
			{
				throw new IOException("[HttpDownloader.open] Invalid proxy port " + proxySettings.getPort(), e);
			}
			Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxySettings.getHost().trim(), proxyPort));
			conn = (HttpURLConnection) uri.toURL().openConnection(proxy);
			String user = proxySettings.getUsername();
			if (user != null && !user.isEmpty())
			{
				String pwd = proxySettings.getPassword() == null ? "" : proxySettings.getPassword();
				String token = Base64.getEncoder().encodeToString((user + ":" + pwd).getBytes(StandardCharsets.UTF_8));
				conn.setRequestProperty("Proxy-Authorization", "Basic " + token);
			}
		}
		else
		{
			conn = (HttpURLConnection) uri.toURL().openConnection(Proxy.NO_PROXY);
		}
		conn.setInstanceFollowRedirects(false);
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		conn.setRequestMethod("GET");

		int status = conn.getResponseCode();
		if (status == HttpURLConnection.HTTP_OK)
		{
			return conn.getInputStream();
		}
		String location = conn.getHeaderField("Location");
		conn.disconnect();
		if ((status == 301 || status == 302 || status == 303 || status == 307 || status == 308) && location != null)
		{
			throw new RedirectException(location);
		}
		throw new IOException("[HttpDownloader.open] HTTP " + status + " from " + uri);
	}

	/**
	 * The afc HTTP client for the scheme ("https": TLS) through the user's proxy settings (the
	 * home-user commands' connector, with this class's 15-minute timeout).
	 */
	public static HttpConnector getConnector(String scheme, ProxySettings proxySettings)
	{
		return new HttpConnector("https".equalsIgnoreCase(scheme), proxySettings, TIMEOUT_MS);
	}
}
