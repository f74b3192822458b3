/*
 * Shared constants; debug is true only when the system property equals "true", ignoring case.
 */
package com.ixdaria.sharepoint;

public interface Defaults
{
	
	public static final byte[] zeroBytes = { 0 };
	public static final ConnectionType defaultType = ConnectionType.DIRECT;
	public static final String debugProperty = System.getProperty("com.ixdaria.afc.net.ms.debug");
	public static final boolean debug = "true".equalsIgnoreCase(debugProperty);
}
