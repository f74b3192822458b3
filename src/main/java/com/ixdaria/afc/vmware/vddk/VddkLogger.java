// Written for this build: the listener of the VDDK library's log output, members taken from its callers in this package (VddkLibNative, VddkDiskManager, VddkManager).
package com.ixdaria.afc.vmware.vddk;

/**
 * Receives the log lines of the VDDK library and of the disk managers.
 */
public interface VddkLogger
{
	/**
	 * Whether messages of the level (1 = log, higher = more detail) are wanted.
	 */
	boolean isLogEnabled(int level);

	void log(String message);
}
