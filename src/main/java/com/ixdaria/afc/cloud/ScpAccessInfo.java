/*
 * Holds SFTP settings reported under the SCP cloud name. Both constructors pass straight to
 * SftpAccessInfo, so every other value and getter is inherited unchanged.
 */
package com.ixdaria.afc.cloud;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class ScpAccessInfo extends SftpAccessInfo {
	public ScpAccessInfo(String hostName, int port, String userName, String password) {
		super(hostName, port, userName, password);
	}
	
	public ScpAccessInfo(String hostName, int port, String userName, String password, String passphrase, String topDir, String encryptKey, ProxyInfo proxyInfo) {
		super(hostName, port, userName, password, passphrase, topDir, encryptKey, proxyInfo);
	}
	
	/* (non-Javadoc)
	 * @see com.ixdaria.afc.cloud.IAccessInfo#getCloudName()
	 */
	@Override
	public String getCloudName() {
		return IConstant$Cloud.SCP.name();
	}
}
