package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

/**
 * Access settings for the CloudDrive service, authenticated with a refresh token and drive id.
 */
public class CloudDriveAccessInfo extends AbstractDriveAccessInfo {

	public CloudDriveAccessInfo(String refreshToken, String driveId, String accessKey, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		// The app id is always null for instances built through the public constructor.
		this(null, refreshToken, driveId, accessKey, topDir, encryptKey, proxyInfo);
	}

	private CloudDriveAccessInfo(String appId, String refreshToken, String driveId, String accessKey, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		super(appId, refreshToken, driveId, accessKey, topDir, encryptKey, proxyInfo);
	}
	
	@Override
	public String getCloudName() {
		return IConstant$Cloud.CloudDrive.name();
	}

	@Override
	public String getLocation() {
		return null;
	}
	
	/**
	 * Lets the caller replace the access key after construction, for example when a token is
	 * renewed.
	 */
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	/**
	 * The OAuth client (app id) the account was set up with; null for accounts made through the
	 * public constructor, so the sign-in uses the built-in client.
	 */
	public String getClientId() {
		return appId;
	}

	/** The account keeps no client secret of its own (null): the sign-in uses the built-in one. */
	public String getClientSecret() {
		return null;
	}
}
