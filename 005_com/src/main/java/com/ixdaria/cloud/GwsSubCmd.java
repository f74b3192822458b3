/*
 * Backs up one source path of a GWS job, using the GwsAppMgr for that path as its backupMgr. It
 * picks a Gmail, Drive or plain file sync task by path and passes each the parent's cached
 * isDscDue decision as hasSourceChange, so every sub-command of one job shares a single decision.
 * It backs up straight from that task without a further breakdown, reads changes through a
 * ChangeTracker, and uses a listing-based file backup for Gmail and a plain FileBackup for other
 * paths.
 */
package com.ixdaria.cloud;

import com.ixdaria.obx.core.backup.file.FileBackup;
import com.ixdaria.obx.core.backup.file.ListingFileBackup;
import com.ixdaria.obx.core.backup.hotUpload.BackupSelection;
import com.ixdaria.obx.core.backup.hotUpload.ChangeTracker;
import com.ixdaria.obx.core.backup.hotUpload.DriveSyncTask;
import com.ixdaria.obx.core.backup.hotUpload.FileSyncTask;
import com.ixdaria.obx.core.backup.hotUpload.GmailSyncTask;
import com.ixdaria.obx.core.backup.hotUpload.SyncTask;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.EventListener;
import java.util.List;
import com.ixdaria.obx.core.AbstractCommandInfo;

public class GwsSubCmd extends BackupSubCmd
{
    protected GwsSubCmd(AbstractCommandInfo context, BackupSet backupSet, String timestamp, String jobName,
                        JobLogger logger, String backupDir, ResourceSet resources, AbstractDestination destination,
                        String path, BackupGwsCmd parentCmd, GwsAppMgr backupMgr)
    {
        super(context, backupSet, timestamp, jobName, logger, backupDir, resources, destination,
                path, false, parentCmd);
        // Replaces the manager set by the base constructor with the per-source app manager;
        // getGwsSession casts it back.
        this.backupMgr = backupMgr;
    }

    private GwsAppMgr getGwsSession() {
        return (GwsAppMgr) backupMgr;
    }

    @Override
    protected String getCmdName()
    {
        return "BackupGwsSubCmd";
    }

    @Override
    public EventListener getListener()
    {
        // No event listener is attached to GWS sub-commands.
        return null;
    }

    @Override
    public void beforeRun()
    {
        // do nothing
    }

    @Override
    public void afterRun()
    {
        // do nothing
    }

    @Override
    protected void initFileComparator(boolean forVerifyOnly) {
        fileComparator = new GwsFileComparator(context, backupSet, sourceFilter, logger, forVerifyOnly, fileBackup,
                settings);
    }

    @Override
    protected SyncTask createHotUploadTask(BackupSelection selection)
        throws HotUploadException
    {
        // Reads the decision the parent caches for the whole job.
        boolean hasSourceChange = parentCmd.isDscDue();
        // Checks run in order: Gmail first, then My Drive or shared drive; any other path falls
        // through to FileSyncTask.
        if (GwsPathUtil.isGmail(currentPath))
        {
            return new GmailSyncTask(context, fileComparator, selection, logger, getModuleName(), hasSourceChange);
        }
        
        if (GwsPathUtil.isDrive(currentPath) || GwsPathUtil.isSharedDrive(currentPath))
        {
            return new DriveSyncTask(context, fileComparator, selection, logger, getModuleName(), hasSourceChange);
        }
        
        return new FileSyncTask(context, fileComparator, selection, logger, getModuleName(), hasSourceChange);
    }

    @Override
    protected void breakDownAndBackup(SyncTask task, List destLogList)
        throws UploadException, SourceAccessException, IOException, SQLException
    {
        if (isCancelled())
        {
            return;
        }
        // Runs the task directly, limited by the app manager's max task count; a cancelled
        // sub-command returns before any upload.
        task.backup(backupSet,
                destLogList,
                backupMgr.getMaxTasks());
    }

    @Override
    protected BackupSelection getSelection()
    {
        // Changes are tracked against the per-source app manager rather than the parent's manager.
        return new ChangeTracker(
                context, getGwsSession(), backupSet, logger, settings);
    }

    @Override
    protected void createFileBackup() {
        if (GwsPathUtil.isGmail(currentPath))
        {
            fileBackup = new ListingFileBackup(context, logger, backupSet, timestamp, zoneInfo,
                    backupDir, fileSettings, backupMgr, dataSourceInfo, settings, encryption,
                    null, resources.getSharedResource(), this);
        }
        else
        {
            fileBackup = new FileBackup(context, logger, backupSet, timestamp, zoneInfo,
                    backupDir, fileSettings, backupMgr, dataSourceInfo, settings, encryption,
                    null, resources.getSharedResource(), this);
        }
        // Initialized once after either kind is chosen.
        fileBackup.initialize(true);
    }
}
