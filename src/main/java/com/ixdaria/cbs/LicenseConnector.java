/*
 * Sends licence, key-deactivation and survey requests to the licence hosts, and builds plain HTTP
 * or HTTPS clients for fetching files. The create factories pick a subclass from the proxy
 * settings, and that subclass supplies the HttpClient2 held in connection. Each send method writes
 * its request into requestBody and passes it to postToLicenseServers, which tries the hosts in
 * licenseHosts in turn on port 443 and hands the reply to the response reader. Every send
 * overwrites requestBody, and sendLicenseRequest also overwrites licenseeName and productKey, so
 * an instance only keeps the state of its last request. createConnection and fetch are static and
 * do not touch any instance.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.afc.net.HttpApi;
import com.ixdaria.afc.net.HttpClient2;
import com.ixdaria.afc.net.HttpProxyClient;
import com.ixdaria.afc.net.HttpsClient;
import com.ixdaria.afc.net.HttpsProxyClient;
import com.ixdaria.ani.util.LocationUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.LicenseInfo2;
import com.ixdaria.obs.core.lic.LicenseIO;
import com.ixdaria.obs.core.util.survey.SurveyReport;
import com.ixdaria.obx.cxp.cloud.ProxySettings;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.security.PublicKey;
import java.util.HashMap;

import lombok.SneakyThrows;

public abstract class LicenseConnector
{
	/**
	 * UploadUsersJob's name of sendLicenseRequest: the usage upload is a licence request written by the request
	 * writer and posted to the licence hosts; a null response reader reads no reply.
	 */
	public LicenseInfo2 upload(LicenseIO request, LicenseIO response) throws IOException
	{
		return sendLicenseRequest(request, response);
	}

	/**
	 * osName and localIp are URL-encoded once, when the class loads, and are reused in every
	 * licence URL that buildLicenseUrl builds.
	 */
	private static final String osName = UrlCodec.encode(SystemInfo.OS_NAME);

	private static final String localIp = UrlCodec.encode(localIpAddress()); // Get the ip address of the machine that the backup service is running on.

	/**
	 * postToLicenseServers tries the hosts in array order. A US or Canada location ID gets a
	 * single host; any other location gets two hosts, and the second is tried only after the first
	 * fails.
	 */
	public static final String[] licenseHosts = LocationUtil.isUnitedStates(SystemInfo.LOCATION_ID) || LocationUtil.isCanada(SystemInfo.LOCATION_ID) ? new String[]
	{ "lic-us.vendor.example" }
			: new String[]
			{ "lic.vendor.example", "lic-us.vendor.example" };

	/**
	 * Subclasses pass null to the constructor and assign this field afterwards. All send methods,
	 * setConnectTimeout and setPublicKeys use it.
	 */
	protected HttpClient2 connection;

	protected InputStream responseStream = null;

	protected byte[] requestBody = null;

	protected String licenseeName;

	protected String productKey;

	protected LicenseConnector(HttpClient2 conn)
	{
		connection = conn;
	}

	public static LicenseConnector create(ProxySettings pfs)
	{
		return create(pfs.isEnabled(), pfs.getType(), pfs.getHost(), pfs.getPort(), pfs.getUsername(), pfs.getPassword());
	}

	/**
	 * If the proxy is disabled, the connector is direct HTTPS. Otherwise only the exact,
	 * case-sensitive type "HTTP" gives the HTTP-proxy connector, and any other type, null
	 * included, gives the SOCKS connector.
	 */
	public static LicenseConnector create(boolean enabled, String sType, String host, String port, String user, String password)
	{
		if (!enabled)
		{
			return new DirectLicenseConnector();
		}
		else if ("HTTP".equals(sType))
		{
			return new HttpProxyLicenseConnector(host, port, user, password);
		}
		else
		// any other proxy type
		{
			return new ProxyLicenseConnector(host, port, user, password);
		}
	}

	@SneakyThrows
	public static LicenseInfo2 postToLicenseServers(LicenseIO lic, HttpClient2 conn, String path, byte[] content, String contentType, boolean redirect)
	{
		InputStream ins = null;

		// Only the last failure is kept for rethrowing; earlier failures appear only in the system
		// log.
		IOException e = null;
		for (String host : licenseHosts)
		{
			try
			{
				ins = conn.doPost(host, "443", path, content, contentType, redirect); // always send to port 443
				return lic != null ? lic.readLicense(ins) : null;
			}
			catch (IOException e2)
			{
				e = e2;
				ServerConfig.getSystemLogger().logException("[ServerConnector.doPost] " + host + "/" + path, e, "", "", SystemLog.Type.RoutineJobInfo);
			}
			finally
			{
				if (ins != null)
					ins.close();
			}
		}

		// An empty host list returns null here. When lic is null, a successful post also returns
		// null.
		if (e != null)
			throw e;
		return null;
	}

	public LicenseInfo2 sendLicenseRequest(LicenseIO request, LicenseIO response) throws IOException
	{
		// In debug mode, writeLicense runs twice on the same request: once into reqXml.txt in the
		// working directory, and once into memory for the post.
		if (DebugFlags.reqXmlDebug)
		{
			String filePath = "reqXml.txt";
			BufferedOutputStream requestfileBos = null;
			try
			{
				requestfileBos = new BufferedSocketOutput(new FileOutputStream(filePath));
				request.writeLicense(requestfileBos);
			}
			finally
			{
				if (requestfileBos != null)
					requestfileBos.close();
			}
		}

		// Generate the license request body.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		request.writeLicense(baos);
		requestBody = baos.toByteArray();

		// The licensee name and product key are stored in fields before the URL is built from
		// them.
		licenseeName = request.getLicense().getLicenseeName();
		productKey = request.getLicense().getProductKey();
		// buildLicenseUrl returns an empty path when the product key has five characters or fewer.
		String url = buildLicenseUrl(licenseeName, productKey);

		return postToLicenseServers(response, connection, url, requestBody, "application/xml", false);
	}

	public LicenseInfo2 sendDeactivateKeyRequest(LicenseIO request, LicenseIO response) throws IOException
	{
		// Generate the license request body.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		request.writeLicense(baos);
		requestBody = baos.toByteArray();

		String urlPath = deactivateKeyPath();

		return postToLicenseServers(response, connection, urlPath, requestBody, "application/xml", false);
	}

	/**
	 * No response reader is passed, so a successful survey post returns null and its reply is
	 * never parsed.
	 */
	public LicenseInfo2 sendSurveyRequest(SurveyReport request) throws IOException
	{
		// Generate the license request body.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		request.writeTo(baos);
		requestBody = baos.toByteArray();

		String path = configCheckPath();

		return postToLicenseServers(null, connection, path, requestBody, "application/xml", false);
	}

	/**
	 * On any Throwable, the stack trace is printed and the fixed text "No IP Found." is returned,
	 * so class loading does not fail.
	 */
	private static final String localIpAddress()
	{
		String sLocalIp = "No IP Found.";
		try
		{
			sLocalIp = Inet4Address.getLocalHost().getHostAddress();
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
		return sLocalIp;
	}

	/**
	 * Both branches send the same query and differ only in the servlet name. Only the first five
	 * characters of the key are sent; for example, key "ABCDE-12345" gives PKey=ABCDE.
	 */
	private static final String buildLicenseUrl(String licenseName, String key)
	{
		String licPath = "";
		if (DebugFlags.oldLicDebug)
		{
			if (key.length() > 5)
				licPath = "/als/ObsLicServer52.do?IP=" + localIp + "&OS=" + osName + "&LicenseeName=" + UrlCodec.encode(licenseName) + "&PKey=" + UrlCodec.encode(key.substring(0, 5)) + "&MajVer=10&MinVer=3.0.0"; // use the first five characters only
		}
		else
		{
			if (key.length() > 5)
				licPath = "/als/ObsLicServer.do?IP=" + localIp + "&OS=" + osName + "&LicenseeName=" + UrlCodec.encode(licenseName) + "&PKey=" + UrlCodec.encode(key.substring(0, 5)) + "&MajVer=10&MinVer=3.0.0"; // use the first five characters only
		}
		return licPath;
	}
	
	/**
	 * SystemSurveyReport's time limit for the survey post: the connection's time limit (HttpClient2
	 * has no connect timeout of its own; its connects share the socket pool).
	 */
	public void setConnectTimeout(int timeout)
	{
		connection.setTimeout(timeout);
	}

	public void setPublicKeys(PublicKey[] publicKeys)
	{
		connection.setPublicKeys(publicKeys);
	}

	private static final String deactivateKeyPath()
	{
		return "/als/ResellerDeactivateKey.do";
	}

	private static final String configCheckPath()
	{
		return "/als/ConfigCheck2.do";
	}

	/**
	 * A protocol of exactly "https" gives a TLS client, and anything else gives plain HTTP. A
	 * proxy client is built only when pfs is non-null and enabled, and it is always an HTTP(S)
	 * proxy client, since the proxy type in pfs is not read here. The TLS 1.2 API is set after
	 * construction, whichever client was built.
	 */
	public static HttpClient2 createConnection(String protocol, ProxySettings pfs, int timeout, boolean useTls12)
	{
		HttpClient2 connection = null;

		if (pfs != null)
		{
			if ("https".equals(protocol))
			{
				if (pfs.isEnabled())
				{
					String host = pfs.getHost();
					String port = pfs.getPort();
					String id = pfs.getUsername();
					String auth = pfs.getPassword();
					String authMethod = null;
					String encryptAuth = null;
					connection = new HttpsProxyClient(host, port, id, auth, timeout, authMethod, encryptAuth);
				}
				else
				{
					connection = new HttpsClient(null, null, timeout);
				}
			}
			else // http
			{
				if (pfs.isEnabled())
				{
					String host = pfs.getHost();
					String port = pfs.getPort();
					String id = pfs.getUsername();
					String auth = pfs.getPassword();
					String authMethod = null;
					String encryptAuth = null;
					connection = new HttpProxyClient(host, port, id, auth, timeout, authMethod, encryptAuth);
				}
				else
				{
					connection = new HttpClient2(null, null, timeout);
				}
			}
		}
		else
		{
			if ("https".equals(protocol))
			{
				connection = new HttpsClient(null, null, timeout);
			}
			else
			{
				connection = new HttpClient2(null, null, timeout);
			}
		}

		if (useTls12)
		{
			connection.setApi(HttpApi.TLS12);
		}

		return connection;
	}

	/**
	 * Makes a GET request with an empty header map and no redirect following, and returns the
	 * response stream without closing it. The protocol is chosen by protocolForPort.
	 */
	public static InputStream fetch(ProxySettings settings, String address, String port, String file, boolean useTls12)
	{
		return createConnection(protocolForPort(port), settings, 900000, useTls12).doGet(address, port, file, new HashMap<String, String>(), false);
	}

	/**
	 * Only the exact string "443" selects https; any other value, null included, gives http.
	 */
	public static String protocolForPort(String port)
	{
		String protocol = "http";

		if ("443".equals(port))
		{
			protocol = "https"; // If port number is 443, the use secure connection by default.
		}
		return protocol;
	}
}
