package com.ixdaria.sharepoint;

/**
 * Serves port, host, region and token through the Token interface getters. Setters exist for port,
 * host and region.
 */
public class ServerConfig implements Token
{
	private int port;
	private String host;
	private String region;
	private String token;

	@Override
	public int getExpiresIn()
	{
		return port;
	}

	public void setPort(int port)
	{
		this.port = port;
	}

	@Override
	public String getAccessToken()
	{
		// getAccessToken returns whatever setHost stored.
		return host;
	}

	public void setHost(String host)
	{
		this.host = host;
	}

	@Override
	public String getRefreshToken()
	{
		return region;
	}

	public void setRegion(String region)
	{
		this.region = region;
	}

	@Override
	public String getIdToken()
	{
		return token;
	}
}
