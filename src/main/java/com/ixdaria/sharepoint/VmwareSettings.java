package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

/**
 * Connection settings of a VMware backup set (host, ports, user) as BackupSetInfo keeps them.
 * Written from its one caller, BackupSetInfo (constructor, copy, equals), in the form of the built
 * DatabaseSettings holder beside it.
 */
public class VmwareSettings
{
	protected String host;
	protected String port;
	protected String sshPort;
	protected String username;
	protected String password;

	public VmwareSettings(String host, String port, String sshPort, String username, String password)
	{
		this.host = host;
		this.port = port;
		this.sshPort = sshPort;
		this.username = username;
		this.password = password;
	}

	public String getHost()
	{
		return host;
	}

	public String getPort()
	{
		return port;
	}

	public String getSshPort()
	{
		return sshPort;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	public VmwareSettings copy()
	{
		return new VmwareSettings(host, port, sshPort, username, password);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof VmwareSettings))
		{
			return false;
		}

		VmwareSettings other = (VmwareSettings)o;

		// Every field must match, password included (as DatabaseSettings).
		return StringUtil.isEqual(host, other.host)
			&& StringUtil.isEqual(port, other.port)
			&& StringUtil.isEqual(sshPort, other.sshPort)
			&& StringUtil.isEqual(username, other.username)
			&& StringUtil.isEqual(password, other.password);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(host, port, sshPort, username, password);
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}
}
