/*
 * Base settings shared by the host-based storages. Host, port, credentials, secure flag, top
 * directory, key, proxy and the certificate list are set at construction and read through getters.
 * The fields are protected, so subclasses such as RpsAccessInfo can also write them later.
 */
package com.ixdaria.afc.cloud;

import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

public abstract class CloudAccessInfo implements IAccessInfo {
	protected String username;
	protected String password;
	
	protected String host;
	protected int port;
	protected boolean secure;
	protected String topDir;
	protected String encryptKey;
	protected ProxyInfo proxyInfo;
	protected List<X509Certificate> certificates;
	
	/**
	 * For storages reached without an explicit address, this form sets the host to null, the port
	 * to 0 and secure to true.
	 */
	public CloudAccessInfo(String sUsername, String sPassword, String sTopDir, String sEncryptKey, ProxyInfo proxyInfo) {
		this(null, 0, sUsername, sPassword, true, sTopDir, sEncryptKey, proxyInfo);
	}
	
	public CloudAccessInfo(String sHost, int iPort, String sUsername, String sPassword, boolean blnSecure, String sTopDir, String sEncryptKey, ProxyInfo proxyInfo) {
		// Supplies a new empty certificate list, so objects built along this path have a non-null
		// list.
		this(sHost, iPort, sUsername, sPassword, blnSecure, sTopDir, sEncryptKey, proxyInfo, new LinkedList<X509Certificate>());
	}
	
	public CloudAccessInfo(String sHost, int iPort, String sUsername, String sPassword, boolean blnSecure, String sTopDir, String sEncryptKey, ProxyInfo proxyInfo, List<X509Certificate> certs) {
		this.host = sHost;
		this.port = iPort;
		this.username = sUsername;
		this.password = sPassword;
		this.secure = blnSecure;
		this.topDir = sTopDir;
		this.encryptKey = sEncryptKey;
		this.proxyInfo = proxyInfo;
		// Stored as given, not copied, so getCertificates returns this same list.
		this.certificates = certs;
	}

	public String getHost() {
		return this.host;
	}

	public int getPort() {
		return this.port;
	}

	public String getUsername() {
		return this.username;
	}

	public String getPassword() {
		return this.password;
	}

	@Override
	public String getEncryptKey() {
		return this.encryptKey;
	}

	@Override
	public String getTopDir() {
		return this.topDir;
	}
	
	@Override
	public ProxyInfo getProxyInfo() {
		return this.proxyInfo;
	}
	
	public boolean isSecure() {
		return this.secure;
	}
	
	public List<X509Certificate> getCertificates() {
		return this.certificates;
	}
}
