// Written for this build: in no file; only the member its callers in the build use (BackupLink's debug flag).
package com.ixdaria.afc.bfs.openbfs;

/**
 * The open backup file system's backup set. DEBUG turns on the trace lines of the link parsing; it
 * is read once, from the system property com.ixdaria.afc.bfs.openbfs.debug ("true").
 */
public class BackupSetBasic
{
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.openbfs.debug"));
}
