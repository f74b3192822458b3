/*
 * Holds SFTP settings by implementing IAccessInfo directly rather than through CloudAccessInfo, so
 * it carries a private key path but no secure flag or certificate list. The four-argument
 * constructor nulls the key path, top directory and encryption key, then the seven-argument one
 * nulls the proxy before the full constructor stores everything.
 */
package com.ixdaria.afc.cloud;

public class SftpAccessInfo implements IAccessInfo {
	protected String username;
	protected String password;
	
	protected String host;
	protected int port;
	protected String topDir;
	protected String encryptKey;
	protected ProxyInfo proxyInfo;
	/**
	 * Private, unlike the other fields, so ScpAccessInfo can read it only through
	 * getPrivateKeyPath.
	 */
	private String privateKeyPath;
	
	public SftpAccessInfo(String sHost, int iPort, String sUsername, String sPassword) {
		this(sHost, iPort, sUsername, sPassword, null, null, null);
	}
	
	public SftpAccessInfo(String sHost, int iPort, String sUsername, String sPassword, String sPrivateKeyPath, String sTopDir, String sEncryptKey) {
		this(sHost, iPort, sUsername, sPassword, sPrivateKeyPath, sTopDir, sEncryptKey, null);
	}
	
	public SftpAccessInfo(String sHost, int iPort, String sUsername, String sPassword, String sPrivateKeyPath, String sTopDir, String sEncryptKey, ProxyInfo proxyInfo) {
		this.username = sUsername;
		this.password = sPassword;
		this.host = sHost;
		this.port = iPort;
		this.topDir = sTopDir;
		this.encryptKey = sEncryptKey;
		this.proxyInfo = proxyInfo;
		this.privateKeyPath = sPrivateKeyPath;
	}
	
	/**
	 * ScpAccessInfo overrides only this method and shares every other setting.
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.SFTP.name();
	}

	@Override
	public String getEncryptKey() {
		return this.encryptKey;
	}

	@Override
	public String getTopDir() {
		return this.topDir;
	}

	/**
	 * No location applies to this storage kind, so the method always returns null.
	 */
	@Override
	public String getLocation() {
		return null;
	}
	
	@Override
	public ProxyInfo getProxyInfo() {
		return this.proxyInfo;
	}
	
	public String getUsername() {
		return this.username;
	}

	public String getPassword() {
		return this.password;
	}

	public String getHost() {
		return this.host;
	}
	
	public int getPort() {
		return this.port;
	}
	
	public String getPrivateKeyPath() {
		return this.privateKeyPath;
	}
}
