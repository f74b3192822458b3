/*
 * Uses the same settings as SftpConfig through identical constructors and differs only by
 * reporting the SCP storage type.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public class ScpConfig extends SftpConfig
{
	public ScpConfig(String path, int port, String host, String user)
	{
		super(path, port, host, user);
	}

	public ScpConfig(String path, int port, String host, String user, String label, String password, String keyFile, ProxyConfig credentials)
	{
		super(path, port, host, user, label, password, keyFile, credentials);
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.SCP.name();
	}
}
