package com.ixdaria.afc;

/**
 * The version of the program an index, a storage or a job works for: the full version and its
 * major and minor parts. The index keeps it with each backup job; ProductInfo (the client) and
 * obs.core.Constant (the server, through ISoftwareVersion) are ones.
 */
public interface AppInfo
{
	public String getFullVersion();

	public String getMajorVersion();

	public String getMinorVersion();
}
