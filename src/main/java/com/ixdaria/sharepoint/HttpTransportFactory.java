/*
 * Creates the HTTP transport and JSON factory for Google API clients: a NetHttpTransport, routed
 * through an HTTP proxy when one is given, and a Jackson JSON factory.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URLConnection;

public class HttpTransportFactory {
	public static HttpTransport createHttpTransport(ProxyConfig proxy) {
		NetHttpTransport httpTransport = null;
		if (proxy != null) {
			String sProxyHostname = proxy.getHost();
			int nProxyPort = Integer.valueOf(proxy.getPort());
			Proxy proxyObj = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(sProxyHostname, nProxyPort));

			httpTransport = new NetHttpTransport.Builder().setProxy(proxyObj).build();
		} else {
			httpTransport = new NetHttpTransport.Builder().build();
		}

		// Reflection on URLConnection to set defaultUseCaches=false.
		try {
			// Changes the static default on URLConnection for the whole JVM each time a transport
			// is built. A failure, for example when reflective access is blocked, is only printed,
			// and the transport is still returned.
			Class c = URLConnection.class;
			Field field = c.getDeclaredField("defaultUseCaches");
			field.setAccessible(true);
			field.setBoolean(null, false);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return httpTransport;
	}

	public static JsonFactory createJsonFactory() {
		return new JacksonFactory();
	}
}
