/*
 * An immutable CIFS share path split into prefix, host, share and sub-path. The root is the
 * prefix, host and share joined together, and the display path is the root plus the sub-path. When
 * asked to, it resolves the host at construction.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetSharePath;

public class LinuxCifsSharePath extends NetSharePath
{
	protected final String path;
	protected final String prefix;
	protected final String host;
	protected final String share;
	protected final String subPath;

	public LinuxCifsSharePath(NetShareConstants$Protocol protocol, String path, String prefix, String host, String share, String subPath, boolean resolve)
	{
		super(protocol);
		this.path = path;
		this.prefix = prefix;
		// With resolve set, the host is stored as returned by resolveHostAddress, so the root and
		// display path use that value from then on.
		this.host = resolve ? resolveHostAddress(host) : host;
		this.share = share;
		this.subPath = subPath;
	}

	@Override
	public String getHost()    { return host; }

	@Override
	public String getRoot()
	{
		return prefix + host + share;
	}

	@Override
	public String getShare()
	{
		// Returns the sub-path inside the share, such as "/a/b", not the share name;
		// LinuxCifsMountPoint.resolvePath relies on this.
		return subPath;
	}

	@Override
	public String getDisplayPath()
	{
		return getRoot() + subPath;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof LinuxCifsSharePath)) return false;

		// Equality compares display paths, so a path built with a resolved host doesn't equal one
		// built with the host name.
		return getDisplayPath().equals(((LinuxCifsSharePath)obj).getDisplayPath());
	}

}
