/*
 * Holds OneDrive for Business access settings on top of BaseCloudInfo. It adds a site id, given at
 * construction, and a drive id, set later through setDriveId.
 */
package com.ixdaria.afc.cloud;

public class OneDrive4BizAccessInfo extends BaseCloudInfo {
	/**
	 * Null until setDriveId is called, because no constructor sets it.
	 */
	private String driveId;
	
	private String siteId;

	public OneDrive4BizAccessInfo(String sClientId, String sClientSecret, String sAuthenticationCode, String sSiteId, String sAccessToken, String sRefreshToken, ProxyInfo proxyInfo) {		
		// The location argument is passed as null, and getLocation below also returns null.
		super(null, sClientId, sClientSecret, sAuthenticationCode, sAccessToken, sRefreshToken, proxyInfo);
		this.siteId = sSiteId;
	}

	@Override
	public String getCloudName() {
		return IConstant$Cloud.OneDrive4Biz.name();
	}

	@Override
	public String getLocation() {
		return null;
	}
	
	public String getDriveId() {
		return this.driveId;
	}

	public void setDriveId(String sDriveId) {
		this.driveId = sDriveId;
	}
	
	@Override
	public void setHost(String sHost) {
		this.host = sHost;
	}
	
	public String getSiteId() {
		return this.siteId;
	}
}
