/*
 * Lets retry and reload code check for cancellation and report status and log lines.
 */
package com.ixdaria.cbs;

public interface ProgressListener {
    boolean isCancelled();
    void onStatus(String status);
    void onLog(String log);
}
