/*
 * Holds a block node name, path and type for one disk target; cleanup removes a dirty bitmap using
 * the path and node name.
 */
package com.ixdaria.cloudbacko.core.backup.pve;

import com.ixdaria.backup.cmd.TaskBase;

public class VmDiskTarget extends TaskBase {
    protected final String targetName;
    protected final String targetPath;
    protected final String targetType;
    
    public VmDiskTarget(final String nodeName, final String path, final String type) {
        this.targetName = nodeName;
        this.targetPath = path;
        this.targetType = type;
    }
}
