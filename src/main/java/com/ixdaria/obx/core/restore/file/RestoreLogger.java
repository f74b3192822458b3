// The log a restore session writes to (FileRestoreSession's sessionContext; RestoreDestinationCmd, RestoreVMwareCmd, VMwareRestoreHelper, OpenDirectRestoreCmd hand one over): written for this build, in no file (members from the 008 FileRestoreSession calls; isTraceEnabled from the 007 twin's logger.isTraceEnabled at the same delegations).
package com.ixdaria.obx.core.restore.file;

public interface RestoreLogger
{
	/**
	 * Refreshes the expiry of the restore session.
	 */
	void touch();

	boolean isInterrupted();

	boolean isStopped();

	boolean isCancelled();

	boolean isTraceEnabled();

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
	 * Logs an event object (progress, trace).
	 */
	void log(Object obj);
}
