/*
 * Detects a Synology NAS by the presence of /etc/synoinfo.conf. When it is present, the class
 * reads that file and /etc.defaults/VERSION once at class load through PropertiesUtil. From them
 * it derives manufacturer, model, platform and a display OS version into static finals, and a
 * field drawn from a file that is absent or fails to load is "". The instance getters return these
 * fields, or read the host name, the default time zone and the hardware clock mode from
 * /etc/adjtime at each call.
 */
package com.ixdaria.ani.util;

import java.io.File;

public class SynologyUtil
{
    /**
     * Set once at class load and not refreshed afterwards.
     */
    public static final boolean IS_SYNOLOGY;
    public static final String MANUFACTURER;
    public static final String MODEL;
    public static final String PLATFORM;
    public static final String DSM_MAJOR_VERSION;
    public static final String DSM_MINOR_VERSION;
    public static final String DSM_BUILD_PHASE;
    public static final String DSM_BUILD_NUMBER;
    public static final String DSM_SMALL_FIX_NUMBER;
    public static final String DSM_BUILD_DATE;
    public static final String DSM_BUILD_TIME;
    public static final String OS_NAME    = "DSM";
    public static final String OS_VERSION;
    /** True on a Synology NAS, where this class can describe the system. */
    public static final boolean IS_SUPPORTED;

    /**
     * Each blank final must be assigned exactly once on every path. So the files are loaded into
     * locals inside try blocks, and the fields are assigned afterwards from those locals, getting
     * "" when a local is null.
     */
    static
    {
        File synoInfoFile = new File("/etc/synoinfo.conf");
        IS_SYNOLOGY = synoInfoFile.exists();
        IS_SUPPORTED = IS_SYNOLOGY;

        PropertiesUtil.Properties synoInfo = null;
        if (IS_SYNOLOGY)
        {
            try
            {
                // If loading throws, synoInfo is set back to null so the defaults below apply.
                synoInfo = new PropertiesUtil.Properties();
                PropertiesUtil.loadProperties(synoInfo, synoInfoFile);
            }
            catch (Throwable t)
            {
                System.out.println("[" + SynologyUtil.class.getSimpleName() + "] Cannot load properties: " + synoInfoFile.getPath());
                synoInfo = null;
            }
        }

        MANUFACTURER = synoInfo != null ? synoInfo.getProperty("company_title") : "";
        // The device type and the model name, joined with one space.
        MODEL        = synoInfo != null ? synoInfo.getProperty("upnpdevicetype") + " " + synoInfo.getProperty("upnpmodelname") : "";
        {
            String unique   = synoInfo != null ? synoInfo.getProperty("unique") : "";
            // The second "_"-separated part of the unique value, used only when there are at least
            // three parts: "a_b_c" gives "b", anything shorter gives "".
            String[] tokens = unique != null ? unique.split("_") : new String[0];
            PLATFORM        = tokens.length >= 3 ? tokens[1] : "";
        }

        File versionFile = new File("/etc.defaults/VERSION");

        PropertiesUtil.Properties version = null;
        // Read only on a Synology system, so elsewhere every DSM field and OS_VERSION stay "".
        if (IS_SYNOLOGY && versionFile.exists())
        {
            try
            {
                version = new PropertiesUtil.Properties();
                PropertiesUtil.loadProperties(version, versionFile);
            }
            catch (Throwable t)
            {
                System.out.println("[" + SynologyUtil.class.getSimpleName() + "] Cannot load properties: " + versionFile.getPath());
                version = null;
            }
        }

        DSM_MAJOR_VERSION = version != null ? version.getProperty("majorversion") : "";
        DSM_MINOR_VERSION = version != null ? version.getProperty("minorversion") : "";
        DSM_BUILD_PHASE   = version != null ? version.getProperty("buildphase") : "";
        DSM_BUILD_NUMBER  = version != null ? version.getProperty("buildnumber") : "";
        DSM_SMALL_FIX_NUMBER = version != null ? version.getProperty("smallfixnumber") : "";
        DSM_BUILD_DATE       = version != null ? version.getProperty("builddate") : "";
        DSM_BUILD_TIME       = version != null ? version.getProperty("buildtime") : "";
        {
            String v = "";
            if (version != null)
            {
                // Major 7, minor 1, build 100 and small fix 3 give "7.1-100 Update 3".
                v = DSM_MAJOR_VERSION + "." +
                    DSM_MINOR_VERSION + "-" +
                    DSM_BUILD_NUMBER;

                try
                {
                    // A fix number that is empty, zero or not an integer adds no suffix, since the
                    // parse failure is swallowed. The suffix repeats the raw string, so "03" shows
                    // as "Update 03".
                    int fix = DSM_SMALL_FIX_NUMBER != null && !"".equals(DSM_SMALL_FIX_NUMBER) ? Integer.parseInt(DSM_SMALL_FIX_NUMBER) : -1;
                    if (fix > 0)
                    {
                        v += " Update " + DSM_SMALL_FIX_NUMBER;
                    }
                }
                catch (Throwable t)
                {
                }
            }
            OS_VERSION = v;
        }
    }

    // The NasUtil view of the same details, for subclasses that implement NasUtil.

    public String getOSName()
    {
        return OS_NAME;
    }

    public String getOSVersion()
    {
        return OS_VERSION;
    }

    /**
     * The host name of the NAS, or "" if it cannot be read.
     */
    public String getServerName()
    {
        try
        {
            return java.net.InetAddress.getLocalHost().getHostName();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public String getModel()
    {
        return MODEL;
    }

    public String getManufacturer()
    {
        return MANUFACTURER;
    }

    public String getClockZone()
    {
        // The JVM default time zone ID, looked up on each call.
        return java.util.TimeZone.getDefault().getID();
    }

    /**
     * Whether the hardware clock keeps UTC, as the third line of /etc/adjtime says; a missing
     * file means UTC, the Linux default.
     */
    public boolean getClockUTC()
    {
        File adjtime = new File("/etc/adjtime");
        if (!adjtime.exists())
        {
            return true;
        }
        try
        {
            java.util.List<String> lines = java.nio.file.Files.readAllLines(adjtime.toPath());
            // A third line reading "LOCAL", in any case, means local time; a file of fewer than
            // three lines counts as UTC.
            return lines.size() < 3 || !"LOCAL".equalsIgnoreCase(lines.get(2).trim());
        }
        catch (Exception e)
        {
            return true;
        }
    }

    /**
     * Initialized after the static block in textual order, so it copies the value IS_SYNOLOGY
     * already holds.
     */
    public static final boolean isSynology = IS_SYNOLOGY; // v10 client name (cloudbacko.core.profile.BackupSet)
}
