/*
 * Post-restore step that runs the inherited permission logic only for original-location restores
 * and does nothing otherwise. Its constructor passes null as the base class's last argument and
 * also keeps the arguments in its own fields.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupMgr;

import java.io.File;
import com.ixdaria.obx.core.restore.file.RestoreContext;

public class FilePermissionRestorer extends PostRestoreTask
{
    protected final RestoreContext context;
    protected BackupSetInfo2 backupSetInfo;
    protected String fileName;
    protected File restoreFile;
    protected BackupMgr backupFile;
    
    public FilePermissionRestorer(RestoreContext context, BackupSetInfo2 backupSetInfo, String fileName, File restoreFile, BackupMgr backupFile)
    {
        super(context, backupSetInfo, fileName, restoreFile, null);
        this.context = context;
        this.backupSetInfo = backupSetInfo;
        this.fileName = fileName;
        this.restoreFile = restoreFile;
        this.backupFile = backupFile;
    }
    
    @Override
    public void run()
    {
        if (context.isOriginal())
        {
            super.run();
        }
    }
}
