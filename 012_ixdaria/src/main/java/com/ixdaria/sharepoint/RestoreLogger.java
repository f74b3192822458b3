/*
 * Log sink for restore tasks; BlockRestoreTask also polls isStopping as a cancellation signal.
 */
package com.ixdaria.sharepoint;

public interface RestoreLogger {
	public void logInfo(String message);

	public void logWarning(String message);

	public void logError(Throwable error);

	public void logDetail(Object source);

	public void logMessage(String log);

	public boolean isAborted();

	public boolean isStopping();
}
