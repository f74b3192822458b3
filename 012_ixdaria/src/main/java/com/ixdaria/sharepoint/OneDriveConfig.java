/*
 * Reports the OneDrive type on top of OneDriveBaseConfig. The public constructor passes a null
 * bucket3 through a private one, so callers cannot set it. setAccessToken writes the inherited
 * accessKey field that getAccessToken reads.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public class OneDriveConfig extends OneDriveBaseConfig
{
	public OneDriveConfig(String clientId, String clientSecret, String accessToken, String basePath, String label, ProxyConfig credentials)
	{
		this(null, clientId, clientSecret, accessToken, basePath, label, credentials);
	}

	private OneDriveConfig(String bucket3, String clientId, String clientSecret, String accessToken, String basePath, String label, ProxyConfig credentials)
	{
		super(bucket3, clientId, clientSecret, accessToken, basePath, label, credentials);
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.OneDrive.name();
	}

	@Override
	public void setAccessToken(String accessToken)
	{
		this.accessKey = accessToken;
	}
}
