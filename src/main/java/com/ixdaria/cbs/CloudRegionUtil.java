// Written for this build: the cloud region nearest a server, from its time zone (UpdateConfig names the Azure predefined
// destination of a new sub-admin after it); it holds only what its callers use. Regions are the Azure location names
// the predefined destinations are made in (EditConfigBean.createPredefinedAzureDestination takes them as its location).
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.IConstant$Cloud;

/**
 * Maps a time zone ID's area ("Europe/London" -> Europe) to a region of the cloud, and a region to its display name.
 */
public class CloudRegionUtil
{
	/** Time zone area prefix, Azure region, display name; the first matching prefix wins, the last row is the default. */
	private static final String[][] AZURE_REGIONS = {
		{ "Europe/", "westeurope", "West Europe" },
		{ "Africa/", "southafricanorth", "South Africa North" },
		{ "Asia/", "southeastasia", "Southeast Asia" },
		{ "Australia/", "australiaeast", "Australia East" },
		{ "Pacific/", "australiaeast", "Australia East" },
		{ "America/", "eastus", "East US" },
		{ "", "eastus", "East US" },
	};

	/**
	 * The region of the cloud for a server in the time zone; for a cloud with no region table (only Azure has
	 * one) the time zone's area is not looked up and null is returned.
	 */
	public static String getRegion(String timeZoneId, IConstant$Cloud cloud)
	{
		if (cloud != IConstant$Cloud.Azure)
		{
			return null;
		}
		String id = timeZoneId == null ? "" : timeZoneId;
		for (String[] row : AZURE_REGIONS)
		{
			if (id.startsWith(row[0]))
			{
				return row[1];
			}
		}
		return AZURE_REGIONS[AZURE_REGIONS.length - 1][1];
	}

	/** The display name of a region, or the region itself when it is not in the table. */
	public static String getRegionDisplayName(String region)
	{
		for (String[] row : AZURE_REGIONS)
		{
			if (row[1].equals(region))
			{
				return row[2];
			}
		}
		return region;
	}
}
