/*
 * Holds the server, path, metadata and range state shared by Exchange components, and decides the
 * component's role from its host name. BackupComponentXml reads the metadata and range fields when
 * it builds its XML.
 */
package com.ixdaria.afc.microsoft.exchange.mapi;

import com.ixdaria.afc.util.FileUtil;

public class ExchangeComponentBase extends ExchangeNodeState
{

	private String	serverName;

	private String path;

	protected String metadata;

	protected String range;

	protected boolean clustered;

	public String getHost()
	{
		return getHostName();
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
	public String getRole()
	{
		String sRole = "UNKNOWN";
		String sNodeName = getHost();
		if ((sNodeName != null) && !"".equals(sNodeName))
		{
			// Unlike ExchangeNodeState, this tests the host name against the local server name for
			// whole, case-insensitive equality. For example, hostName EXCH01 with localServerName
			// exch01 gives ACTIVE, EXCH01.corp gives PASSIVE, and a null or empty host gives
			// UNKNOWN.
			if (sNodeName.equalsIgnoreCase(localServerName))
			{
				sRole = "ACTIVE";
			}
			else
			{
				sRole = "PASSIVE";
			}
		}

		return sRole;
	}

	public String getPath()
	{
		return this.path;
	}

	public String getMetadata()
	{
		return this.metadata;
	}

	public boolean isClustered()
	{
		return this.clustered;
	}

	@Override
	public String getServerHost()
	{
		return "".equals(this.path) ? super.getServerHost() : FileUtil.getParentPath(this.serverHost) + "\\" + this.path;
	}

}
