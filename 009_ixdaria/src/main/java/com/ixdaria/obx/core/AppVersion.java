/*
 * Base for product version descriptions: subclasses supply name, code and licence checks, while
 * the full version string and a platform helper chosen once are shared by all.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.VersionInfo;
import com.ixdaria.afc.util.AppletPlatformUtil;
import com.ixdaria.afc.util.PlatformUtil;
import com.ixdaria.ani.ApplicationInfo;

public abstract class AppVersion implements VersionInfo
{
    /**
     * Picked once at class load: the applet helper when ApplicationInfo.IS_APPLET is true,
     * otherwise the plain one.
     */
    public static final PlatformUtil PLATFORM_UTIL = ApplicationInfo.IS_APPLET ? new AppletPlatformUtil() : new PlatformUtil();

    public AppVersion()
    {
    }

    public abstract String getProductName();

    public abstract String getProductCode();

    @Override
    public String getFullVersion()
    {
        // For example, major 7 and minor 2 give "7.2"; no further part is appended.
        return getMajorVersion() + "." + getMinorVersion();
    }

    public String getCopyrightYear()
    {
        return "2025";
    }

    public abstract boolean isLicensed();

    public abstract boolean isRunnable();
}
