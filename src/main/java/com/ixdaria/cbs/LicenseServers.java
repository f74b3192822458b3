// Written from its caller (rdr ServerConnector.doPost, which tries each host in turn on port 443).
package com.ixdaria.cbs;

/**
 * The licence servers the redirector's licence requests go to. The licence service is an outside system that no
 * part of this build names: the list is empty, so ServerConnector.doPost reaches no server and answers no licence
 * (the licence checks stay closed).
 */
public final class LicenseServers
{
	public static final String[] hosts = new String[0];

	private LicenseServers()
	{
	}
}
