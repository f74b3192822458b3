package com.ixdaria.afc.cloud;

/**
 * Access info of an OAuth cloud (OneDrive): the app's client id and secret, the refresh token of the
 * signed-in account, the top directory, the encrypt key and the proxy. The host is given after
 * construction through setHost. A CloudAccessInfo (host, no user), as the OneDrive REST clients take it.
 */
public abstract class BaseCloudInfo extends CloudAccessInfo
{
	private String location;
	private String clientId;
	private String clientSecret;
	private String refreshToken;
	private String topDir;
	private String encryptKey;
	private ProxyInfo proxyInfo;

	public BaseCloudInfo(String location, String clientId, String clientSecret, String refreshToken, String topDir, String encryptKey, ProxyInfo proxyInfo)
	{
		super(null, null, topDir, encryptKey, proxyInfo);
		this.location = location;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.refreshToken = refreshToken;
		this.topDir = topDir;
		this.encryptKey = encryptKey;
		this.proxyInfo = proxyInfo;
	}

	public abstract void setHost(String host);

	public String getClientId()
	{
		return clientId;
	}

	public String getClientSecret()
	{
		return clientSecret;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}

	/** The renewed refresh token, kept for the next sign-in (OneDriveManager copies back its credential's). */
	public void setRefreshToken(String refreshToken)
	{
		this.refreshToken = refreshToken;
	}

	@Override
	public String getLocation()
	{
		return location;
	}

	@Override
	public String getTopDir()
	{
		return topDir;
	}

	@Override
	public String getEncryptKey()
	{
		return encryptKey;
	}

	@Override
	public ProxyInfo getProxyInfo()
	{
		return proxyInfo;
	}
}
