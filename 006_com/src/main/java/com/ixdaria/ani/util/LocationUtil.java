/*
 * Looks up display names for numeric location IDs in WINDOWS_LOCATION_MAP and tests for two fixed
 * IDs.
 */
package com.ixdaria.ani.util;

public class LocationUtil implements LocationConstants
{
	public static String getDisplayName(int locationID)
	{
		if (WINDOWS_LOCATION_MAP.containsKey(locationID))
		{
			return WINDOWS_LOCATION_MAP.get(locationID);
		}
		
		// An ID missing from the map gets this default name.
		return "UTC+0";
	}
	
	public static boolean isChina(int locationID)
	{
		if (locationID == 45)
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isHongKongSAR(int locationID)
	{
		if (locationID == 104)
		{
			return true;
		}
		
		return false;
	}	
}
