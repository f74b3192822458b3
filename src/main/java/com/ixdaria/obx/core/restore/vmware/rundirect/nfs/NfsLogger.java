/*
 * Callbacks through which NFS code reports errors, information and exceptions, and checks whether
 * debug is enabled.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

public abstract interface NfsLogger
{
	public abstract boolean isDebugEnabled();

	public abstract void logError(String message, Throwable error);

	public abstract void logInfo(String message);

	public abstract void logException(String message, Throwable error);
}
