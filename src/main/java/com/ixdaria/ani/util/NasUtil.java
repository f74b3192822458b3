/*
 * Getters a NAS implementation supplies: OS name and version, server, model, manufacturer, clock
 * zone, UTC flag.
 */
package com.ixdaria.ani.util;

public interface NasUtil
{
    public String getOSName();

    public String getOSVersion();

    public String getServerName();

    public String getModel();

    public String getManufacturer();

    public String getClockZone();

    public boolean getClockUTC();
}
