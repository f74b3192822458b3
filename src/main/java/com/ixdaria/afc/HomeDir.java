// Written for this build: the two server homes its callers name (cbs.system.config.Index: a download log looked up
// under either, the default terms of use read from SRC); it holds only what they use. The 009 twin
// (DownloadLogMerger) names the same pair by version (ProductVersion.PREVIOUS_VERSION, CURRENT_VERSION).
package com.ixdaria.afc;

/**
 * The source home (the installation the server was set up from) and the destination home (the one it
 * writes to), as folder names under a home: DownloadLog.getLogFile takes them as its sub-folder.
 */
public class HomeDir
{
	public static final String SRC = "src";

	public static final String DEST = "dest";
}
