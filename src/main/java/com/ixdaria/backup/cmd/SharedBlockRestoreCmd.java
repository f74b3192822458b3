/*
 * A restore filter that accepts only files flagged as shared blocks;
 * CloudFileRestoreCmd.createRestoreCmd uses it for restores that are neither direct nor legacy.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.FileRestoreFilter;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class SharedBlockRestoreCmd extends FileRestoreFilter
{

    protected SharedBlockRestoreCmd(CloudFileRestoreCmd cloudFileRestore, RestoreContext context)
    {
        super(cloudFileRestore, context);
    }


    @Override
    public boolean isRestorable(RestoreFile rf)
    {
        return rf.isSharedBlock();
    }

}
