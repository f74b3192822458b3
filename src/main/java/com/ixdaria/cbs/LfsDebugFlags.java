/*
 * Debug switches fixed from system properties when the interface is initialized.
 */
package com.ixdaria.cbs;

public interface LfsDebugFlags
{
	/**
	 * && binds tighter than ?:, so debug is on when Platform.debugByDefault holds and the property
	 * is unset; otherwise only a property value of 'true' turns it on.
	 */
	public static final boolean lfsDebugEnabled = Platform.debugByDefault &&
		System.getProperty("com.ixdaria.afc.io.lfs.debug") == null ? true :
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.lfs.debug"));
	public static final boolean tokenDebugEnabled = 
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.lfs.tokendebug"));
	public static final boolean freezeDebugEnabled = 
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.io.BufferedRandomAccessFile.freeze.debug"));
}
