package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.FileCleaner;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.backup.file.SpoolRequestGenerator;
import com.ixdaria.cloudbacko.core.backup.file.SqlBackupFileFilter;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.backup.hotUpload.SqlDumpHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupFileException3;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to create file handler, task runner and task requester, this class deals with any sort of spool file as source.
 *
 */
public abstract class SpoolAreaBackupCmd extends FileBackupCmd {
    protected File spoolDir;
    protected ArrayList<String> pendingFiles = new ArrayList<String>(32);
    protected SqlDumpBackupMgr spoolManager;

    public SpoolAreaBackupCmd(BackupSet backupSet, String jobname, String extraInfo, BackupSetEvent eventSource, String backupTypeLabel, BackupCmd backupReq, AbstractDestination dest) {
        super(backupSet, jobname, extraInfo, eventSource, backupTypeLabel, backupReq, dest);
        // If the working directory cannot be made canonical, the raw path is used. Layout:
        // <workingDir>/<setID>/SpoolArea/<destID>, so each destination has its own spool.
        String s;
        try {
            File dir = new File(backupSet.getWorkingDir());
            s = dir.getCanonicalPath();
        } catch (Exception ex) {
            s = backupSet.getWorkingDir();
        }

        File workingDir = new File(s, backupSet.getID());
        spoolDir = new File(workingDir, "SpoolArea");
        spoolDir = new File(spoolDir, dest.getID());
    }

    // prepareBackup -> built prepareBackupOptions (the shared once-per-run preparation, skipped here as in FileBackupCmd)
    @Override
    protected void prepareBackupOptions(com.ixdaria.cbs.BackupOptions backupOptions) {
    }

    @Override
    protected void createApplicationManager() throws Exception {
        super.createApplicationManager();

        spoolManager = (SqlDumpBackupMgr)applicationManager;
        spoolManager.setSpoolArea(spoolDir.getAbsolutePath(), backupTime, backupEvent);
        // Runs after the spool area is set; the plain loadSourceKeys path does not call
        // runRestore.
        spoolManager.runRestore();
    }

    @Override
    protected void shareApplicationManager() throws Exception {
        super.shareApplicationManager();
        spoolManager = (SqlDumpBackupMgr)applicationManager;
        spoolManager.setSpoolArea(spoolDir.getAbsolutePath(), backupTime, backupEvent);
    }

    @Override
    protected void cleanupBackupFiles() throws IOException {
        try {
            super.cleanupBackupFiles();
        } finally {
            if (spoolManager != null) {
                spoolManager.cleanup();
            }

            // The spool area is cleaned even if the parent cleanup or spoolManager.cleanup()
            // throws.
            cleanSpoolArea();
        }
    }

    @Override
    protected void createChangeFile(boolean enableCDP) {
        uploadTask = new SqlBackupFileFilter((BackupSet)backupSet, remoteBdb, backupEvent, backupType, requestGenerator, tempFolderPath, pendingFiles);
    }

    @Override
    protected UploadContext createHotUploadContext() {
        return new SqlDumpHotUpload((BackupSet)backupSet, backupEvent, tempFolderPath, backupTime, getBackupJob(), spoolDir, spoolManager);
    }

    @Override
    protected void createRequestGenerator() {
        requestGenerator = new SpoolRequestGenerator(backupEvent, (BackupSet)backupSet, backupJobName, bufferPool, extraInfo, requestConfig, spoolManager, statsTracker, tempFolderPath, requestContext, coordinator.getRequestOptions(), this);
    }

    @Override
    @lombok.SneakyThrows // collectBackupPaths -> built getSourceList (declares no checked exceptions)
    protected List<String> getSourceList(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) {
        String msg;
        ArrayList<String> databaseNames = spoolManager.listDatabases();
        List<String> sourceDatabases = backupSet.getSelectedSourceList();
        for (String s : sourceDatabases) {
            String[] arr = StringUtil.split(s, spoolManager.getDisplayName());

            // Entries that do not split into at least two parts around the display name are
            // skipped without a warning.
            if (arr.length < 2) {
                continue;
            }

            String dbName = arr[1];
            if (!databaseNames.contains(dbName)) {
                msg = ObxResources.resources.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", cmdInfo.getLocale(), new Object[]{dbName});
                backupEvent.fireLogWarnEvent(msg);
            }
        }
        return new ArrayList<String>(0);
    }

    protected void cleanSpoolArea() {
        FileCleaner fu = new FileCleaner();
        if (!backupSet.isDeleteTempFile()) {
            // When temp files are kept, purge runs with backupTime; otherwise everything older
            // than backupTime + 1 is purged, which includes files from this run.
            fu.purge(spoolDir, backupTime, true);
            return;
        }

        String msg = ObxResources.resources.getMessage("BS_DELETE_TEMP_FILE", cmdInfo.getLocale());
        LogEvent le = new LogEvent();
        String path = spoolDir.getAbsolutePath();
        le.message = msg;
        le.detail = path;
        le.code = -1;
        backupEvent.fireLogBackupEvent(le);
        logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[]{msg, path}));

        fu.purgeAll(spoolDir, true, backupTime + 1L);
    }
}
