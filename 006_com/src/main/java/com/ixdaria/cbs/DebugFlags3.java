/*
 * Reads debug switches from JVM system properties into static constants once, when the class is
 * initialized, so properties set later have no effect. Each boolean is true only when its property
 * equals "true", ignoring case. The LicenseExpiryCheck, DailyLicenseCheck and InstanceCheck flags
 * are also switched on by the general job flag.
 */
package com.ixdaria.cbs;

public class DebugFlags3
{
    public static final boolean jobDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.core.job.debug"));
    public static final boolean oldLicDebug = "true".equalsIgnoreCase(System.getProperty("internal.oldlic.debug"));
    public static final boolean licErrDebug = "true".equalsIgnoreCase(System.getProperty("internal.licErr.debug"));
    public static final boolean licenseExpiryCheckDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.core.job.LicenseExpiryCheck.debug"));
    public static final boolean dailyLicenseCheckDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.core.job.DailyLicenseCheck.debug"));
    public static final boolean instanceCheckDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.core.job.InstanceCheck.debug"));
    public static final boolean systemParameterDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.rdr.systemParameter.debug"));
    public static final boolean listBackupServersDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.api.ListBackupServers.debug"));
    /**
     * Unlike the others, this is a raw string. It falls back to "-1" when the property is absent,
     * and otherwise holds the property text unchecked.
     */
    public static final String concurMgrMaxThreadDebug = (System.getProperty("com.ixdaria.rdr.core.Config.ConcurMgrMaxThread.debug") == null
            ? "-1"
            : System.getProperty("com.ixdaria.rdr.core.Config.ConcurMgrMaxThread.debug"));

    public static final boolean redirectionStatusDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.rdr.redirectionStatus.debug"));
}
