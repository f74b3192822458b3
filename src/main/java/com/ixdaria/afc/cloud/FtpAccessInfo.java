/*
 * Holds FTP settings on CloudAccessInfo. The constructor passes host, port, user, password, SSL
 * flag, top directory, encryption key and proxy to the superclass, and also keeps them in its own
 * protected fields, which the getters read. An optional single certificate is stored and, when it
 * is not null, appended to the inherited certificates list. Location is always null.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.security.cert.X509Certificate;

public class FtpAccessInfo extends CloudAccessInfo {
	protected String userName;
	protected String password;
	protected String hostName;
	protected int port;
	protected boolean useSsl;
	protected String topDir;
	protected String encryptKey;
	protected ProxyInfo proxyInfo;
	protected X509Certificate certificate;

	public FtpAccessInfo(String hostName, int port, String userName, String password, boolean useSsl, X509Certificate certificate, String topDir, String encryptKey) {
		// Shorter form that passes a null proxy.
		this(hostName, port, userName, password, useSsl, certificate, topDir, encryptKey, null);
	}

	public FtpAccessInfo(String hostName, int port, String userName, String password, boolean useSsl, X509Certificate certificate, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		super(hostName, port, userName, password, useSsl, topDir, encryptKey, proxyInfo);
		this.userName = userName;
		this.password = password;
		this.hostName = hostName;
		this.port = port;
		this.useSsl = useSsl;
		this.topDir = topDir;
		this.encryptKey = encryptKey;
		this.proxyInfo = proxyInfo;
		// A null certificate is stored as null and adds nothing to the inherited list, so
		// getCertificate may return null.
		this.certificate = certificate;
		// The trusted certificate is also one of the certificates the FTP service pins.
		if (certificate != null)
			certificates.add(certificate);
	}

	@Override
	public String getEncryptKey() {
		return encryptKey;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Returns the password exactly as given to the constructor.
	 */
	public String getPassword() {
		return password;
	}

	public String getHostName() {
		return hostName;
	}

	public int getPort() {
		return port;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.FTP.name();
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getTopDir()
	 */
	@Override
	public String getTopDir() {
		return topDir;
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
		return proxyInfo;
	}

	public boolean isUseSsl() {
		return useSsl;
	}

	/**
	 * Returns only the certificate given to the constructor, not the whole inherited list it was
	 * added to.
	 */
	public X509Certificate getCertificate() {
		return certificate;
	}
}
