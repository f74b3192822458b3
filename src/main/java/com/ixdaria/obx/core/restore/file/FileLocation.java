package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.StringUtil;

/**
 * VMware host login copied from a backup set for a restore (the role of the 012 BackupSetInfo
 * VmwareSettings): host, port, SSH port, user name and password, in the order RestoreSourceSettings
 * passes them. The getters carry the names the restore commands call, in the same order.
 */
public class FileLocation
{
	private final String host;
	private final String port;
	private final String sshPort;
	private final String username;
	private final String password;

	public FileLocation(String host, String port, String sshPort, String username, String password)
	{
		this.host = host;
		this.port = port;
		this.sshPort = sshPort;
		this.username = username;
		this.password = password;
	}

	/** The VMware host address (first slot). */
	public String getRootPath()
	{
		return host;
	}

	/** The VMware port (second slot). */
	public String getFileName()
	{
		return port;
	}

	/** The VMware SSH port (third slot). */
	public String getFileType()
	{
		return sshPort;
	}

	/** The login user name (fourth slot). */
	public String getHostName()
	{
		return username;
	}

	/** The login password (fifth slot). */
	public String getDomain()
	{
		return password;
	}

	public FileLocation copy()
	{
		return new FileLocation(host, port, sshPort, username, password);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof FileLocation))
			return false;
		FileLocation other = (FileLocation) obj;
		// All five values must match, password included.
		return StringUtil.isEqual(host, other.host) && StringUtil.isEqual(port, other.port)
				&& StringUtil.isEqual(sshPort, other.sshPort) && StringUtil.isEqual(username, other.username)
				&& StringUtil.isEqual(password, other.password);
	}

	@Override
	public int hashCode()
	{
		return host == null ? 0 : host.hashCode();
	}
}
