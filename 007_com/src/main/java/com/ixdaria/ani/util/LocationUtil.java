/*
 * Looks up display names for location ids in WINDOWS_LOCATION_MAP, inherited from
 * LocationConstants, and checks ids against one fixed value per country.
 */
package com.ixdaria.ani.util;

public class LocationUtil implements LocationConstants
{
    public static String getDisplayName(int locationId)
    {
        // Ids not in the map yield "UTC+0".
        if (WINDOWS_LOCATION_MAP.containsKey(locationId))
        {
            return (String)WINDOWS_LOCATION_MAP.get(locationId);
        }
        return "UTC+0";
    }

    public static boolean isChina(int locationId)
    {
        return locationId == 45;
    }

    public static boolean isHongKongSAR(int locationId)
    {
        return locationId == 104;
    }

    public static boolean isUnitedStates(int locationId)
    {
        return locationId == 244;
    }
}
