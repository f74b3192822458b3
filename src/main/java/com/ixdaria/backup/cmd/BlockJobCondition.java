/*
 * Lets a block-job wait decide when a job is done and how to treat its absence.
 */
package com.ixdaria.backup.cmd;

public interface BlockJobCondition {
    public boolean keepWaiting();
    public boolean isDone(QmpBlockJob job);
}
