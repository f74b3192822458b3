/*
 * Holds Dropbox connection settings for the IAccessInfo contract and has no setters. App key, app
 * secret, encryption key and proxy come back exactly as passed. The cloud name comes from the
 * Dropbox constant, and location and top directory are always null.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class DropboxAccessInfo implements IAccessInfo {
	private String appKey;
	private String appSecret;
	private String encryptKey;
	private ProxyInfo proxyInfo;

	public DropboxAccessInfo(String appKey, String appSecret, String encryptKey, ProxyInfo proxyInfo) {
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.encryptKey = encryptKey;
		this.proxyInfo = proxyInfo;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppSecret() {
		return appSecret;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.Dropbox.name();
	}

	@Override
	public String getEncryptKey() {
		return encryptKey;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getLocation()
	 */
	@Override
	public String getLocation() {
		// Dropbox settings carry no location, so callers of getLocation must handle null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getProxyInfo()
	 */
	@Override
	public ProxyInfo getProxyInfo() {
		return proxyInfo;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getTopDir()
	 */
	@Override
	public String getTopDir() {
		// No top directory is kept, unlike the network settings whose topDir comes from the
		// constructor.
		return null;
	}
}
