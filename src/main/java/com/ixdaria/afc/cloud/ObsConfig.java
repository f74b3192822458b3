// Written for this build: the v10 access info of a CBS (OBS) destination, the ObsAccessInfo with the v10 constructors; members taken from its callers.
package com.ixdaria.afc.cloud;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Access info of the server's own OBS storage. The constructors take, in this order: host, port,
 * login name, password, access token, API key, SSL flag, top directory, the OBS base path (e.g.
 * "/obs/obm10"), the immutable flag, the encryption key, the proxy, the SSL certificates and the
 * delete token. Unset strings stay as given (null or "").
 */
public class ObsConfig extends ObsAccessInfo
{
	private final String accessToken;
	private final String apiKey;
	private final String basePath;
	private final boolean immutable;
	private final String deleteToken;

	public ObsConfig(String host, int port, String loginName, String password, String accessToken, String apiKey, boolean useSsl, String topDir, String basePath, boolean immutable)
	{
		this(host, port, loginName, password, accessToken, apiKey, useSsl, topDir, basePath, immutable, null);
	}

	public ObsConfig(String host, int port, String loginName, String password, String accessToken, String apiKey, boolean useSsl, String topDir, String basePath, boolean immutable, String encryptKey)
	{
		this(host, port, loginName, password, accessToken, apiKey, useSsl, topDir, basePath, immutable, encryptKey, null, "");
	}

	public ObsConfig(String host, int port, String loginName, String password, String accessToken, String apiKey, boolean useSsl, String topDir, String basePath, boolean immutable, String encryptKey, ProxyConfig proxy, String deleteToken)
	{
		this(host, port, loginName, password, accessToken, apiKey, useSsl, topDir, basePath, immutable, encryptKey, proxy, new ArrayList<X509Certificate>(), deleteToken);
	}

	public ObsConfig(String host, int port, String loginName, String password, String accessToken, String apiKey, boolean useSsl, String topDir, String basePath, boolean immutable, String encryptKey, ProxyConfig proxy, List<X509Certificate> certificates, String deleteToken)
	{
		super(host, port, loginName, password, useSsl, topDir, null, encryptKey, toProxyInfo(proxy), certificates == null ? null : new ArrayList<X509Certificate>(certificates));
		this.accessToken = accessToken;
		this.apiKey = apiKey;
		this.basePath = basePath;
		this.immutable = immutable;
		this.deleteToken = deleteToken;
	}

	/** The proxy as the access info keeps it (a ProxyInfo); null stays null. */
	private static ProxyInfo toProxyInfo(ProxyConfig proxy)
	{
		if (proxy == null || proxy instanceof ProxyInfo)
			return (ProxyInfo) proxy;
		return new ProxyInfo(proxy.getHost(), proxy.getPort(), proxy.getUser(), proxy.getPassword(), IConstant$ProxyType.HTTP.name(), proxy.getDomain());
	}

	public String getHost()
	{
		return getHostName();
	}

	public String getLoginName()
	{
		return getUserName();
	}

	public String getPassword()
	{
		return getAccessKey();
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public String getApiKey()
	{
		return apiKey;
	}

	public boolean isUsingSSL()
	{
		return useSsl;
	}

	public String getBasePath()
	{
		return basePath;
	}

	public boolean isImmutable()
	{
		return immutable;
	}

	public String getDeleteToken()
	{
		return deleteToken;
	}

	public List<X509Certificate> getSSLCertificates()
	{
		return getCertificates();
	}

	/** The login name, under the name the afc.cloud.obs engine reads it by. */
	public String getUsername()
	{
		return getUserName();
	}

	/** The SSL flag, under the name the afc.cloud.obs engine reads it by (https when set). */
	public boolean isSecure()
	{
		return useSsl;
	}

	/** The OBS base path, the context path the afc.cloud.obs engine puts after host:port. */
	public String getContextPath()
	{
		return basePath;
	}

	/** The API key, under the name SeparateProcessJob copies it by. */
	public String getTimezone()
	{
		return apiKey;
	}

	/** The SSL flag, under the name SeparateProcessJob copies it by. */
	public boolean getClientVersion()
	{
		return useSsl;
	}

	/** The OBS base path, under the name SeparateProcessJob copies it by. */
	public String getDestinationID()
	{
		return basePath;
	}

	/** The immutable flag, under the name SeparateProcessJob copies it by. */
	public boolean getBackupSetID()
	{
		return immutable;
	}

	/** The delete token, under the name SeparateProcessJob copies it by. */
	public String getLocale()
	{
		return deleteToken;
	}

	/** The password as the OBS requests send it in the HashPwd header (kept as given, as RpsAccessInfo does). */
	public String getHashedPassword()
	{
		return getAccessKey();
	}

	/** The OBS base path, under which the OBS service's user and policy calls go (the flattened 003 form uses getBasePath there). */
	public String getServicePath()
	{
		return basePath;
	}

	/** The two-step verification (TOTP) secret: the sixth constructor value, kept as apiKey (the flattened 012 ObsConfig keeps it in the same place and its retry handler makes the TOTP from it). */
	public String getTotpSecret()
	{
		return apiKey;
	}

	/** Configured: a host and a login name are given. */
	public boolean isValid()
	{
		return getHost() != null && !"".equals(getHost()) && getLoginName() != null && !"".equals(getLoginName());
	}
}
