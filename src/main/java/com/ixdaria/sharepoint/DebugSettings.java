// Written for this build: the logged file system's debug switches, members taken from its callers (LoggedFileSystem, FileEntryFactory, FileSystemException).
package com.ixdaria.sharepoint;

/**
 * Debug switches of the logged file system, read once from system properties (off unless set to "true").
 */
public interface DebugSettings
{
    /** Logs each LoggedFileSystem stream and file operation. */
    boolean DEBUG_LFS = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.sharepoint.LoggedFileSystem.debug"));

    /** Checks file existence through FileUtil.exists2 and prints the query and the answer. */
    boolean DEBUG_FILE_EXISTS = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.sharepoint.LoggedFileSystem.debugFileExists"));
}
