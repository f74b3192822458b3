/*
 * Restores one backup file record in one of three ways: it hands the record to a delta restore
 * task that already owns the same local file, it counts an already complete local copy as done, or
 * it schedules a download task. restore() scans the shared task manager first and then checks the
 * local file's size. Only when neither settles the record does it build a RestoreFileDownloadTask
 * through the owning RestoreFileSet. Both shortcut paths report progress through
 * context.updateProgress with the record's data size and original size.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.Task;
import com.ixdaria.cbs.LogMessage;
import com.ixdaria.cbs.Messages;

import java.io.File;
import java.util.Date;

public class FullFileRestorer  implements RestoreAction {
    private final RestoreContext context;

    private RestoreFile restoreFile;

    private RestoreFileSet restoreFileSet;

    private File localFile;
    private File targetFile;

    /**
     * When true, the log line names the file with its backup job and the download task is created
     * with its delta flag set. RestoreFileSet passes true when it downloads the full backup that
     * later deltas build on.
     */
    private boolean fullRestore;

    private Exception lastError = null;

    public FullFileRestorer(RestoreContext context, RestoreFileSet restoreFileSet, RestoreFile restoreFile, File localFile, File targetFile, boolean fullRestore) {
        this.context = context;
        this.restoreFileSet = restoreFileSet;
        this.restoreFile = restoreFile;
        this.localFile = localFile;
        this.targetFile = targetFile;
        this.fullRestore = fullRestore;
    }

    public void restore() 
    {
        Date lastModified = restoreFileSet.getFileSet().getLastModified();
        
        boolean b_finishedDeltaTask = false;
        
        // hand the file over to a delta task already working on it
        for(Task task : context.taskManager.getTasks())
        {
            if(task instanceof DeltaRestoreTask)
            {
                DeltaRestoreTask drt = (DeltaRestoreTask)task;
                
                // Matches on the delta task's restore file, which RestoreFileSet sets to the temp
                // file holding the full backup; a null localFile never matches. With a target, the
                // task is told where to write and which modification time to set; otherwise it
                // keeps writing to the local file.
                if(drt.getRestoreFile().equals(localFile))
                {
                    if(targetFile != null)
                    {
                        drt.setTargetFile(targetFile);
                        drt.setLastModified(lastModified.getTime());
                    }
                    else
                    {
                        drt.setOutputFile(localFile);
                    }
                    
                    b_finishedDeltaTask = true;
                }
            }
        }

        // A local file whose length equals the original size counts as already restored, e.g.
        // 1048576 bytes on disk against an original size of 1048576. Progress is reported and no
        // download is queued, even if a delta task was updated above.
        if(localFile != null && localFile.exists())
        {
        	long l_localFile = localFile.length();
        	long l_org = restoreFile.getActualOrgFileSizeLong();
        	if(l_localFile == l_org)
            {
                long l_dataSize = restoreFile.getDataSize();
                
                context.updateProgress(false, false, l_dataSize, l_org);
                return;
            }
        }
        
        if(b_finishedDeltaTask)
        {
            long l_dataSize = restoreFile.getDataSize();
            long l_org = restoreFile.getActualOrgFileSizeLong();
            
            context.updateProgress(false, false, l_dataSize, l_org);
            
            return;
        }
        
        RestoreFileDownloadTask task2 = null;
        if(fullRestore)
        {
            String backupJob = restoreFile.getBackupJob();
            String restoreName = restoreFile.getFullPath() + " (" + backupJob + ")";

            String sLogMsg = Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL_IN_CENTER", context.getAppContext().getLocale(), new Object[]{restoreFileSet.getMessage("RESTORE_FULL_FILE", ""), restoreName});
            context.reporter.logInfo(new LogMessage(sLogMsg, true, false));

            task2 = restoreFileSet.createDownloadTask(restoreFile, localFile, targetFile, sLogMsg, true);
        }
        else
        {
            String dlMsg = Messages.INSTANCE.getMessage("BS_RESTORE_FILE", context.getAppContext().getLocale());

            String sLogMsg = Messages.INSTANCE.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", context.getAppContext().getLocale(), new Object[]{dlMsg});
            task2 = restoreFileSet.createDownloadTask(restoreFile, localFile, targetFile, sLogMsg, false);
        }
        context.taskManager.addTask(task2, "[Restorer][Full] " + restoreFileSet.getRestorePath());
    }
}
