/*
 * Backup sub-command that collects the files of one Office 365 team and sends them through the
 * hot-upload path. The constructor builds a TeamsBackupMgr over the team store, limits it to the
 * selected paths and fails when no file system is found for the team. The overrides supply an
 * Office365Uploader, a SkipFolderBackup upload task and a Teams request generator that is enabled
 * once it is built.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.TeamsRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.Office365Uploader;
import com.ixdaria.obx.core.backup.hotUpload.SkipFolderBackup;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import lombok.SneakyThrows;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * Collects Office 365 teams files for backup.
 */
public class Office365TeamsBackupCmd extends BackupSubCommand
{
    @SneakyThrows
    public Office365TeamsBackupCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String fsName, String workingDir, BackupTimestamp backupTimestamp, String tzLabel, BackupSetRunner runner, AbstractDestination destination, TeamsStore teamsStore, Set selectedPaths, String teamName, boolean peerSite, BreakDownableMainCmd mainCmd)
    {
        super(cmdInfo, backupSet, fsName, workingDir, backupTimestamp, tzLabel, runner, destination, teamName, peerSite, mainCmd);

        // backupMgr is set only here, after the superclass constructor, so the overrides below
        // that read it depend on this step.
        backupMgr = new TeamsBackupMgr(backupSet, teamsStore);

        ((TeamsBackupMgr)backupMgr).setSelectedPaths(selectedPaths);

        // A missing file system aborts construction with a message naming the team; SneakyThrows
        // lets this checked Exception leave the constructor without being declared.
        if (((TeamsBackupMgr)backupMgr).getFileSystem() == null)
        {
            String errMsg = "Teams manager not found for \"" + teamName + "\"";
            throw new Exception(errMsg);
        }
    }

    @Override
    protected String getLogTag()
    {
        return "BackupOffice365TeamsCmd";
    }

    @Override
    protected HotUploadWatcher createHotUploader(UploadHandler uploadHandler) throws BackupException4
    {
        return new Office365Uploader(cmdInfo, backupFileChangeTable, uploadHandler, statusLogger, validateCloudFileDestination());
    }

    @Override
    protected void sendBackupFiles(HotUploadWatcher uploader, List backupFiles) throws
            SharePointException, CommandException, IOException, SQLException
    {
        // An interrupted command sends nothing and returns normally rather than throwing.
        if (isInterrupted())
            return;

        uploader.upload(backupSet, backupFiles, getFileSetInfo());
    }

    @Override
    protected UploadHandler createHotUploadTask()
    {
        return new SkipFolderBackup(cmdInfo, backupMgr, backupSet, statusLogger, tempFolder, requestSettings());
    }

    @Override
    protected void createRequestGenerator()
    {
        // Built from state prepared by the base command; the twelfth argument is passed as null
        // and this command itself goes last.
        requestGenerator = new TeamsRequestGenerator (
                cmdInfo,
                statusLogger,
                backupSet,
                requestSettings,
                threadPool,
                bsetFolderName,
                workingDir,
                backupMgr,
                backupFileContext,
                tempFolder,
                uploadOptions,
                null,
                sourceKeyStore.getKeyStore(),
                this);
        
        // Enabled right after creation, so the generator is active as soon as this method returns.
        requestGenerator.setEnabled(true);
    }
}
