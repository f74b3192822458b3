/*
 * A file restore action for Exchange mail whose a(RestoreFile) check always returns false, with
 * all other FileRestoreAction behaviour inherited.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.FileRestoreAction;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class MailFileRestoreAction extends FileRestoreAction
{
    protected MailFileRestoreAction(AbstractExchangeOnlineRestore cmd, RestoreContext restoreContext)
    {
        super(cmd, restoreContext);
    }

    @Override
    public boolean a(RestoreFile restoreFile)
    {
        return false;
    }
}
