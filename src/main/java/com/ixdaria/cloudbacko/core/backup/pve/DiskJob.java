/*
 * Names one block device and its optional disk targets, forming a task unit for cancelling a job
 * and removing bitmaps.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.backup.cmd.TaskBase;

import java.util.List;

public class DiskJob extends TaskBase {
    protected final String diskName;
    protected final List<VmDiskTarget> targets;
    
    public DiskJob(final String deviceName, final List<VmDiskTarget> targets) {
        this.diskName = deviceName;
        this.targets = targets;
    }
}
