package com.ixdaria.sharepoint;

/**
 * TarDebugConfig.java
 * 
 * Utility class used to enable / disable debug messages when using the tar library.
 * 
 */
public interface TarDebugConfig {

	/** value of the system property which toggles tar debug mode **/
	public static final String debugProperty = System.getProperty("com.ixdaria.afc.io.tar.debug");

	/** True if tar debugging is enabled **/

	public static final boolean debugEnabled = Boolean.TRUE.toString().equalsIgnoreCase(debugProperty);

}
