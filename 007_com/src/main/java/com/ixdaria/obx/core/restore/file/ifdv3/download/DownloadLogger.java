/*
 * Declares the callbacks a download uses to log messages, errors, details and cloud events, and to
 * ask whether the work is cancelled or paused.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.download;

import com.ixdaria.afc.cloud.CloudEvent;

public interface DownloadLogger
{
    void logInfo(String message);
    void logWarning(String message);
    void logError(Throwable error);
    void logDetail(Object message);
    void logDebug(String message);
    boolean isCancelled();
    boolean isPaused();
    void logEvent(CloudEvent event, String s, String ipAddress, Object details);
}
