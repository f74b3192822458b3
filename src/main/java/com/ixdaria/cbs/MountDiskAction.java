/*
 * Long-valued library action that calls manager.a with a disk handle, path and read-only flag
 * fixed at construction, returning a's result and logging through the same VddkLib.
 */
package com.ixdaria.cbs;

public class MountDiskAction extends LongLibAction
{
    private VddkLib manager;
    private long diskHandle;
    private String diskPath;
    private boolean readOnly;

    protected MountDiskAction( VddkLib manager, long diskHandle, String diskPath, boolean readOnly)
    {
        this.manager = manager;
        this.diskHandle = diskHandle;
        this.diskPath = diskPath;
        this.readOnly = readOnly;
    }

    @Override
    protected void printLine( String line, boolean error)
    {
        manager.log( line);
    }

    @Override
    protected long run()
    {
        return manager.a( diskHandle, diskPath, readOnly);
    }

    @Override
    protected String getTaskName()
    {
        // The disk path is appended so each task name shows which disk it concerns.
        return "MountDisk - " + diskPath;
    }
}
