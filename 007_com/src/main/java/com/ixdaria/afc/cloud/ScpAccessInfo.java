/*
 * Reuses the SFTP settings unchanged; only getCloudName reports SCP instead of SFTP.
 */
package com.ixdaria.afc.cloud;

public class ScpAccessInfo extends SftpAccessInfo {

	/**
	 * The short form leaves the private key path, top directory, key and proxy null.
	 */
	public ScpAccessInfo(String sHost, int iPort, String sUsername, String sPassword) {
		super(sHost, iPort, sUsername, sPassword);
	}
	
	public ScpAccessInfo(String sHost, int iPort, String sUsername, String sPassword, String sPrivateKeyPath, String sTopDir, String sEncryptKey, ProxyInfo proxyInfo) {
		super(sHost, iPort, sUsername, sPassword, sPrivateKeyPath, sTopDir, sEncryptKey, proxyInfo);
	}

	@Override
	public String getCloudName() {
		return IConstant$Cloud.SCP.name();
	}

}
