package com.ixdaria.cbs;

/**
 * The constants in interface DebugConfig are used by class Operation for debugging purpose.
 *
 * They are read from the system properties "com.ixdaria.afc.cop.debug",
 * "com.ixdaria.afc.cop.debug.sleepTime" and "com.ixdaria.afc.cop.debug.printOperations".
 */
public interface DebugConfig {

	/**
	 * These values are read once, when the interface is initialised; changing the properties later
	 * has no effect.
	 */
	public final static String debugProperty = System.getProperty("com.ixdaria.afc.cop.debug");
	// debug mode is disabled by default
	public final static boolean debugEnabled = "true".equalsIgnoreCase(debugProperty) ? true : false;

	/**
	 * Kept as a raw string; Operation.getSleepTime parses it and falls back to 60000 ms when it is
	 * missing or not a number.
	 */
	public final static String debugSleepTime = System.getProperty("com.ixdaria.afc.cop.debug.sleepTime");

	public final static String debugPrintOperationsProperty = System.getProperty("com.ixdaria.afc.cop.debug.printOperations");
	// debug mode to print operations is disabled by default
	public final static boolean printOperationsEnabled = "true".equalsIgnoreCase(debugPrintOperationsProperty) ? true : false;

	// server report/licence switches used by the obs.core report senders and QuotaUsage
	public final static boolean emailReportDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.EmailReport.debug"));
	// same property as obs.core.DebugFlags.keepReportDebug: temp report files are kept and their path logged
	public final static boolean keepTempReport = "true".equalsIgnoreCase(System.getProperty("keepReport.debug"));
	// same property as obs.core.DebugFlags.skipReportError: error logs, traps and alerts of the report senders are skipped
	public final static boolean silentErrors = "true".equalsIgnoreCase(System.getProperty("skipReportError"));
	public final static boolean debugLicenseUsage = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.lic.LicenseUsage.debug"));

	// cbs.DownloadScript: the Proxmox deploy script (DeployScriptWriter) echoes its commands and keeps its download folder
	public final static boolean debugDS = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.bset.pve.DeployScript.debug"));

}
