/*
 * Collects Synology DSM system facts once, in the constructor, and serves them through the NasUtil
 * getters and a few DSM-specific ones. The constructor reads up to three property files:
 * /etc/synoinfo.conf for manufacturer, model, platform, host name and time zone;
 * /etc.defaults/VERSION for the DSM version parts; and /etc/sysconfig/clock for the clock
 * settings. A file that is absent or fails to load is not fatal, and the fields it would feed fall
 * back to empty strings or false. Every getter returns a field set in the constructor.
 */
package com.ixdaria.ani.util;

import java.io.File;

public class SynologyUtil implements NasUtil
{
    public static final String OS_NAME = "DSM";
    
    private static final File CONF_FILE = new File("/etc/synoinfo.conf");
    
    /**
     * Evaluated once, when the class loads, so a config file created later is not noticed; callers
     * should check it before constructing, because the constructor refuses to run when it is
     * false.
     */
    public static final boolean IS_SUPPORTED = CONF_FILE.exists();

    protected final String MANUFACTURER;
    
    protected final String MODEL;

    protected final String PLATFORM;
    
    protected final String SERVER_NAME;
    
    protected final String DSM_MAJOR_VERSION;
    
    protected final String DSM_MINOR_VERSION;
    
    protected final String DSM_BUILD_PHASE;
    
    protected final String DSM_BUILD_NUMBER;
    
    protected final String DSM_SMALL_FIX_NUMBER;
    
    protected final String DSM_BUILD_DATE;
    
    protected final String DSM_BUILD_TIME;

    protected final String OS_VERSION;
    
    protected final String CLOCK_ZONE;
    
    protected final boolean CLOCK_UTC;
    
    protected final boolean CLOCK_ARC;
    
    protected String sTimeZone = "";
    
    public SynologyUtil()
    {
        if (!IS_SUPPORTED)
            throw new UnsatisfiedLinkError("[SynologyUtil] Cannot initialize SynologyUtil on DSM.");
        
        // Load server properties
        PropertiesUtil.Properties oProps = null;
        // A failure to load sets oProps back to null, so the defaults below apply.
        try
        {
            oProps = new PropertiesUtil.Properties();
            PropertiesUtil.loadProperties(oProps, CONF_FILE);
        }
        catch (Throwable t)
        {
            System.out.println("[SynologyUtil] Cannot load properties: " + CONF_FILE.getPath());
            oProps = null;
        }
        
        // Calculate manufacturer
        MANUFACTURER = oProps != null ? oProps.getProperty("company_title") : "";
        
        // Calculate model
        MODEL = oProps != null ? oProps.getProperty("upnpdevicetype") + " " + oProps.getProperty("upnpmodelname") : "";
        
        // Calculate platform
        String sUnique = oProps != null ? oProps.getProperty("unique") : null;
        String[] asUnique = sUnique != null ? sUnique.split("_") : "".split("_");
        // Only the second underscore-separated part of "unique" is kept, and only when there are
        // at least three parts; for example "a_b_c" gives "b", while "a_b", or a missing value
        // (which splits to a single empty token), gives "".
        PLATFORM = asUnique.length >= 3 ? asUnique[1] : "";
        
        // Calculate server name
        SERVER_NAME = (oProps != null ? oProps.getProperty("hostname"): "");
        
        // Load DSM version properties
        File oDSMConfFile = new File("/etc.defaults/VERSION");
        PropertiesUtil.Properties oDSMProps = null;
        // The VERSION file is optional; without it every DSM_* field and OS_VERSION stay empty.
        if (oDSMConfFile.exists())
        {
            try
            {
                oDSMProps = new PropertiesUtil.Properties();
                PropertiesUtil.loadProperties(oDSMProps, oDSMConfFile);
            }
            catch (Throwable t)
            {
                System.out.println("[SynologyUtil] Cannot load properties: " + oDSMConfFile.getPath());
                oDSMProps = null;
            }
        }
        
        // Calculate DSM version
        DSM_MAJOR_VERSION = oDSMProps != null ? oDSMProps.getProperty("majorversion") : "";
        DSM_MINOR_VERSION = oDSMProps != null ? oDSMProps.getProperty("minorversion") : "";
        DSM_BUILD_PHASE = oDSMProps != null ? oDSMProps.getProperty("buildphase") : "";
        DSM_BUILD_NUMBER = oDSMProps != null ? oDSMProps.getProperty("buildnumber") : "";
        DSM_SMALL_FIX_NUMBER = oDSMProps != null ? oDSMProps.getProperty("smallfixnumber") : "";
        DSM_BUILD_DATE = oDSMProps != null ? oDSMProps.getProperty("builddate") : "";
        DSM_BUILD_TIME = oDSMProps != null ? oDSMProps.getProperty("buildtime") : "";
        
        String sOSVersion = "";
        if (oDSMProps != null)
        {
            // For example, major "6", minor "2" and build "25556" give "6.2-25556", and a small
            // fix number of "3" then appends " Update 3".
            sOSVersion = DSM_MAJOR_VERSION + "." + DSM_MINOR_VERSION + "-" + DSM_BUILD_NUMBER;
            
            try
            {
                // An empty small fix number maps to -1, and zero is also skipped by the check
                // below, so only a positive number adds the Update suffix; a non-numeric value
                // throws, is caught, and leaves the version without a suffix.
                int iUpdateNumber = DSM_SMALL_FIX_NUMBER != null && !"".equals(DSM_SMALL_FIX_NUMBER) ? Integer.parseInt(DSM_SMALL_FIX_NUMBER) : -1;
                
                if (iUpdateNumber > 0) sOSVersion += " " + "Update" + " " + DSM_SMALL_FIX_NUMBER;
            }
            catch (Throwable t)
            {
                // Do noting here
            }
        }
        OS_VERSION = sOSVersion;
        
        // Load clock properties
        File oClockConfFile = new File("/etc/sysconfig/clock");
        PropertiesUtil.Properties oClockProps = null;
        if (oClockConfFile.exists())
        {
            try
            {
                oClockProps = new PropertiesUtil.Properties();
                PropertiesUtil.loadProperties(oClockProps, oClockConfFile);
            }
            catch (Throwable t)
            {
                System.out.println("[SynologyUtil] Cannot load properties: " + oClockConfFile.getPath());
            }
        }
        
        // Calculate clock
        sTimeZone = (oProps != null ? oProps.getProperty("timezone") : null);
        // A time zone from synoinfo.conf wins and gets the "Timezone/" prefix, so "Berlin" becomes
        // "Timezone/Berlin"; an empty or missing value leaves the zone empty for the clock file to
        // fill.
        String sClockZone = (sTimeZone != null && !"".equals(sTimeZone) ? "Timezone/" + sTimeZone : "");
        if (oClockProps != null)
        {
            // The ZONE entry from the clock file is consulted only when synoinfo.conf supplied no
            // time zone.
            if (sClockZone.equals(""))
                sClockZone = oClockProps.getProperty("ZONE");
            
            String sClockUTC = oClockProps.getProperty("UTC");
            String sClockARC = oClockProps.getProperty("ARC");
            
            CLOCK_ZONE = sClockZone != null ? sClockZone : "";
            // Only the exact lower-case string "true" turns a flag on; "yes", "TRUE", "1" or a
            // missing key all give false.
            CLOCK_UTC = sClockUTC != null ? "true".equals(sClockUTC) : false;
            CLOCK_ARC = sClockARC != null ? "true".equals(sClockARC) : false;
        }
        else
        {
            // Without clock properties, the zone comes from synoinfo.conf alone, or is empty, and
            // both flags are false.
            CLOCK_ZONE = sClockZone;
            CLOCK_UTC = false;
            CLOCK_ARC = false;
        }
    }
    
