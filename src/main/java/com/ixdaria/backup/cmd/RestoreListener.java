package com.ixdaria.backup.cmd;

/**
 * Listener for data queue events: chunk lifecycle, polling progress, logging and cancellation checks.
 *
 * @see DataChunkQueue
 */
public interface RestoreListener
{
    /**
     * Checks if the restore operation has been cancelled.
     *
     * @return true if the restore should be aborted, false otherwise
     */
    public boolean isCancelled2();

    /**
     * Checks if logging is enabled for the specified log type(s).
     *
     * @param func Function name or identifier
     * @param categories Variable number of log categories to check
     * @return true if logging is enabled, false otherwise
     */
    public boolean isLogEnabled(String func, String... categories);

    /**
     * Logs an informational message.
     *
     * @param msg Message to log
     */
    public void logInfo(String msg);

    /**
     * Logs a message with timing information.
     *
     * @param msg    Message describing the timed operation
     * @param offset Time in milliseconds at which the operation started
     */
    public void logTiming(String msg, long offset);

    /**
     * Logs detailed information about an object.
     *
     * @param obj Object containing detailed information to log
     */
    public void logDetail(Object obj);

    /**
     * Called after a message about a long wait while polling was logged.
     */
    public void onStall();

    /**
     * Called when a new data chunk processing begins.
     */
    public void onChunkBegin();

    /**
     * Called when polling ends.
     *
     * @param offset  Time in milliseconds at which the current chunk began
     * @param length  Maximum wait in milliseconds
     * @param stopped true if an item was received, false otherwise
     */
    public void onPolled(long offset, long length, boolean stopped);
}
