/*
 * Reads debug switches from system properties once, when the interface is initialized; each
 * boolean is true only when its property equals "true" ignoring case, so an unset property gives
 * false.
 */
package com.ixdaria.cbs;

public interface CopDebugSettings {
	public static final String debugProperty = System.getProperty("com.ixdaria.afc.cop.debug");
	public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
	
	/**
	 * Kept as the raw string, or null if unset; nothing here parses it.
	 */
	public static final String sleepTimeProperty = System.getProperty("com.ixdaria.afc.cop.debug.sleepTime");
	public static final String printOperationsProperty = System.getProperty("com.ixdaria.afc.cop.debug.printOperations");
	public static final boolean printOperationsEnabled = "true".equalsIgnoreCase(printOperationsProperty);
	
	public static final String ignoreRegOptErrProperty = System.getProperty("com.ixdaria.afc.cop.ignoreRegOptErr");	
	public static final boolean ignoreRegOptErrEnabled = "true".equalsIgnoreCase(ignoreRegOptErrProperty);	
}
