/*
 * Shared base for storage settings reached over the network. The constructor passes host, port,
 * user, access key, SSL flag, top directory, encryption key, proxy and certificate list to
 * CloudAccessInfo, and also stores them in its own protected fields, which its getters read. Two
 * shorter constructors chain into the full one.
 */
package com.ixdaria.afc.cloud;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

public abstract class AbstractNetworkAccessInfo extends CloudAccessInfo {
	protected String userName;
	protected String accessKey;
	protected String hostName;
	protected int port;
	protected boolean useSsl;
	protected String topDir;
	protected String encryptKey;
	protected ProxyInfo proxyInfo;
	protected ArrayList<X509Certificate> certificates;
	
	/**
	 * Host-less form: host null, port 0, SSL on, and through the next constructor a new empty
	 * certificate list.
	 */
	public AbstractNetworkAccessInfo(String userName, String accessKey, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		this(null, 0, userName, accessKey, true, topDir, encryptKey, proxyInfo);
	}
	
	public AbstractNetworkAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		// A new empty ArrayList is made for each instance, so certificates added for one account
		// never appear in another's.
		this(hostName, port, userName, accessKey, useSsl, topDir, encryptKey, proxyInfo, new ArrayList<X509Certificate>());
	}
	
	public AbstractNetworkAccessInfo(String hostName, int port, String userName, String accessKey, boolean useSsl, String topDir, String encryptKey, ProxyInfo proxyInfo, ArrayList<X509Certificate> certificates) {
		super(hostName, port, userName, accessKey, useSsl, topDir, encryptKey, proxyInfo, certificates);
		this.hostName = hostName;
		this.port = port;
		this.userName = userName;
		this.accessKey = accessKey;
		this.useSsl = useSsl;
		this.topDir = topDir;
		this.encryptKey = encryptKey;
		this.proxyInfo = proxyInfo;
		// The caller's list is stored by reference, so changes made through getCertificates and
		// changes made by the caller are seen by both.
		this.certificates = certificates;
	}

	public String getHostName() {
		return hostName;
	}
	
	public int getPort() {
		return port;
	}
	
	public String getUserName() {
		return userName;
	}

	/**
	 * Returns the current field, which OneDrive settings and others may have overwritten through
	 * setAccessKey after construction.
	 */
	public String getAccessKey() {
		return accessKey;
	}
	
	@Override
	public String getEncryptKey() {
		return encryptKey;
	}

	@Override
	public String getTopDir() {
		return topDir;
	}
	
	@Override
	public ProxyInfo getProxyInfo() {
		return proxyInfo;
	}

	public boolean isUseSsl() {
		return useSsl;
	}

	public ArrayList<X509Certificate> getCertificates() {
		return certificates;
	}
	
}
