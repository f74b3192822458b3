/*
 * Holds SFTP settings and implements RemoteAccessInfo directly, with no base class. Two shorter
 * constructors chain into a full one that stores host, port, user, password, passphrase, top
 * directory, encryption key and proxy. Location is always null, and the top directory and host
 * name are also returned as the home directory and the account name.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class SftpAccessInfo implements RemoteAccessInfo {
	protected String userName;
	protected String password;
	protected String hostName;
	protected int port;
	protected String topDir;
	protected String encryptKey;
	protected ProxyInfo proxyInfo;
	/**
	 * Private, unlike the other fields, so subclasses such as ScpAccessInfo reach it only through
	 * getPassphrase.
	 */
	private String passphrase;

	public SftpAccessInfo(String hostName, int port, String userName, String password) {
		// Only host, port, user and password; passphrase, top directory, encryption key and proxy
		// all stay null.
		this(hostName, port, userName, password, null, null, null);
	}

	public SftpAccessInfo(String hostName, int port, String userName, String password, String passphrase, String topDir, String encryptKey) {
		// Passes a null proxy to the full constructor.
		this(hostName, port, userName, password, passphrase, topDir, encryptKey, null);
	}
	
	public SftpAccessInfo(String hostName, int port, String userName, String password, String passphrase, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		this.userName = userName;
		this.password = password;
		this.hostName = hostName;
		this.port = port;
		this.topDir = topDir;
		this.encryptKey = encryptKey;
		this.proxyInfo = proxyInfo;
		this.passphrase = passphrase;
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.SFTP.name();
	}

	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getEncryptKey()
	 */
	@Override
	public String getEncryptKey() {
		return encryptKey;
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

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getHostName() {
		return hostName;
	}

	public int getPort() {
		return port;
	}
	
	public String getPassphrase() {
		return passphrase;
	}

	// The SFTP manager's home directory is the top directory; the account is named by its host.
	public String getHomeDir() {
		return topDir;
	}

	/**
	 * The account name is the host name, not the user name.
	 */
	public String getAccountName() {
		return hostName;
	}
}
