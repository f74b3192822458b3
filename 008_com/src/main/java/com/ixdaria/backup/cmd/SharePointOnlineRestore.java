/*
 * Restores OneDrive personal-site items from an Office 365 backup, using the supplied
 * OneDriveBackupFileSource as the file system and OneDrivePersonalRestoreFileSet as each item's
 * downloader. sharePointMode is fixed at construction from the quick-download flag in the Exchange
 * Online user options. In that mode the per-item override skips every item and each download path
 * is cut down by FileUtil.getName. Outside that mode only OneDrive item paths reach the inherited
 * handling. Many inherited hooks are emptied.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.io.IOException;
import java.util.EventListener;

public class SharePointOnlineRestore extends CloudFileRestoreCmd implements IConstant, RestoreMarker
{
    private final OneDriveBackupFileSource backupCommand;

    private final boolean sharePointMode;

    public SharePointOnlineRestore(RestoreSet restoreSet, String encPassword, RestoreLocation restoreLocation, CloudFileFilterHolder cloudFileFilter, ProfileOptions profileOptions, ReportLogger backupJob, boolean isBatchJob, AdvancedConfirmController.OPTION copyPermissionOptions, AdvancedConfirmController.OPTION backupOwnerOptions, AdvancedConfirmController.OPTION revisionOptions, OneDriveBackupFileSource command, RestoreContext restoreContext)
    {
        super(restoreSet, encPassword, restoreLocation, cloudFileFilter, profileOptions, backupJob, isBatchJob, copyPermissionOptions, backupOwnerOptions, revisionOptions);

        backupCommand = command;

        // Assigned before isQuickDownload runs, because that method reads this context to set
        // sharePointMode.
        this.restoreContext = restoreContext;

        sharePointMode = isQuickDownload();
    }

    /**
     * Returns false when the location is null, when its user options are not Exchange Online user
     * options, or when no personal-site option is present; otherwise it returns that option's
     * isQuickDownload.
     */
    private boolean isQuickDownload()
    {
        RestoreLocation restoreLocation = restoreContext.f();

        UserOptionsBase optionsBase = restoreLocation != null ? restoreLocation.getUserOptions() : null;

        RestoreLocation.Office365ExchangeOnline.UserOptions exchOptions = optionsBase instanceof RestoreLocation.Office365ExchangeOnline.UserOptions ? (RestoreLocation.Office365ExchangeOnline.UserOptions)optionsBase : null;

        RestoreLocation.Office365SharePointOnline.UserOptions spoOptions = exchOptions != null ? exchOptions.getPersonalSiteOption() : null;

        return spoOptions != null && spoOptions.isQuickDownload();
    }

    /**
     * These empty overrides, here and in the hooks below, stop the inherited behaviour of those
     * hooks for this restore.
     */
    @Override
    protected void T()
    {

    }

    @Override
    protected void U()
    {

    }

    @Override
    protected void a(Throwable throwable)
    {

    }

    @Override
    protected void closeFileSystem()
    {

    }

    @Override
    protected void F()
    {

    }

    @Override
    protected void a(EventListener eventListener)
    {

    }

    @Override
    protected void b(EventListener eventListener)
    {

    }

    @Override
    protected void Z()
    {

    }

    @Override
    protected void aa()
    {

    }

    @Override
    protected void ad()
    {

    }

    @Override
    protected void n()
    {

    }

    /**
     * Ignores loginDomain and returns the constructor's source; createFileSystem goes through it.
     */
    protected OneDriveBackupFileSource getBackupCommand(String loginDomain)
    {
        return backupCommand;
    }

    @Override
    protected AbstractCloudBackupMgr createFileSystem(String loginDomain)
    {
        return getBackupCommand(loginDomain);
    }

    @Override
    protected FileRestorer createFileDownloader(DownloadFileSet downloadFileSet, File file, String path, BlockDB localDB, BlockDB metaDB)
    {
        return new OneDrivePersonalRestoreFileSet(restoreContext, downloadFileSet, file, path, localDB, metaDB, this, fileSystem);
    }

    @Override
    protected void ak()
    {

    }

    @Override
    protected void al()
    {

    }

    @Override
    protected void at()
    {

    }

    @Override
    protected void au()
    {

    }

    @Override
    protected void a(FileRestoreSession session, BackupFile bFile, boolean isPatch) throws Exception
    {
        // In quick-download mode this override hands no item on.
        if (sharePointMode)
        {
            return;
        }

        // Items whose full path is not a OneDrive item path are dropped.
        if (!Office365BackupMgr.isOneDriveItemPath(bFile.getFullPath()))
        {
            return;
        }

        super.a(session, bFile, isPatch);
    }

    // Transform the download path
    @Override
    protected String a(BackupFileMetadata metas) throws IOException
    {
        // Outside quick-download mode the inherited path is returned as is; in that mode only what
        // FileUtil.getName returns for that path is kept.
        String parentDownloadPath = super.a(metas);

        if (!sharePointMode)
        {
            return parentDownloadPath;
        }
        
        return FileUtil.getName(parentDownloadPath);
    }
}
