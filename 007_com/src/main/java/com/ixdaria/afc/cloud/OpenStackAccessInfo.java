/*
 * Holds OpenStack connection settings. The common host, port, credentials, security flag, top
 * directory, key, proxy and certificate list go to CloudAccessInfo, while the tenant id and
 * authentication URL stay here. The two shorter constructors fill in a null proxy and then an
 * empty certificate list before reaching the full one.
 */
package com.ixdaria.afc.cloud;

import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

public class OpenStackAccessInfo extends CloudAccessInfo {
	private String sTenantId;
	private String sAuthUrl;

	public OpenStackAccessInfo(String sHost, int iPort, String sUsername, String sPassword, String sTenantId, String sAuthUrl, boolean blnSecure, String sTopDir, String sEncryptKey) {
		this(sHost, iPort, sUsername, sPassword, sTenantId, sAuthUrl, blnSecure, sTopDir, sEncryptKey, null);
	}
	
	public OpenStackAccessInfo(String sHost, int iPort, String sUsername, String sPassword, String sTenantId, String sAuthUrl, boolean blnSecure, String sTopDir, String sEncryptKey, ProxyInfo proxyInfo) {
		this(sHost, iPort, sUsername, sPassword, sTenantId, sAuthUrl, blnSecure, sTopDir, sEncryptKey, proxyInfo, new LinkedList<X509Certificate>());
	}
	
	public OpenStackAccessInfo(String sHost, int iPort, String sUsername, String sPassword, String sTenantId, String sAuthUrl, boolean blnSecure, String sTopDir, String sEncryptKey, ProxyInfo proxyInfo, List<X509Certificate> certs) {
		super(sHost, iPort, sUsername, sPassword, blnSecure, sTopDir, sEncryptKey, proxyInfo, certs);
		this.sTenantId = sTenantId;
		this.sAuthUrl = sAuthUrl;
	}
	
	public String getTenantId() {
		return this.sTenantId;
	}
	
	public String getAuthUrl() {
		return this.sAuthUrl;
	}

	@Override
	public String getCloudName() {
		return IConstant$Cloud.OpenStack.name();
	}

	/**
	 * The authentication URL serves as the location, so RackspaceAccessInfo, which inherits this
	 * method, reports its auth URL the same way.
	 */
	@Override
	public String getLocation() {
		return getAuthUrl();
	}
}
