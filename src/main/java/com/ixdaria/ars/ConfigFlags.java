/*
 * Reads JVM system properties once, when the class is initialized, into static boolean flags. A
 * flag is true only when its property equals "true" in any letter case, so an absent or other
 * value gives false. The web-page disable flags are forced to true when AWT is headless or
 * SystemInfo.IS_AHSAYUBS is set, whatever their property says. Those flags are not final, so other
 * code may reassign them at runtime, while the debug and CRC flags stay fixed.
 */
package com.ixdaria.ars;

import com.ixdaria.afc.SystemInfo;

public class ConfigFlags
{
	/**
	 * Final and read at class load, so setting the property later in the same JVM has no effect.
	 */
	public static final boolean oldLicDebug = "true".equalsIgnoreCase(System.getProperty("internal.oldlic.debug"));
	public static final boolean licErrDebug = "true".equalsIgnoreCase(System.getProperty("internal.licErr.debug"));
	public static final boolean crcCheckDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.ars.core.job.CrcCheck.debug"));
	
	/*
	 * Flags that disable features in the web pages; always set when headless
	 * or running on IxdariaUBS
	 */
	public static boolean disableSystemHome = SystemInfo.IS_AWT_HEADLESS || SystemInfo.IS_AHSAYUBS ? true :"true".equalsIgnoreCase(System.getProperty("com.ixdaria.rps.jsp.system.config.config.disableSystemHome"));
	
	// Add Receiver
	public static boolean disableAddRecvHome = SystemInfo.IS_AWT_HEADLESS || SystemInfo.IS_AHSAYUBS ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rps.jsp.system.recv.addRecv.disableHomeDirectory"));
	/**
	 * The || is evaluated before ?:, so either SystemInfo flag alone selects true; for example,
	 * headless with the property set to "false" still gives true.
	 */
	public static boolean disableAddRecvBindIp = SystemInfo.IS_AWT_HEADLESS || SystemInfo.IS_AHSAYUBS ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rps.jsp.system.recv.addRecv.disableBindToIPAddress"));
	
	// Edit Receiver
	public static boolean disableEditRecvHome = SystemInfo.IS_AWT_HEADLESS || SystemInfo.IS_AHSAYUBS? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rps.jsp.system.recv.editRecv.disableHomeDirectory"));
	public static boolean disableEditRecvBindIp = SystemInfo.IS_AWT_HEADLESS || SystemInfo.IS_AHSAYUBS ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rps.jsp.system.recv.editRecv.disableBindToIPAddress"));
	public static boolean disableEditRecvReplicationStores = SystemInfo.IS_AWT_HEADLESS || SystemInfo.IS_AHSAYUBS ? true : "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rps.jsp.system.recv.editRecv.disableReplicationStores"));
	
	// Flag to run a CrcCheckDispatcher instance only
	private static final String crcCheckDispatcherRunOnce = System.getProperty("com.ixdaria.rps.job.CrcCheckDispatcher.RunOnce");
	/**
	 * A missing property leaves the string null, and "true".equalsIgnoreCase(null) returns false.
	 */
	public static final boolean crcCheckRunOnce = "true".equalsIgnoreCase(crcCheckDispatcherRunOnce);
	
	// Flag to force to check CRC of all files in CrcCheck
	private static final String crcCheckForceAll = System.getProperty("com.ixdaria.rps.job.CrcCheck.ForceToCheckCrcAllFiles");
	/**
	 * "TRUE" enables this flag, while "yes" or "1" leave it false.
	 */
	public static final boolean crcCheckForceAllFiles = "true".equalsIgnoreCase(crcCheckForceAll);
}
