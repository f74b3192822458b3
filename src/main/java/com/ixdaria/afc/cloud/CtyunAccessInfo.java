/*
 * Holds settings for an S3-compatible service. The constructors fill in defaults one step at a
 * time, until the full AwsCompatibleAccessInfo constructor is reached: a null encryption key, then
 * a null location and proxy, SSL on, a port chosen from the SSL flag, and the fixed host
 * oos.ctyunapi.cn. isPathStyle returns false, and isVirtualHostStyle keeps the inherited false.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class CtyunAccessInfo extends AwsCompatibleAccessInfo {
	/**
	 * Example: CtyunAccessInfo(u, k, d) ends with host oos.ctyunapi.cn, port 443 and SSL on, with
	 * the encryption key, location and proxy all null.
	 */
	public CtyunAccessInfo(String userName, String accessKey, String topDir) {
		this(userName, accessKey, topDir, null);
	}
	
	public CtyunAccessInfo(String userName, String accessKey, String topDir, String encryptKey) {
		this(userName, accessKey, topDir, encryptKey, null);
	}
	
	public CtyunAccessInfo(String userName, String accessKey, String topDir, String encryptKey, String location) {
		this(userName, accessKey, topDir, encryptKey, location, null);
	}
	
	public CtyunAccessInfo(String userName, String accessKey, String topDir, String encryptKey, String location, ProxyInfo proxyInfo) {
		this(userName, accessKey, true, topDir, encryptKey, location, proxyInfo);
	}
	
	/**
	 * With useSsl false, the port becomes 80 and the connection is plain.
	 */
	public CtyunAccessInfo(String userName, String accessKey, boolean useSsl, String topDir, String encryptKey, String location, ProxyInfo proxyInfo) {
		// default HTTPS / HTTP port
		this(useSsl ? 443 : 80, userName, accessKey, useSsl, topDir, encryptKey, location, proxyInfo);
	}
	
	public CtyunAccessInfo(int port, String userName, String accessKey, boolean useSsl, String topDir, String encryptKey, String location, ProxyInfo proxyInfo) {
		this("oos.ctyunapi.cn", port, userName, accessKey, useSsl, topDir, encryptKey, location, proxyInfo);
	}
	
	/**
	 * Only this constructor lets a caller choose the host name.
	 */
	public CtyunAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String encryptKey, String location, ProxyInfo proxyInfo) {
		super(hostName, port, userName, accessKey, useSsl, topDir, encryptKey, location, proxyInfo);
	}
	
	/**
	 * Overrides the parent's true. isVirtualHostStyle is not overridden, so both style checks
	 * return false for this class.
	 */
	@Override
	public boolean isPathStyle() {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.AwsCompatibleAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.CTYun.name();
	}
}
