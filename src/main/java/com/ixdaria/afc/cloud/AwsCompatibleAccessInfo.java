/*
 * Holds settings for S3-style services reached by host and port. Both constructors store the
 * location on top of the network base; the first one passes no proxy. Addressing is path style by
 * default (isPathStyle true, isVirtualHostStyle false), and subclasses change it.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class AwsCompatibleAccessInfo extends AbstractNetworkAccessInfo {
	private String location;

	public AwsCompatibleAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String encryptKey, String location) {
		super(hostName, port, userName, accessKey, useSsl, topDir, encryptKey, null);
		this.location = location;
	}
	
	public AwsCompatibleAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String encryptKey, String location, ProxyInfo proxyInfo) {
		super(hostName, port, userName, accessKey, useSsl, topDir, encryptKey, proxyInfo);
		this.location = location;
	}

	/**
	 * Returns the user name under the S3 term.
	 */
	public String getLoginName() {
		return getUserName();
	}

	/**
	 * Returns the access key under the secret-key name.
	 */
	public String getSecretKey() {
		return getAccessKey();
	}
	
	/**
	 * Fixed true here; CtyunAccessInfo and NttAccessInfo override it to return false.
	 */
	public boolean isPathStyle() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.AWSCompatible.name();
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getLocation()
	 */
	@Override
	public String getLocation() {
		return location;
	}
	
	public boolean isVirtualHostStyle() {
		return false;
	}
}
