/*
 * Builds OpenStack settings for Rackspace from the credentials, top directory, key and auth URL
 * alone.
 */
package com.ixdaria.afc.cloud;

public class RackspaceAccessInfo extends OpenStackAccessInfo {

	public RackspaceAccessInfo(String sUsername, String sPassword, String sTopDir, String sEncryptKey, String sAuthUrl) {
		this(sUsername, sPassword, sTopDir, sEncryptKey, sAuthUrl, null);
	}
	
	public RackspaceAccessInfo(String sUsername, String sPassword, String sTopDir, String sEncryptKey, String sAuthUrl, ProxyInfo proxyInfo) {
		// Host and tenant id are fixed strings, the port is 443 and the connection is always
		// secure; besides these, only the cloud name differs from the parent.
		super("RACKSPACE_DUMMY_HOST_NAME", 443, sUsername, sPassword, "RACKSPACE_DUMMY_TENANT_ID", sAuthUrl, true, sTopDir, sEncryptKey, proxyInfo);
	}

	@Override
	public String getCloudName() {
		return IConstant$Cloud.Rackspace.name();
	}

}
