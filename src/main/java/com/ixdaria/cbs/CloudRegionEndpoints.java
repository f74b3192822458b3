package com.ixdaria.cbs;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CloudRegionEndpoints
{
    /**
     * Always null.
     */
    public static final String defaultHost;
    public static final Map<String,String> regionHosts;

    static
    {
        defaultHost = null;

        Map<String,String> hosts = new HashMap<String,String>()
        {{
            put("ORD", "storage101.ord1.clouddrive.com");
            put("DFW", "storage101.dfw1.clouddrive.com");
            put("HKG", "storage101.hkg1.clouddrive.com");
            put("LON", "storage101.lon3.clouddrive.com");
            put("IAD", "storage101.iad3.clouddrive.com");
            put("SYD", "storage101.syd2.clouddrive.com");
        }};

        // Keys are upper-case region codes, and the map is read-only. getHost returns null for an
        // unknown code, for a code in another letter case, and for null.
        regionHosts = Collections.unmodifiableMap(hosts);
    }

    /**
     * <p>Get the host name for the specified region.</p>
     * 
     * @param region The region to choose host endpoint.
     * @return The host name.
     */
    public static String getHost(String region)
    {
        return regionHosts.get(region);
    }
}
