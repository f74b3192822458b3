/*
 * Reloads the TLS settings of Tomcat connectors whose CA certificate file path contains one of the
 * given names. It finds the running Catalina service by reflection on Bootstrap's static daemon
 * field and its getServer method. For each secure connector with SSL host configs it checks the
 * first config's CA file path, and on a match it asks an HTTP/1.1 protocol handler to reload its
 * SSL host configs. It can run as a Runnable or be called directly, and failures are logged
 * instead of thrown.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.StandardServer;
import org.apache.catalina.core.StandardService;
import org.apache.catalina.startup.Bootstrap;
import org.apache.coyote.ProtocolHandler;
import org.apache.coyote.http11.AbstractHttp11Protocol;
import org.apache.tomcat.util.net.SSLHostConfig;

public class TrustStoreRefreshJob implements Runnable
{
	/**
	 * Matched as substrings of the CA file path, so a name "abc" matches any path containing
	 * "abc".
	 */
	private List<String> caNames;

	public TrustStoreRefreshJob(List<String> caNames)
	{
		this.caNames = caNames;
	}

	@Override
	public void run()
	{
		try
		{
			refreshTrustStore();
		}
		catch (Exception e) { ServerConfig.getSystemLogger().logException(e.getMessage(), e, "", "", SystemLog.Type.RoutineJobError); }
	}

	/**
	 * Every error, including a missing Catalina service, is printed to standard error and written to the system log.
	 * Callers never see it.
	 */
	public void refreshTrustStore() {
		try {
			StandardService catalinaS = findCatalinaService();
			if (catalinaS == null) {
				throw new RuntimeException("[WebServerManager.refreshTrustStore] Catalina service not found.");
			}
			reloadConnectors(catalinaS.findConnectors(), caNames);
		}
		catch (Throwable t) {
			t.printStackTrace();
			ServerConfig.getSystemLogger().logException(t.getMessage(), t, "", "", SystemLog.Type.RoutineJobError);
		}
	} 

	private void reloadConnectors(Connector[] cons, List<String> selectCaNames) {
		SSLHostConfig[] sslHostConfigs;
		for (Connector c : cons) {
			if (!c.getSecure()) {
				continue;
			}
			sslHostConfigs = c.findSslHostConfigs();
			if (sslHostConfigs.length == 0) {
				continue;
			}
			boolean matchedCert = false;
			// Only the first host config's CA path decides whether the connector is reloaded.
			String caCertPath = sslHostConfigs[0].getCaCertificateFile();
			for (String caName : selectCaNames) {
				if (caCertPath != null && caCertPath.contains(caName)) {
					matchedCert = true;
					break;
				}
			}
			if (matchedCert) {
				ProtocolHandler ph = c.getProtocolHandler();
				sslHostConfigs = c.findSslHostConfigs();
				// Handlers that are not HTTP/1.1 protocols are not reloaded.
				if ((ph instanceof AbstractHttp11Protocol) && (sslHostConfigs != null)) {
					((AbstractHttp11Protocol)ph).reloadSslHostConfigs();
				}
			}
		}
	}

	@SneakyThrows
	private static StandardService findCatalinaService() {
		// @SneakyThrows passes reflection failures up to the catch in refreshTrustStore; daemon is
		// static, so it is read with a null target.
		Class<?> clazBootstrap = Class.forName("org.apache.catalina.startup.Bootstrap");

		Field fldDaemon = clazBootstrap.getDeclaredField("daemon");
		fldDaemon.setAccessible(true);
		Bootstrap b = (Bootstrap)fldDaemon.get(null);

		Method m = clazBootstrap.getDeclaredMethod("getServer");
		m.setAccessible(true);

		StandardServer s = (StandardServer)m.invoke(b);
		// Returns null when no service has this name, and refreshTrustStore then logs its own
		// error.
		return (StandardService)s.findService("Catalina");
	}
}
