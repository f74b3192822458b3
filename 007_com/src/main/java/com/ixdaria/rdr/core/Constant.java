/*
 * Shares the platform line separator, a Windows flag and the OBS core release date as static
 * constants.
 */
package com.ixdaria.rdr.core;

import com.ixdaria.afc.SystemInfo;

public class Constant {
    public static final String lineSeparator = System.getProperty("line.separator");
    public static final boolean isWindows = SystemInfo.IS_WINDOWS;
    public static final long softwareReleaseDate = com.ixdaria.obs.core.Constant.SOFTWARE_RELEASE_DATE;
}
