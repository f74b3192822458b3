/*
 * Reads the tar debug system property once; "true" in any letter case turns debug output on.
 */
package com.ixdaria.sharepoint;

public interface TarDebugSettings
{
	String debugProperty = System.getProperty("com.ixdaria.afc.io.tar.debug");
	boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
}
