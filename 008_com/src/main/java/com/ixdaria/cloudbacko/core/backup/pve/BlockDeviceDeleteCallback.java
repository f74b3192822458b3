/*
 * Callback for removing the temporary block device attached in onBegin. On success it clears the
 * controller's blockDeviceAttached flag so cleanup does not request the removal again; on failure
 * it only logs.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.backup.cmd.TaskSpec;

class BlockDeviceDeleteCallback extends TaskSpec
{
    final PveQemuDiskBackupControl owner;
    final String logTag;

    BlockDeviceDeleteCallback(PveQemuDiskBackupControl owner, String taskName, String logTag)
    {
        super(taskName);
        this.owner = owner;
        this.logTag = logTag;
    }

    @Override
    public void onSuccess(String response)
    {
        owner.blockDeviceAttached = false;
    }

    @Override
    public void onFailure(Throwable t)
    {
        owner.log(logTag, 0, new Exception("Cannot delete block device '" + taskName + "'", t));
    }
}
