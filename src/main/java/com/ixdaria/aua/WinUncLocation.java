/*
 * UNC share location that adds nothing to NetShareLocation; WinUncProvider builds it from a parsed
 * path, credentials and options.
 */
package com.ixdaria.aua;

import com.ixdaria.gsuite.NetShareLocation;
import com.ixdaria.gsuite.NetShareLocation2;

/**
 * WinUncLocation
 */
public class WinUncLocation extends NetShareLocation
{
    public WinUncLocation(NetShareLocation2 path, NetShareCredentials credentials, String options)
    {
        super(path, credentials, options);
    }
}
