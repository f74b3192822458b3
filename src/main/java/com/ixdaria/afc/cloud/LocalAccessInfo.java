package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

/**
 * Local storage settings; there is no proxy and no location. A FileLocation, so the cloud engine
 * makes its local disk manager from it.
 */
public class LocalAccessInfo extends FileLocation {
	private String topDir;
	private String encryptKey;

	public LocalAccessInfo() {
		// Both the encryption key and the top directory are left at their defaults.
		this(null);
	}

	public LocalAccessInfo(String encryptKey) {
		// The top directory defaults to an empty string rather than null.
		this(encryptKey, "");
	}

	public LocalAccessInfo(String encryptKey, String topDir) {
		super(encryptKey, topDir);
		this.encryptKey = encryptKey;
		this.topDir = topDir;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.Local.name();
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getEncryptKey()
	 */
	@Override
	public String getEncryptKey() {
		return encryptKey;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getLocation()
	 */
	@Override
	public String getLocation() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getProxyInfo()
	 */
	@Override
	public ProxyInfo getProxyInfo() {
		// Always null, because local access never goes through a proxy.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getTopDir()
	 */
	@Override
	public String getTopDir() {
		return topDir;
	}
}
