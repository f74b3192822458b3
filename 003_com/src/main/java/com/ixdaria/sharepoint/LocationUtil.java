package com.ixdaria.sharepoint;

public class LocationUtil
{
    /**
     * check if the location is one of the regular locations (as opposed to the restricted locations like US
     * GovCloud and China)
     */
    public static boolean isRegularLocation(String location)
    {
        // Null, blank or unparseable locations, and any Throwable from parse, count as not
        // regular.
        try
        {
            if (location == null || location.trim().isEmpty()) return false;

            CloudLocation currentLocation = CloudLocation.parse(location);
            return !CloudLocation.LOCATION_GOVCLOUD_US_EAST.equals(currentLocation)
                   && !CloudLocation.LOCATION_GOVCLOUD_US_WEST.equals(currentLocation)
                   && !CloudLocation.LOCATION_CHINA_BEIJING.equals(currentLocation)
                   && !CloudLocation.LOCATION_CHINA_NINGXIA.equals(currentLocation);
        }
        catch (Throwable t)// should not throw exception
        {
            return false;
        }
    }

}
