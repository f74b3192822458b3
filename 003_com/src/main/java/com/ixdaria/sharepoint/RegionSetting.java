/*
 * Configuration holding one region name, which defaults to Region.HANGZHOU's value.
 */
package com.ixdaria.sharepoint;

public class RegionSetting implements CloudConfig2
{
	private String regionName;

	public RegionSetting()
	{
		this(Region.HANGZHOU.getValue());
	}

	public RegionSetting(String regionName)
	{
		this.regionName = regionName;
	}

}
