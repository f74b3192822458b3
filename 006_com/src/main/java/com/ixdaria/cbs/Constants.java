/*
 * Talks to a licensing server: create picks one of three subclass clients from the proxy settings.
 * Each subclass keeps its Http connection in the shared protected field and posts serialized data
 * to the paths built by the static helpers here. Separately, createConnection and fetch build a
 * standalone Http or Https connection, proxied or not, and read a stream from it. The server host,
 * OS name and local IP are fixed once, when the class loads.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.net.Http;
import com.ixdaria.afc.net.Https;
import com.ixdaria.afc.net.ProxyHttp;
import com.ixdaria.afc.net.ProxyHttps;
import com.ixdaria.afc.net.SocketCreator;
import com.ixdaria.obs.core.lic.LicenseSerializer;
import com.ixdaria.obs.core.util.survey.SurveyXmlReport;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.util.HashMap;

/**
 * <p>
 * This abstract class represents the client to perform online checking with the
 * online licensing system.
 * </p>
 * <pre>
 * See ProxyLicenseClient.java, MsProxyLicenseClient.java and HttpsLicenseClient.java
 * </pre>
 */
public abstract class Constants
{
	private static final String customLicHost = System.getProperty("com.ixdaria.obs.core.util.CustomLicHost");
	/**
	 * A non-empty system property overrides the built-in host; since it is read at class load,
	 * setting the property later has no effect.
	 */
	public static final String licenseHost = ( customLicHost != null && customLicHost.length() > 0 )?customLicHost:"license.vendor.example";

	private static final String osName = UrlCodec.encode(Platform.OS_NAME);
	/**
	 * Encoded once here, so every license URL reuses the same IP and OS values.
	 */
	private static final String localIp = UrlCodec.encode(getLocalIp());

	/**
	 * Subclasses either pass their connection to the constructor or assign this field right after
	 * calling it with null; setPublicKeys expects it to be set.
	 */
	protected Http connection;

	public abstract InputStream sendLicenseRequest(LicenseSerializer li_serializer) throws IOException;
	public abstract InputStream sendDeactivation(LicenseSerializer li_serializer) throws IOException;
	public abstract InputStream sendSurvey(SurveyXmlReport report) throws IOException;

	protected Constants(Http ai_connection)
	{
		this.connection=ai_connection;
	}

	/**
	 * With useProxy false every other argument is ignored; protocol must equal "HTTP" exactly, and
	 * any other value, null included, gives the other proxy client.
	 */
	public static Constants create(boolean useProxy, String protocol, String host, String port, String proxyId, String password)
	{
		if(!useProxy)
			return new HttpsLicenseClient();
		if("HTTP".equals(protocol))
			return new ProxyLicenseClient(host, port, proxyId, password);
		else
		{
			return new MsProxyLicenseClient(host, port, proxyId, password);
		}
	}

	/**
	 * On any failure the stack trace is printed and placeholder text is returned, which then goes
	 * into the IP parameter.
	 */
	private static final String getLocalIp()
	{
		try
		{
			return java.net.Inet4Address.getLocalHost().getHostAddress();
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			return "No IP Found.";
		}
	}

	/**
	 * Sends only the first five characters of the product key, e.g. key ABCDE12345 gives
	 * PKey=ABCDE; a key of five characters or fewer gives an empty string, and a null key throws
	 * NullPointerException. The debug flag only chooses the servlet path.
	 */
	static final String buildLicenseUrl(String li_licenseesVal, String li_productKey)
	{
		if (DebugFlags2.oldLicDebug) {
			if (li_productKey.length() > 5)
				return ("/als/ObsLicServer52.do?"
					+"IP="+localIp
					+"&OS="+ osName
					+"&LicenseeName=" + UrlCodec.encode(li_licenseesVal)
					+"&PKey=" + UrlCodec.encode(li_productKey.substring(0,5)));
		}
		else {
			if (li_productKey.length() > 5)
				return ("/als/ObsLicServer70.do?"
					+"IP="+localIp
					+"&OS="+ osName
					+"&LicenseeName=" + UrlCodec.encode(li_licenseesVal)
					+"&PKey=" + UrlCodec.encode(li_productKey.substring(0,5)));
		}
		return "";
	}

	public void setPublicKeys(PublicKey[] ai_publicKeys)
	{
		connection.setPublicKeys(ai_publicKeys);
	}

	static final String getDeactivateUrl()
	{
		return "/als/ResellerDeactivateKey.do";
	}
	static final String getConfigCheckUrl()
	{
		return "/als/ConfigCheck2.do";
	}

	/**
	 * Only the exact lowercase "https" selects Https; a proxy is used only when psettings is
	 * non-null and enabled, and the reseller socket creator is applied after either choice.
	 */
	public static Http createConnection(String pdockeyArg,ProxySettings psettings, int readTimeoutMillis,boolean reseller)
	{
		Http http = null;
		if(psettings!=null)
		{
			if("https".equals(pdockeyArg))
			{
				if(psettings.isEnabled())
				{	
					String proxyHost=psettings.getHost();
					String proxyPort=psettings.getPort();
					String user=psettings.getUsername();
					String password=psettings.getPassword();
					http = new ProxyHttps(proxyHost, proxyPort, user, password,readTimeoutMillis, null, null);
				}
				else
				{
					http = new Https(null, null,readTimeoutMillis);
				}
			}
			else
			{
				if(psettings.isEnabled())
				{	
					String proxyHost=psettings.getHost();
					String proxyPort=psettings.getPort();
					String user=psettings.getUsername();
					String password=psettings.getPassword();
					http = new ProxyHttp(proxyHost, proxyPort, user, password,readTimeoutMillis, null, null);
				}
				else
				{
					http = new Http(null, null,readTimeoutMillis);
				}
			}
		}
		else
		{
			if("https".equals(pdockeyArg))
			{
				http = new Https(null, null,readTimeoutMillis);
			}
			else
			{
				http = new Http(null, null,readTimeoutMillis);
			}
		}
		if (reseller)
		{
			http.setSocketCreator(SocketCreator.RESELLER);
		}
		return http;
	}

	public static InputStream fetch(ProxySettings psettings,String productKeyProcessed, String pdockey, String query,boolean reseller) throws IOException
	{
		String prot = Constants.getProtocol(pdockey);
		// 15 * 60000 = 900000 ms, a fifteen-minute read timeout.
		int readTimeoutMillis = 15 * 60000;
		// The same pdockey that chose the protocol is passed unchanged as the second argument to
		// get.
		InputStream inputStream = Constants.createConnection(prot, psettings, readTimeoutMillis,reseller).get(productKeyProcessed, pdockey, query, new HashMap());
		return inputStream;
	}

	/**
	 * Only the exact string "443" maps to https; anything else, null included, stays http.
	 */
	private static String getProtocol(String pdockey)
	{
		String result = "http";
		if("443".equals(pdockey))
			result = "https";
		return result;
	}
}
