/*
 * Holds debug and tuning switches read once from JVM system properties when the class initializes,
 * so later changes to those properties are not seen.
 */
package com.ixdaria.cbs;

public class SystemPropertyFlags {

	/**
	 * A boolean flag is true only when its property equals true ignoring case; an unset property
	 * or any other text gives false.
	 */
	public static final boolean jobDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.core.job.debug"));
	public static final boolean oldLicDebug = "true".equalsIgnoreCase(System.getProperty("internal.oldlic.debug"));
	public static final boolean licErrDebug = "true".equalsIgnoreCase(System.getProperty("internal.licErr.debug"));
	/**
	 * Setting the job debug property also turns on this flag and the other job flags that OR it
	 * in.
	 */
	public static final boolean licenseExpiryCheckDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.core.job.LicenseExpiryCheck.debug"));
	public static final boolean dailyLicenseCheckDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.core.job.DailyLicenseCheck.debug"));
	public static final boolean instanceCheckDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.core.job.InstanceCheck.debug"));
	public static final boolean systemParameterDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.rdr.systemParameter.debug"));
	public static final boolean listBackupServersDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rdr.api.ListBackupServers.debug"));
	/**
	 * Holds the property's text, or -1 when it is unset; the value is not parsed here.
	 */
	public static final String concurMgrMaxThread = System.getProperty("com.ixdaria.rdr.core.Config.ConcurMgrMaxThread.debug") == null ? "-1" : System.getProperty("com.ixdaria.rdr.core.Config.ConcurMgrMaxThread.debug");
	public static final boolean redirectionStatusDebug = "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.rdr.redirectionStatus.debug"));
	public static final boolean printLicReqXmlDebug = jobDebug || "true".equalsIgnoreCase(System.getProperty("internal.com.ixdaria.rdr.core.job.printLicReqXml.debug"));
	/**
	 * Stays null when the property is not set.
	 */
	public static final String requestTimeout = System.getProperty("rdr.core.Config.RequestTimeout");
	public static final boolean updateServerConfigDebug = "true".equalsIgnoreCase(System.getProperty("rdr.api.system.config.UpdateServerConfig.debug"));
}
