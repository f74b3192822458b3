/*
 * Wraps a disk-mount manager handle with the VddkLibNative instance that owns it; executing
 * destroys the manager through that instance and returns its result, and log messages go to the
 * same instance.
 */
package com.ixdaria.afc.vmware.vddk;

public class UnmountDiskHandle extends VddkHandleBooleanAction
{
    private VddkLibNative library;

    protected UnmountDiskHandle(VddkLibNative library, long handle)
    {
        super(handle);
        this.library = library;
    }

    @Override
    protected boolean execute(long handle)
    {
        return library.destroyVddkDiskMountManager(handle);
    }

    @Override
    protected void log(String logMessage, boolean isForce)
    {
        // The isForce flag is ignored; every message is forwarded.
        library.log(logMessage);
    }

    @Override
    protected String getDescription()
    {
        return "UnMountDisk";
    }
}
