/*
 * Holds OneDrive access settings built from client credentials and tokens, all passed to
 * BaseCloudInfo unchanged.
 */
package com.ixdaria.afc.cloud;

public class OneDriveAccessInfo extends BaseCloudInfo {

	public OneDriveAccessInfo(String sClientId, String sClientSecret, String sAuthenticationCode, String sAccessToken, String sRefreshToken, ProxyInfo proxyInfo) {
		// The public constructor fixes the location argument to null, so callers cannot supply
		// one; getLocation also returns null.
		this(null, sClientId, sClientSecret, sAuthenticationCode, sAccessToken, sRefreshToken, proxyInfo);
	}
	
	private OneDriveAccessInfo(String sLocation, String sClientId, String sClientSecret, String sAuthenticationCode, String sAccessToken, String sRefreshToken, ProxyInfo proxyInfo) {		
		super(sLocation, sClientId, sClientSecret, sAuthenticationCode, sAccessToken, sRefreshToken, proxyInfo);
	}

	@Override
	public String getCloudName() {
		return IConstant$Cloud.OneDrive.name();
	}

	@Override
	public String getLocation() {
		return null;
	}
	
	@Override
	public void setHost(String sHost) {
		// Writes the host field inherited from BaseCloudInfo.
		this.host = sHost;
	}
}
