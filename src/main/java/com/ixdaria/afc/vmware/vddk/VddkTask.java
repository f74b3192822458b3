/*
 * Base for work run by the VDDK worker thread. Subclasses implement execute and getDescription.
 * finished is volatile so its value is visible across threads, and toString prefixes the creating
 * and current thread ids for debug logging.
 */
package com.ixdaria.afc.vmware.vddk;

abstract class VddkTask
{

    volatile boolean finished;

    private long threadId;

    protected VddkTask()
    {
        this.finished = false;
        // The creating thread's id is recorded only when DEBUG is on; otherwise it is -1.
        this.threadId = (VddkLibHandleManager.DEBUG ? Thread.currentThread().getId() : -1);

    }

    protected abstract void execute();

    protected abstract String getDescription();

    protected void log(String message, boolean flagForceLog)
    {
        if (flagForceLog)
            System.out.println(message);
    }

    @Override
    public String toString()
    {
        return ("[" + threadId + "/" + Thread.currentThread().getId() + "] " + getDescription());
    }

}