    /* (non-Javadoc)
     * @see com.ixdaria.ani.util.NasUtil#getOSName()
     */
    public String getOSName()
    {
        return OS_NAME;
    }
    
    /* (non-Javadoc)
     * @see com.ixdaria.ani.util.NasUtil#getOSVersion()
     */
    public String getOSVersion()
    {
        // Empty when the VERSION file was absent or unreadable; otherwise built from the major,
        // minor and build values, plus any Update suffix.
        return OS_VERSION;
    }
    
    /* (non-Javadoc)
     * @see com.ixdaria.ani.util.NasUtil#getServerName()
     */
    public String getServerName()
    {
        return SERVER_NAME;
    }
    
    /* (non-Javadoc)
     * @see com.ixdaria.ani.util.NasUtil#getModel()
     */
    public String getModel()
    {
        return MODEL;
    }
    
    /* (non-Javadoc)
     * @see com.ixdaria.ani.util.NasUtil#getManufacturer()
     */
    public String getManufacturer()
    {
        return MANUFACTURER;
    }
    
    /* (non-Javadoc)
     * @see com.ixdaria.ani.util.NasUtil#getClockZone()
     */
    public String getClockZone()
    {
        return CLOCK_ZONE;
    }
    
    /* (non-Javadoc)
     * @see com.ixdaria.ani.util.NasUtil#getClockUTC()
     */
    public boolean getClockUTC()
    {
        return CLOCK_UTC;
    }
    
    /**
     * Returns DSM_BUILD_DATE.
     */
    public String getDSMBuildDate()
    {
        return DSM_BUILD_DATE;
    }
    
    /**
     * Returns DSM_BUILD_NUMBER.
     */
    public String getDSMBuildNumber()
    {
        return DSM_BUILD_NUMBER;
    }
    
    /**
     * Returns DSM_BUILD_PHASE.
     */
    public String getDSMBuildPhase()
    {
        return DSM_BUILD_PHASE;
    }
    
    /**
     * Returns DSM_BUILD_TIME.
     */
    public String getDSMBuildTime()
    {
        return DSM_BUILD_TIME;
    }
    
    /**
     * Returns DSM_MAJOR_VERSION.
     */
    public String getDSMMajorVersion()
    {
        return DSM_MAJOR_VERSION;
    }
    
    /**
     * Returns DSM_MINOR_VERSION.
     */
    public String getDSMMinorVersion()
    {
        return DSM_MINOR_VERSION;
    }
    
    /**
     * Returns DSM_SMALL_FIX_NUMBER.
     */
    public String getDSMSmallFixNumber()
    {
        return DSM_SMALL_FIX_NUMBER;
    }
    
    /**
     * Returns PLATFORM.
     * 
     * @see                             #CONF_FILE
     */
    public String getPlatform()
    {
        // Derived from the "unique" entry of CONF_FILE; empty when that entry has fewer than three
        // underscore-separated parts.
        return PLATFORM;
    }
    
    /**
     * Returns the ARC flag read from the clock file; false when that file is absent, lacks the
     * key, or holds anything other than "true".
     */
    public boolean getClockARC()
    {
        return CLOCK_ARC;
    }
}
