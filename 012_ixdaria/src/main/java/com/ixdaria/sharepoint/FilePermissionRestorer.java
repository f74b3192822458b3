package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupMgr;

import java.io.File;

/**
 * Runs the inherited permission restore only for original-location restores; for other locations
 * run() does nothing.
 */
public class FilePermissionRestorer extends PostRestoreTask
{
    protected final RestoreContext2 context;
    protected BackupSetInfo2 backupSetInfo;
    protected String fileName;
    protected File restoreFile;
    protected BackupMgr backupFile;
    
    public FilePermissionRestorer(RestoreContext2 context, BackupSetInfo2 backupSetInfo, String fileName, File restoreFile, BackupMgr backupFile)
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
