package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.FilteredRestoreCmd;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * Restore command that accepts only shared-block files.
 */
public class SharedBlockRestoreCmd extends FilteredRestoreCmd
{

    protected SharedBlockRestoreCmd(CloudFileRestoreCmd cloudFileRestore, RestoreContext context)
    {
        super(cloudFileRestore, context);
    }


    @Override
    public boolean accept(RestoreFile rf)
    {
        return rf.isSharedBlock();
    }

}
