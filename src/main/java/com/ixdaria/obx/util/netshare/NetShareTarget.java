/*
 * Describes what to mount: a parsed path, its credentials and an optional mount name, with the
 * first two required.
 */
package com.ixdaria.obx.util.netshare;

public abstract class NetShareTarget implements NetShareConstants
{
	protected final NetSharePath path;

	protected final NetShareCredentials credentials;

	protected final String mountName;

	protected NetShareTarget(NetSharePath path, NetShareCredentials credentials, String mountName)
	{
		if (path == null)
		{
			// Path and credentials are checked here, so subclasses and callers can use them
			// without null checks; mountName is not checked and may be null.
			throw new RuntimeException("NetSharePath is invalid");
		}

		if (credentials == null)
		{
			throw new RuntimeException("NetShareCredentials is invalid");
		}

		this.path = path;
		this.credentials = credentials;
		this.mountName = mountName;
	}

	public NetSharePath getPath()
	{
		return path;
	}

	public NetShareCredentials getCredentials()
	{
		return credentials;
	}

	public String getMountName()
	{
		return mountName;
	}

	@Override
	public String toString()
	{
		String s = "Path:" + path.getDisplayPath();
		if (credentials != null)
		{
			s += ", " + credentials.toString();
		}

		return s;
	}
}
