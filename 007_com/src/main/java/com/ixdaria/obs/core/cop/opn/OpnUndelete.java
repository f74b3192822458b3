/*
 * Operation whose run loop only sleeps until interrupt sets its flag. It reports no conflicts, and
 * retry, release and conflict handling have empty bodies.
 */
package com.ixdaria.obs.core.cop.opn;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.cbs.Operation;

public class OpnUndelete extends Operation {

    private boolean undeleteInterrupted = false;

    public OpnUndelete(String id, String name, String version, int thread, long sleepTime, int retry, int priority, long cycle, String classId) {
        super(id, name, version, thread, sleepTime, retry, priority, cycle, classId);
    }

    @Override
    public void interrupt() {
        // The flag is set before the parent interrupt so the run loop leaves at its next check.
        undeleteInterrupted = true;
        super.interrupt();
    }

    @Override
    public void run() {
        // Each pass sleeps for the configured sleep time; the loop ends only after interrupt sets
        // the flag.
        while (!undeleteInterrupted) {
            getIdle().sleep(getSleepTime());
        }
    }

    @Override
    public void retry() {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean isConflict(EntryList al) {
        return false;
    }

    @Override
    public void handleConflict(EntryList al) {

    }

    @Override
    public String getDisplayName() {
        return "Undelete Operation";
    }

}
