/*
 * Restore callback that, for System State backup sets, rejects every node that SystemStateUtil
 * classifies as a System State file. It accepts every node of any other set type.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.sharepoint.DefaultRestoreCallback;
import com.ixdaria.sharepoint.FileNode;
import com.ixdaria.sharepoint.RestoreJob;
import com.ixdaria.sharepoint.SystemStateUtil;

import java.io.File;

public class SystemStateFilter extends DefaultRestoreCallback
{
    final RestoreFileCmd owner5;

    protected SystemStateFilter(RestoreFileCmd owner5, RestoreJob backupSet)
    {
        super(owner5, backupSet);
        this.owner5 = owner5;
    }

    @Override
    public boolean accept(FileNode node)
    {
        String backupSetType = this.restoreSet.backupSet.getType();
        if ("System State".equals(backupSetType))
        {
            // The set type is the first argument, the same pairing RestoreFileCmd uses when it
            // calls isSystemStateFile.
            if(SystemStateUtil.isSystemStateFile(backupSetType, new File(node.getFullPath())))
            {
                return false;
            }
        }

        return true;
    }
}
