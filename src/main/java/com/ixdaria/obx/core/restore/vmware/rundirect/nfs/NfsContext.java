// The restore session as the run-direct NFS server sees it (logging, interruption, keep-alive while a VM runs off the backup): written for this build, in no file (members from 008 FileRestoreSession's @Override methods; sibling of the built NfsLogger).
package com.ixdaria.obx.core.restore.vmware.rundirect.nfs;

public interface NfsContext
{
	boolean isInterrupted();

	/**
	 * Logs a message given by its resource id and arguments; false when it was not logged.
	 */
	boolean logMessage(String msgId, String... args);

	void logInfo(String msg);

	void logError(String msg, Throwable t);

	void logDebug(String msg);

	void logWarning(String msg);

	void logWarningWithCause(String msg, Throwable t);

	/**
	 * Keeps the restore session from expiring while the NFS server is in use.
	 */
	void keepAlive();
}
