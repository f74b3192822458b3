/*
 * Holds a UNC path that WinUncProtocol.parsePath has split into prefix, server, share and
 * remainder, and rebuilds the root and display forms from those parts.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetSharePath;

/**
 * A class represent a share path entry in UNC format:<br>
 * <code>
 *   \\{server}\{share}[\{file path}]
 *   Example include:
 *   \\PC_1\SharePath_1  
 *   \\PC_1\SharePath_1\dir-a
 *   \\127.0.0.1\SharePath_1  
 *   \\127.0.0.1\SharePath_1\dir-a\dir-b
 *   </code>
 */
public class WinUncPath extends NetSharePath
{
	protected final String fullPath;
	protected final String prefix;
	protected final String server;
	protected final String share;
	protected final String remainder;

	public WinUncPath(NetShareConstants$Protocol protocol, String path, String prefix, String server, String share, String remainder, boolean maskServer)
	{
		super(protocol);

		this.fullPath = path;
		this.prefix = prefix;

		// With masking, the server part comes from resolveHostAddress, so getRoot and
		// getDisplayPath use that value and not the text in fullPath.
		if (maskServer)
		{
			this.server = resolveHostAddress(server);
		}
		else
		{
			this.server = server;
		}

		this.share = share;
		this.remainder = remainder;
	}

	@Override
	public String getHost()
	{
		return server;
	}

	@Override
	public String getRoot()
	{
		// For "\\PC_1\SharePath_1\dir-a" this gives "\\" + "PC_1" + "\SharePath_1", because the
		// share keeps its leading backslash; getShare returns the remainder "\dir-a".
		return prefix + server + share;
	}

	@Override
	public String getShare()
	{
		return remainder;
	}

	@Override
	public String getDisplayPath()
	{
		return getRoot() + remainder;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof WinUncPath))
		{
			return false;
		}

		WinUncPath path = (WinUncPath) obj;

		// Two paths are equal when their rebuilt display paths match.
		return this.getDisplayPath().equals(path.getDisplayPath());
	}
}
