/*
 * Common base for per-source Google Workspace sub-commands. Each instance takes the per-source
 * backup manager handed in by its parent BackupGwsCmd and derives the service name from the source
 * key. That name then picks the hot-upload watcher, plus the export types and filter of the upload
 * handler. Items are matched against the remote index through DriveItemMatcher, and requests come
 * from a GoogleWorkspaceFileBackup in sub-command mode unless a subclass replaces it. Subclasses
 * supply bG(), which runs after every run, including a failing one.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.GoogleWorkspaceFileBackup;
import com.ixdaria.obx.core.backup.hotUpload.DriveHotUploadFile;
import com.ixdaria.obx.core.backup.hotUpload.ExtTypeFilteredBackup;
import com.ixdaria.obx.core.backup.hotUpload.GmailBackupSync;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFile;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.EventListener;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

public abstract class BackupGwsSubCmd extends BackupSubCmd implements BackupCacheable
{
    /**
     * Derived once from the source key and compared below against "Gmail", "Drive", "Chat" and
     * "Meet".
     */
    private final String serviceName;

    protected BackupGwsSubCmd(
                            AbstractCommandInfo  cmdInfo,
                            BackupSet            backupSet,
                            String               jobId,
                            String               backupTypeName,
                            BackupTimestamp      ts,
                            String               bsetFolderName,
                            BackupSetRunner      backupSetRunner,
                            AbstractDestination  dt,
                            String               sourceKey,
                            BackupGwsCmd         backupGwsCmd,
                            SingleInstanceBackupMgr   subBackupMgr)
    {
        super(cmdInfo, backupSet, jobId, backupTypeName, ts, bsetFolderName, backupSetRunner, dt, sourceKey, false, backupGwsCmd);
        // Replaces the inherited manager with the per-source one; getSubBackupMgr() and the upload
        // calls rely on this assignment.
        this.backupMgr = subBackupMgr;
        serviceName = GwsPathUtil.getServiceName(sourceKey);
    }

    @Override
    public void run()
    {
        try
        {
            super.run();
        }
        finally
        {
            // Placed in finally so the subclass hook runs whether super.run() returns or throws.
            bG();
        }
    }

    /**
     * Implementations must not assume the backup succeeded, because run() also calls this after a
     * failure.
     */
    protected abstract void bG();

    private SingleInstanceBackupMgr getSubBackupMgr()
    {
        // The cast holds because the constructor stores a SingleInstanceBackupMgr in backupMgr.
        return (SingleInstanceBackupMgr)backupMgr;
    }

    @Override
    protected String getLogTag()
    {
        return "BackupGwsSubCmd";
    }

    @Override
    public EventListener getEventListener()
    {
        return null;
    }

    @Override
    protected void createBackupFileChangeTable(boolean useFilenameToLink)
    {
        // DriveItemMatcher adds revision-ID and reference-ID checks on top of the standard
        // same-file comparison.
        backupFileChangeTable = new DriveItemMatcher(cmdInfo, backupSet, remoteIndex, statusLogger, useFilenameToLink, this.requestGenerator, tempFolder);
    }

    @Override
    protected HotUploadWatcher createHotUploader(UploadHandler uploadHandler) throws HotUploadException
    {
        boolean attachIncarId = backupConfig.isAttachIncarId();
        // Gmail and Drive are chosen by the service name of the source key, but the Chat case
        // checks the service name of subCmdName. Any other service falls back to a plain
        // HotUploadFile.
        if ("Gmail".equals(serviceName))
        {
            return new GmailBackupSync(cmdInfo, backupFileChangeTable, uploadHandler, statusLogger, getSourceKey(), attachIncarId);
        }
        else if ("Drive".equals(serviceName))
        {
            return new DriveHotUploadFile(cmdInfo, backupFileChangeTable, uploadHandler, statusLogger, getSourceKey(), attachIncarId);
        }
        else if ("Chat".equals(GwsPathUtil.getServiceName(subCmdName)))
        {
            return HotUploadTask.create(cmdInfo, backupFileChangeTable, uploadHandler, statusLogger, getSourceKey(), attachIncarId);
        }
        else
        {
            return new HotUploadFile(cmdInfo, backupFileChangeTable, uploadHandler, statusLogger, getSourceKey(), attachIncarId);
        }
    }

    @Override
    protected void sendBackupFiles(HotUploadWatcher hotUploadTask, List bagis) throws SharePointException, CommandException, IOException, SQLException
    {
        // An interrupted sub-command returns without starting the upload, so the given items are
        // not sent.
        if (isInterrupted())
            return;

        hotUploadTask.startBackup(backupSet, bagis, this.backupMgr.getUploadContext());
    }

    @Override
    protected UploadHandler createHotUploadTask()
    {
        String[] codes = null;
        // "Chat" is matched without regard to case and "Meet" exactly. For any other service,
        // codes stays null, so exportTypes is null too.
        if ("Chat".equalsIgnoreCase(serviceName))
        {
            codes = new String[] { "CHAT_DRIVE_ATTACHMENT", "CHAT_SHARED_FILE" };
        }
        else if ("Meet".equals(serviceName))
        {
            codes = new String[] { "MEET_CHAT_TRANSCRIPT", "MEET_RECORDING", "MEET_TRANSCRIPT" };
        }
        HashSet exportTypes = codes != null ? new HashSet(Arrays.asList(codes)) : null;
        // For Drive sources, matches items whose sixth path segment is "Google Workspace Document Copy".
        Predicate exportFilter = null;
        // The filter applies only when the manager is a DriveSharedDriveMgr and the sub-command
        // name is a Drive source; otherwise null is passed.
        if (backupMgr instanceof DriveSharedDriveMgr && GwsPathUtil.isDriveSource(this.subCmdName)) {
            exportFilter = (Predicate<BackupFileLocal>) (local) -> {
                String[] bagi = GwsPathUtil.splitPath(local.getFullPath());
                // The length check comes first, so a path that splits into fewer than six segments
                // is rejected rather than indexed out of range.
                return bagi.length >= 6 && "Google Workspace Document Copy".equals(bagi[5]);
            };
        }
        return new ExtTypeFilteredBackup(cmdInfo, getSubBackupMgr(), backupSet, statusLogger, tempFolder, exportTypes, exportFilter);
    }

    @Override
    protected void initRequestGenerator()
    {
        requestGenerator = new GoogleWorkspaceFileBackup(cmdInfo, statusLogger, backupSet, this.jobId, threadPool, bsetFolderName,
                this.transferSettings, this.backupMgr, backupFileContext, tempFolder, this.backupOptions, null, this.sourceKeyStore.getRunOptions(),this);
        // Sub-command mode is set after construction; the subclass that replaces this method sets
        // it the same way.
        requestGenerator.setSubCommandMode(true);
    }
}
