/*
 * Base for parsed share paths of one protocol; subclasses supply the host, root, share and display
 * form.
 */
package com.ixdaria.obx.util.netshare;

import java.net.InetAddress;

public abstract class NetSharePath implements NetShareConstants
{
	protected final NetShareConstants$Protocol protocol;

	protected NetSharePath(NetShareConstants$Protocol protocol)
	{
		this.protocol = protocol;
	}

	public NetShareConstants$Protocol getProtocol()
	{
		return protocol;
	}

	public abstract String getHost();

	public abstract String getRoot();

	public abstract String getShare();

	public abstract String getDisplayPath();

	protected String resolveHostAddress(String host)
	{
		try
		{
			InetAddress ia = InetAddress.getByName(host);
			// Waits up to 60 s (60 * 1000 ms) for a reply. If the host does not answer, or any
			// step fails, including name lookup, the given name is returned unchanged.
			if (ia.isReachable(60 * 1000))
			{
				return ia.getHostAddress();
			}
			else
			{
				return host;
			}
		}
		catch (Throwable t)
		{
			return host;
		}
	}
}
