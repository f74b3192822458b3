/*
 * Hooks the restore streams use to check cancellation, ask for user confirmation, log, and report
 * chunk timing and timeouts.
 */
package com.ixdaria.sharepoint;

/** Callback function set */
public interface RestoreCallback
{
    public boolean isCancelled();

    public boolean confirm(String command, String... data);

    public void logDebug(String msg);

    public void logEvent(String method, long start);

    public void logObject(Object obj);

    public void onTimeout();
    public void recordChunk(long start, long limit, boolean result);
    public void onChunkBegin();
}
