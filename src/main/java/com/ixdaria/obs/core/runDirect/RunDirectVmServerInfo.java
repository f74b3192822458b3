/*
 * Serializable connection details for the VM server, sent in a StartJob request. Username,
 * password, SSH password and secret are stored as CloudBackupUtil.encrypt returns them and are
 * decrypted on each getter call. Hostname and version stay plain, so the serialized request
 * carries only the encrypted forms of the other four.
 */
package com.ixdaria.obs.core.runDirect;

import com.ixdaria.cbs.core.util.CloudBackupUtil;

import java.io.Serializable;

public class RunDirectVmServerInfo implements Serializable
{

	private final String hostname;
	private final String username;
	private final String password;
	private final String sshPassword;
	private final String version;
	private final String secret;

	public RunDirectVmServerInfo(String hostname, String username, String password, String sshPassword, String version, String secret)
	{
		this.hostname = hostname;
		this.username = CloudBackupUtil.encrypt(username);
		this.password = CloudBackupUtil.encrypt(password);
		this.sshPassword = CloudBackupUtil.encrypt(sshPassword);
		this.version = version;
		this.secret = CloudBackupUtil.encrypt(secret);
	}

	public String getHostname()
	{
		return hostname;
	}
	
	public String getUsername()
	{
		return CloudBackupUtil.decrypt(username);
	}

	public String getPassword()
	{
		return CloudBackupUtil.decrypt(password);
	}

	public String getSshPassword()
	{
		return CloudBackupUtil.decrypt(sshPassword);
	}

	public String getVersion()
	{
		return version;
	}
	
	public String getSecret()
	{
		return CloudBackupUtil.decrypt(secret);
	}
}
