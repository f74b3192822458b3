package com.ixdaria.afc.microsoft.exchange.mapi;

import java.util.regex.Pattern;

import com.ixdaria.afc.vssdatabase.VssInstance;

/**
 * Holds the server names used to decide whether this node is active or passive.
 */
public class ExchangeNodeState extends VssInstance
{

	/**
	 * The current server name
	 */
	protected String							 currentServer;

	/**
	 * The hostname of the server
	 */
	protected String							 hostName;

	/**
	 * The local server name
	 */
	protected String							 localServerName;

	public String getCurrentServer()
	{
		return currentServer;
	}

	public String getHostName()
	{
		return hostName;
	}

	/**
	 * ACTIVE if the current server name contains the local server name, PASSIVE otherwise,
	 * UNKNOWN if there is no current server name.
	 */
	@Override
	public String getRole()
	{
		String sRole = "UNKNOWN";
		String sNodeName = getCurrentServer();
		if ((sNodeName != null) && !"".equals(sNodeName))
		{
			// This is a case-insensitive test for the local name as a whole name, so "EXCH01" does
			// not match a current server of "EXCH010". A null localServerName throws
			// NullPointerException once a current server is set.
			if (Pattern.compile("(?<![A-Za-z0-9_-])" + Pattern.quote(localServerName) + "(?![A-Za-z0-9_-])",
					Pattern.CASE_INSENSITIVE).matcher(sNodeName).find())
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
}
