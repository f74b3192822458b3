package com.ixdaria.afc.net.rps;

import com.ixdaria.afc.SystemInfo;

/**
 * debugEnabled is true when debugging is on by default and the property is unset; otherwise only
 * when the property is "true" in any case. A non-integer restorePointInterval throws
 * NumberFormatException at class initialisation.
 */
public interface RedoConfig {
	/**
	 * Set to true to turn on debugger messages.
	 */
	final public static boolean debugEnabled = SystemInfo.debugByDefault
			&& (System.getProperty("com.ixdaria.afc.net.rps.debug") == null) ? true
			: "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.debug"));
	/**
	 * Read from system property <tt>com.ixdaria.afc.net.rps.restorePointInterval</tt>; -1 when the property is not
	 * set.
	 */
	final public static int restorePointInterval = System
			.getProperty("com.ixdaria.afc.net.rps.restorePointInterval") == null ? -1 : Integer
			.parseInt(System.getProperty("com.ixdaria.afc.net.rps.restorePointInterval"));

	/**
	 * Read from system property <tt>com.ixdaria.afc.net.rps.listFiles</tt>.
	 */
	final public static boolean listFiles = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.listFiles"));
}
