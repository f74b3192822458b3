package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupFileException3;
import com.ixdaria.obx.core.backup.file.CachedLocalBackupMgr;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFileLister;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.LocalDestination;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
        spoolManager.reconfigure(spoolDir.getAbsolutePath(), coordinator.getStartTime(), backupEvent); // setSpoolArea -> built reconfigure; backupTime -> the job's start time
        // Runs after the spool area is set; the plain loadSourceKeys path does not call
        // runRestore.
        spoolManager.runRestore();
    }

    @Override
    protected void shareApplicationManager() throws Exception {
        super.shareApplicationManager();
        spoolManager = (SqlDumpBackupMgr)applicationManager;
        spoolManager.reconfigure(spoolDir.getAbsolutePath(), coordinator.getStartTime(), backupEvent); // setSpoolArea -> built reconfigure; backupTime -> the job's start time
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

    // createChangeFile (008 SqlBackupFileFilter, on another generation's change file) and createRequestGenerator
    // (SpoolRequestGenerator, in no file) stream the dumps; here the dumps are spooled as files (getSourceList), so the
    // file command's change file and request generator read them. createHotUploadContext -> the file lister over the spool area (SqlDumpHotUpload's
    // disk listing, produceListBag without remote support).
    @Override
    protected UploadContext createHotUploadContext() {
        // The spool area is read as local files whatever the set's type (the manager's own check wants file settings).
        CachedLocalBackupMgr spoolArea = new CachedLocalBackupMgr(backupSet, "") {
            @Override
            public AbstractDestination findDestination(com.ixdaria.obx.cxp.cloud.BackupSet set) {
                LocalDestination destination = new LocalDestination();
                destination.setTopDir("");
                return destination;
            }
        };
        return new HotUploadFileLister(cmdInfo, spoolArea, backupSet, backupEvent, fileUploadAllowed, tempFolderPath);
    }

    @Override
    @lombok.SneakyThrows // collectBackupPaths -> built getSourceList (declares no checked exceptions)
    protected List<String> getSourceList(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) {
        String msg;
        ArrayList<String> databaseNames = spoolManager.listDatabases();
        ArrayList<String> dumps = new ArrayList<String>();
        List<String> sourceDatabases = backupSet.getSelectedSourceList();
        for (String s : sourceDatabases) {
            String[] arr = StringUtil.split(s, spoolManager.getDisplayName());

            // Entries that do not split into at least two parts around the display name are
            // skipped without a warning.
            if (arr.length < 2) {
                continue;
            }

            String dbName = StringUtil.lTrim(arr[1], File.separator); // the source is <server>/<database> (JSQLDumpTreeExplorer)
            if (!databaseNames.contains(dbName)) {
                msg = ObxResources.resources.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", cmdInfo.getLocale(), new Object[]{dbName});
                backupEvent.fireLogWarnEvent(msg);
                continue;
            }
            // The database's dump, spooled as <spool area>/<server>/<database>.sql (the manager logs a failed dump)
            File dump = new File(new File(spoolDir, spoolManager.getDisplayName()), dbName + ".sql");
            FileUtil.mkdirs(dump.getParentFile(), true);
            try (InputStream in = spoolManager.openStream(dbName)) {
                if (in == null) {
                    continue;
                }
                Files.copy(in, dump.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            dumps.add(dump.getPath());
        }
        return dumps;
    }

    protected void cleanSpoolArea() {
        if (!backupSet.isDeleteTempFile()) {
            return; // FileCleaner.purge (in no file): the spool area is kept
        }

        String msg = ObxResources.resources.getMessage("BS_DELETE_TEMP_FILE", cmdInfo.getLocale());
        LogEvent le = new LogEvent();
        String path = spoolDir.getAbsolutePath();
        le.message = msg;
        le.detail = path;
        le.code = -1;
        backupEvent.fireLogBackupEvent(le);
        logInfo(ObxResources.resources.getMessage("BS_GENERAL_MSG", cmdInfo.getLocale(), new Object[]{msg, path}));

        FileUtil.deleteTree(spoolDir); // FileCleaner.purgeAll (in no file): this run's dumps and older
    }
}
