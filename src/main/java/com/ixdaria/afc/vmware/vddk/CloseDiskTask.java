/*
 * Wraps the native release of one disk handle as a task the worker runs and returns the native
 * boolean result. Its log output always goes through the native wrapper's listener log.
 */
package com.ixdaria.afc.vmware.vddk;

public class CloseDiskTask extends VddkHandleBooleanAction
{
    private VddkLibNative lib;

    protected CloseDiskTask(VddkLibNative lib, long handle)
    {
        super(handle);
        this.lib = lib;
    }

    @Override
    protected boolean execute(long handle)
    {
        return lib.destroyVddkDiskManager(handle);
    }

    @Override
    protected void log(String message, boolean flagForceLog)
    {
        this.lib.log(message);
    }

    @Override
    protected String getDescription()
    {
        return "CloseDisk";
    }

}
