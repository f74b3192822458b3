/*
 * A parsed //host/share/sub path for Linux CIFS. The root joins prefix, host and share, for
 * example "//" + "srv" + "/data" = "//srv/data", and the display path appends the sub path to the
 * root.
 */
package com.ixdaria.obx.util.netshare.linux;

import com.ixdaria.obx.util.netshare.NetShareConstants.Protocol;
import com.ixdaria.obx.util.netshare.SharePath;

public class LinuxSharePath extends SharePath
{
	protected final String fullPath;
	protected final String prefix;
	protected final String host;
	protected final String share;
	protected final String subPath;

	public LinuxSharePath(Protocol protocol, String fullPath, String prefix, String host, String share, String subPath, boolean resolveHostName)
	{
		super(protocol);
		this.fullPath = fullPath;
		this.prefix = prefix;
		// The host is normalized only when the flag asks for it, so the same string can yield
		// different hosts.
		this.host = resolveHostName ? normalizeHost(host) : host;
		this.share = share;
		this.subPath = subPath;
	}

	@Override
	public String getHost()
	{
		return host;
	}

	@Override
	public String getRoot()
	{
		return prefix + host + share;
	}

	@Override
	public String getSubPath()
	{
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
		if (!(obj instanceof LinuxSharePath))
		{
			return false;
		}
		// Two paths are equal when their root plus sub path strings match; fullPath is not
		// compared.
		return getDisplayPath().equals(((LinuxSharePath) obj).getDisplayPath());
	}
}
