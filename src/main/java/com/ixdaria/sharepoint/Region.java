/*
 * Lists the Microsoft cloud regions, each with a display name, a login host and a Graph host.
 * parse turns stored text into a region, and toString returns the display name.
 */
package com.ixdaria.sharepoint;

/**
 * Microsoft OneDrive Region
 * Each region has its display name, login host and Microsoft Graph host.
 */
public enum Region
{
	GLOBAL("Global", "login.microsoftonline.com", "graph.microsoft.com"),
	CHINA("China", "login.partner.microsoftonline.cn", "microsoftgraph.chinacloudapi.cn"),
	GERMANY("Germany", "login.microsoftonline.de", "graph.microsoft.de");

	private String displayName;
	private String loginHost;
	private String graphHost;

	public static Region[] getAll()
	{
		// values() already yields a new array, so a caller may change the returned array without
		// affecting the enum.
		return Region.values().clone();
	}

	Region(String sDisplayName, String sLoginHost, String sGraphHost)
	{
		displayName = sDisplayName;
		loginHost = sLoginHost;
		graphHost = sGraphHost;
	}

	public String getLoginHost()
	{
		return loginHost;
	}

	public String getGraphHost()
	{
		return graphHost;
	}

	/**
	 * Null or blank text gives GLOBAL. Otherwise the trimmed text must equal a constant name
	 * exactly, so "CHINA" gives CHINA while the display name "China" throws RuntimeException.
	 */
	public static Region parse(String sRegion)
	{
		if (sRegion == null || "".equals(sRegion = sRegion.trim())) return Region.GLOBAL;

		for (Region region : getAll())
		{
			if (region.name().equals(sRegion)) return region;
		}
		throw new RuntimeException("[Region.parse] Region '" + sRegion + "' is not defined.");
	}

	@Override
	public String toString() { return displayName; }
}
