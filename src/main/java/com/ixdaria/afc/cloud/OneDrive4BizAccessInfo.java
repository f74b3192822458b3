package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

/**
 * OneDrive for Business settings with an optional site id.
 */
public class OneDrive4BizAccessInfo extends AbstractDriveAccessInfo {
	private String siteId;
	/** The account's region (OneDrive4BizDestination's "region" setting), carried with the access info. */
	private String region;
	
	public OneDrive4BizAccessInfo(String refreshToken, String driveId, String accessKey, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		// Same signature shape as the other constructor; a null site id is passed through it.
		this(null, refreshToken, driveId, accessKey, topDir, encryptKey, proxyInfo);
	}

	public OneDrive4BizAccessInfo(String siteId, String refreshToken, String driveId, String accessKey, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		// The app id is always null; the first argument here is the site id.
		super(null, refreshToken, driveId, accessKey, topDir, encryptKey, proxyInfo);
		this.siteId = siteId;
	}
	
	/**
	 * The form TestDestination makes while signing in: the app's client id, its client secret (the access key slot, as
	 * OneDrive4BizDestination fills it), the refresh token the sign-in code was exchanged for (getTokenByTempCode),
	 * the top folder, the encryption key, the proxy and the account's region. No site id.
	 */
	public OneDrive4BizAccessInfo(String clientId, String accessKey, String refreshToken, String topDir, String encryptKey, ProxyInfo proxyInfo, String region) {
		this(null, refreshToken, null, accessKey, topDir, encryptKey, proxyInfo);
		this.appId = clientId;
		this.region = region;
	}

	@Override
	public String getCloudName() {
		return IConstant$Cloud.OneDrive4Biz.name();
	}
	
	@Override
	public String getLocation() {
		return null;
	}
	
	/**
	 * The site id can be changed after construction; no getter exists in this type.
	 */
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	/** The client id of the app the account signs in to (the app id this info was made with). */
	public String getClientId() {
		return appId;
	}

	/** The client id of the app the account signs in to, for an account the constructors make without one (a Microsoft 365 connection's app). */
	public void setClientId(String clientId) {
		this.appId = clientId;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
}
