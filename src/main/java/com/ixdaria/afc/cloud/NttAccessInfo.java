/*
 * Holds AWS-compatible settings with a single full constructor and virtual-host-style addressing.
 * isPathStyle returns false and isVirtualHostStyle returns true, the opposite of the parent. The
 * cloud name is NTT.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class NttAccessInfo extends AwsCompatibleAccessInfo {
	public NttAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String encryptKey, String location, ProxyInfo proxyInfo) {
		super(hostName, port, userName, accessKey, useSsl, topDir, encryptKey, location, proxyInfo);
	}

	@Override
	public boolean isPathStyle() {
		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.AwsCompatibleAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.NTT.name();
	}
	
	@Override
	public boolean isVirtualHostStyle() {
		return true;
	}
}
