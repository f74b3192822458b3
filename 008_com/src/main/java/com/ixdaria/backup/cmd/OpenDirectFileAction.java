package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.RestoreFileAction;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * <code>OpenDirectFileAction</code> is the file action for OpenDirect restore.
 *
 */
public class OpenDirectFileAction
        extends RestoreFileAction
{

    /**
     * Create a OpenDirect file action.
     *
     * @param cmd the associated OpenDirect command.
     * @param context the restore context.
     */
    protected OpenDirectFileAction( OpenDirectRestoreCmd cmd, RestoreContext context )
    {
        super(cmd, context);
    }

    /**
     * Always rejects the file, so this filter passes no file through.
     */
    @Override
    public boolean isFileAccepted( RestoreFile rf )
    {
        // OpenDirect accepts no file here
        return false;
    }
}
