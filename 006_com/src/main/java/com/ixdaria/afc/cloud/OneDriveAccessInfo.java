/*
 * Holds OneDrive settings on AbstractDriveAccessInfo. The public constructor passes a null app id
 * to the private one, which hands every value to the superclass. Location is always null, and the
 * access key can be replaced after construction.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class OneDriveAccessInfo extends AbstractDriveAccessInfo {

	public OneDriveAccessInfo(String refreshToken, String driveId, String accessKey, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		this(null, refreshToken, driveId, accessKey, topDir, encryptKey, proxyInfo);
	}

	private OneDriveAccessInfo(String appId, String refreshToken, String driveId, String accessKey, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		super(appId, refreshToken, driveId, accessKey, topDir, encryptKey, proxyInfo);
	}
	
	@Override
	public String getCloudName() {
		return IConstant$Cloud.OneDrive.name();
	}

	@Override
	public String getLocation() {
		return null;
	}
	
	/**
	 * Writes the protected accessKey inherited from AbstractNetworkAccessInfo, so later
	 * getAccessKey calls return the new value.
	 */
	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}
}
