// Written for this build: the debug flags the 007 replication classes implement and read (names from their callers); the .detail/.thread/.compare property names are set for this build.
package com.ixdaria.afc.bfs.rps;

/**
 * Debug flags of the replication sender. debug is RpsConfig's ("com.ixdaria.afc.net.rps.debug");
 * the finer flags are read once from system properties below it and are off unless set "true".
 */
public interface DebugConfig extends RpsConfig
{
	/** Traces each file and block the sender handles. */
	public static final boolean debugDetail = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.debug.detail"));

	/** Traces the sender threads. */
	public static final boolean debugThread = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.debug.thread"));

	/** Traces the comparison of local and remote files. */
	public static final boolean debugCompare = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.net.rps.debug.compare"));
}
