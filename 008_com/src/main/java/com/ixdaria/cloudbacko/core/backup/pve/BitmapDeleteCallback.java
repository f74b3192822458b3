/*
 * Callback for deleting the temporary export node's dirty bitmap. On success it clears the
 * controller's bitmapCreated flag, so later cleanup skips it, and records the event. On failure it
 * only logs and leaves the flag set.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.backup.cmd.TaskSpec;

class BitmapDeleteCallback extends TaskSpec
{
    final PveQemuDiskBackupControl owner;
    final String logTag;

    BitmapDeleteCallback(PveQemuDiskBackupControl owner, String taskName, String logTag)
    {
        super(taskName);
        this.owner = owner;
        this.logTag = logTag;
    }

    @Override
    public void onSuccess(String response)
    {
        owner.bitmapCreated = false;
        owner.clientPool.logEvent(owner.vmHelper.getVmId(), owner.disk.getDiskKey(), taskName);
    }

    @Override
    public void onFailure(Throwable t)
    {
        owner.log(logTag, 0, new Exception("Cannot delete device '" + taskName + "'", t));
    }
}
