/*
 * Abstract PveApiTask2 whose subclasses receive progress through onProgress; notifyProgress counts
 * each report in callCount before passing it on. The constructor hands type to PveApiTask2 as the
 * task id and taskId as the pattern.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.backup.cmd.Callback2;


@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class PveApiTaskPoller extends PveApiTask2 {
    int callCount = 0;
    private final int limit = 50;

    public PveApiTaskPoller(Callback2 client, Object origin, String type, String taskId, String description, long timeout) {
        super(client, origin, type, taskId, description, timeout);
    }

    private void notifyProgress(String status, int progress, String type, boolean running) {
        callCount ++;
        onProgress(status, progress, type, running);
    }

    protected abstract void onProgress(String status, int progress, String type, boolean running);
}
