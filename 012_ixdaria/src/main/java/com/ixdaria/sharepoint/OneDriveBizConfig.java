/*
 * Reports the OneDrive4Biz type and adds a site id, fixed at construction, and a drive id that
 * stays null until setDriveId is called. bucket3 is always null here. setAccessToken overwrites
 * the inherited accessKey, so getAccessToken then returns the new token.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public class OneDriveBizConfig extends OneDriveBaseConfig
{
	private String driveId;
	private String siteId;

	public OneDriveBizConfig(String clientId, String clientSecret, String accessToken, String siteId, String basePath, String label, ProxyConfig credentials)
	{
		super(null, clientId, clientSecret, accessToken, basePath, label, credentials);
		this.siteId = siteId;
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.OneDrive4Biz.name();
	}

	public String getDriveId()
	{
		return driveId;
	}

	public void setDriveId(String driveId)
	{
		this.driveId = driveId;
	}

	@Override
	public void setAccessToken(String accessToken)
	{
		this.accessKey = accessToken;
	}

	public String getSiteId()
	{
		return siteId;
	}
}
