/*
 * Holds OpenStack settings on the network base, adding a tenant id and a region; the region also
 * serves as the location. Constructors chain by filling a null proxy and then a new empty
 * certificate list. No constructor sets the tenant name, so it stays null until setTenantName is
 * called.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

public class OpenStackAccessInfo extends AbstractNetworkAccessInfo {
	private String tenantId;
	private String region;
	// Display name of the tenant (project) picked by id; the destination keeps it (OpenStackDestination.setTenantName).
	private String tenantName;
	
	/**
	 * tenantId and region sit between accessKey and useSsl in this argument list, which differs
	 * from the base constructor's order.
	 */
	public OpenStackAccessInfo(String hostName, int port, String userName, String accessKey, String tenantId, String region, boolean useSsl, String topDir, String encryptKey) {
		this(hostName, port, userName, accessKey, tenantId, region, useSsl, topDir, encryptKey, null);
	}
	
	public OpenStackAccessInfo(String hostName, int port, String userName, String accessKey, String tenantId, String region, boolean useSsl, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		this(hostName, port, userName, accessKey, tenantId, region, useSsl, topDir, encryptKey, proxyInfo, new ArrayList<X509Certificate>());
	}
	
	public OpenStackAccessInfo(String hostName, int port, String userName, String accessKey, String tenantId, String region, boolean useSsl, String topDir, String encryptKey, ProxyInfo proxyInfo, ArrayList<X509Certificate> certificates) {
		super(hostName, port, userName, accessKey, useSsl, topDir, encryptKey, proxyInfo, certificates);
		this.tenantId = tenantId;
		this.region = region;
	}
	
	public String getTenantId() {
		return tenantId;
	}
	
	public String getRegion() {
		return region;
	}

	public String getTenantName() {
		return tenantName;
	}

	public void setTenantName(String tenantName) {
		this.tenantName = tenantName;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.OpenStack.name();
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getLocation()
	 */
	@Override
	public String getLocation() {
		// Goes through getRegion, so a subclass that overrides getRegion changes the location as
		// well.
		return getRegion();
	}

}
