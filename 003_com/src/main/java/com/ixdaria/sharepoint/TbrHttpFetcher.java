package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class TbrHttpFetcher
{
	private static HttpClient httpClient;

	public static InputStream fetchStream(ProxySettings proxySettings, String host, String port, String path, HashMap paramList, String protocalPrefix, boolean isFireWallSetting) throws IOException
	{
		return(fetchStream(proxySettings, host, port, path, paramList, null, protocalPrefix, isFireWallSetting));
	}
			
	public static InputStream fetchStream(ProxySettings proxySettings, String host, String port, String path, HashMap paramList, HashMap headers, String protocalPrefix, boolean isFireWallSetting) throws IOException
	{
		// An explicit protocol prefix wins over the port-based choice.
		String protocal = protocalPrefix==null? getScheme(port):protocalPrefix;
		// Each call builds a new client and stores it in the shared field before the request is
		// sent; it reads back its own client under the class lock and sends through that one.
		HttpClient client;
		synchronized (TbrHttpFetcher.class) {
			applyProxy(protocal, proxySettings);
			client = httpClient;
		}

		if (paramList==null) {
			paramList = new HashMap();
		}
		// The caller's map is changed: version is always set, replacing any value the caller gave.
		paramList.put("version", ProjectInfo.getInstance().getVersion());

		return(client.getWithParams(host, port, path, paramList, headers, isFireWallSetting));
	}

	// https for port 443 (and 50443 when debugging the server connector port), http otherwise
	private static String getScheme(String port)
	{
		String scheme = "http";
		if (("443".equals(port)) || (DebugFlags.SERVER_CONNECTOR_PORT_DEBUG && "50443".equals(port))) {
			scheme = "https";
		}
		return scheme;
	}

	private static synchronized void applyProxy(String protocal, ProxySettings proxySettings)
	{
		HttpClient httpClient = createClient(protocal, proxySettings);
		//add publickeys for https
		httpClient.setPublicKeys(CertificateVerifier.publicKeys);

		TbrHttpFetcher.httpClient = httpClient;
	}

	/**
	 * A missing or disabled proxy means a direct connection. https and http each get their own
	 * connection class, with or without a proxy.
	 */
	public static HttpClient createClient(String protocal, ProxySettings proxySettings)
	{
		if (proxySettings == null || !proxySettings.isEnabled()) {
			// no proxy
			if ("https".equals(protocal)) {
				return new DirectHttpsConnection(null, null, 900000);
			} else {
				return new HttpClient(null, null, 900000);
			}
		} else {
			String aHost = proxySettings.getHost();
			String aPort = proxySettings.getPort();
			String authID = proxySettings.getUsername();
			String authPwd = proxySettings.getPassword();

			if ("https".equals(protocal)) {
				return new HttpsProxyConnection(aHost, aPort, authID, authPwd, 900000, null, null);
			} else {
				return new PrimaryHttpConnector(aHost, aPort, authID, authPwd, 900000, null, null);
			}
		}
	}
}
