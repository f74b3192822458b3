/*
 * Holds OpenStack settings whose host name and tenant id are fixed strings, with port 443 and SSL
 * on. Callers supply only the user, key, top directory, encryption key, region and optional proxy.
 * Everything else, including using the region as the location, is inherited.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class RackspaceAccessInfo extends OpenStackAccessInfo {

	public RackspaceAccessInfo(String userName, String accessKey, String topDir, String encryptKey, String region) {
		this(userName, accessKey, topDir, encryptKey, region, null);
	}

	public RackspaceAccessInfo(String userName, String accessKey, String topDir, String encryptKey, String region, ProxyInfo proxyInfo) {
		super("RACKSPACE_DUMMY_HOST_NAME", 443, userName, accessKey,
				"RACKSPACE_DUMMY_TENANT_ID", region, true, topDir, encryptKey, proxyInfo);
	}
	
	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.Rackspace.name();
	}
}
