/*
 * Base MAPI node that stores a server name, path, type, directory flag, display name and an opaque
 * properties string, with getters that return the stored values directly.
 */
package com.ixdaria.afc.microsoft;

public class MAPINodes$MAPINode extends MAPINodes$Node
{
	private String serverName;
	private String nodeProperties;

	public MAPINodes$MAPINode(String sServerName, String sPath, String sType, boolean isDir, String displayName)
	{
		// The short form stores "" as the node properties.
		this(sServerName, sPath, sType, isDir, displayName, "");
	}

	public MAPINodes$MAPINode(String sServerName, String sPath, String sType, boolean isDir, String displayName, String nodeProperties)
	{
		this.serverName = sServerName;
		this.path = sPath;
		this.sType = sType;
		this.isDir = isDir;
		this.sDisplayName = displayName;
		this.nodeProperties = nodeProperties;
	}

	@Override
	public String getDisplayName()
	{
		return sDisplayName;
	}

	@Override
	public String getEntryID()
	{
		// A plain node has no entry ID; MAPIMessageNode overrides this with its binary ID.
		return "";
	}

	@Override
	public String getPath()
	{
		return path;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	@Override
	public String getType()
	{
		return sType;
	}

	@Override
	public boolean isDir()
	{
		return isDir;
	}

	public String getNodeProperties()
	{
		return nodeProperties;
	}
}
