/*
 * Shared base for the OneDrive configs. It holds the client id and secret and keeps the access
 * token in the base accessKey field, leaving endpoint null, port 0 and secure true through the
 * five-argument base constructor. Subclasses supply setAccessToken, and getAccessToken reads the
 * value back.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;

public abstract class OneDriveBaseConfig extends CloudConfigBase
{
	protected String bucket3;
	private String clientId;
	private String clientSecret;

	public OneDriveBaseConfig(String bucket3, String clientId, String clientSecret, String accessToken, String basePath, String label, ProxyConfig credentials)
	{
		super(null, accessToken, basePath, label, credentials);

		this.bucket3 = bucket3;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
	}

	public String getClientId()
	{
		return clientId;
	}

	public String getClientSecret()
	{
		return clientSecret;
	}

	public String getAccessToken()
	{
		return getAccessKey();
	}

	public abstract void setAccessToken(String accessToken);
}
