/*
 * Restores a Tibero backup set in one of two ways: as plain files to a local folder, with an
 * exported recover.sql script, or into a database instance at the original or an alternate
 * location. The database route builds a TiberoFileManager and a tool manager. It then runs
 * PrepareDbStep, the file download into a fresh temp folder, PrecheckStep and RestoreDataStep in
 * that order, each behind a confirmation in debug mode. Any failure runs CleanUpInstanceStep and
 * rethrows. The file manager decides which backed-up files are restored and where each lands. A
 * process queue set up in the constructor collects tool commands and is killed in onCleanup.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoArchiveLogFile;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoBackupPaths;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoBackupSession;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoCmdLineTool;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDataFile;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoSettings2;
import com.ixdaria.cloudbacko.core.bset.tiberodb.ProcessKiller;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.core.backup.tiberodb.TiberoConstants.Type;
import com.ixdaria.obx.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.obx.core.backup.tiberodb.TiberoFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoInfo;
import com.ixdaria.obx.core.backup.tiberodb.TiberoRecoverSqlScript;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTbdsnFile;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.FilePermissionSettings;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileFilter;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;
import com.ixdaria.obx.ui.ConfirmPrompt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RestoreTiberoCmd extends ObcRestoreFileCmd {

    /**
     * Confirmation prompt, set only when TiberoSettings2.debug is on; steps and tasks check it for
     * null to decide whether to ask before running.
     */
    final ConfirmPrompt ui = TiberoSettings2.debug ? context.confirmPrompt : null;
    final TiberoRestoreState restoreLocation;

    File tempDir;
    /**
     * Built in restoreFiles for database restores and left null for local restores; shouldRestore,
     * getRestoreFile and TiberoRestoreFileSet all read it, so they work only after it is set.
     */
    TiberoFileManager tbrInfo = null;

    /**
     * Holds the permission string read from the existing tbdsn file on alternate restores; it is
     * passed to each DbRestoreTask and preferred by applyFilePermission when non-empty.
     */
    private String recoverScript = null;

    /**
     * Collects logged lines that start with "tbsql > "; writers synchronize on the list itself.
     */
    final List<String> outputLog = new LinkedList<>();

    /**
     * Choices for RestoreStep.confirmAndRun; UNKNOWN is shown as Terminate and makes the step
     * return false, which aborts the restore.
     */
    OptionItem[] yesNoOptions = {
            new OptionItem(OPTION.YES.name(), "Yes"),
            new OptionItem(OPTION.NO.name(), "No"),
            new OptionItem(OPTION.UNKNOWN.name(), "Terminate")
    };

    OptionItem[] continueOptions = {
            new OptionItem(OPTION.YES.name(), "Continue")
    };

    public RestoreTiberoCmd(CloudRestoreSet restoreSet, String slpCode2, RestoreSelectionInfo restoreLocation, CloudFileFilterHolder holder, ProfileOptions options, ReportLogger reportLogger, boolean isForce, OPTION conflictFileOpt, OPTION conflictFolderOpt, OPTION restoreAllPermissionOpt) {
        super(restoreSet, slpCode2, restoreLocation, holder, options, reportLogger, isForce, conflictFileOpt, conflictFolderOpt, restoreAllPermissionOpt);

        // Fails fast unless the selection is a Tibero restore state, since every later branch
        // reads it as one.
        if (restoreLocation instanceof TiberoRestoreState) {
            this.restoreLocation = (TiberoRestoreState)restoreLocation;
        } else {
            throw new RuntimeException("[RestoreTiberoCmd] RestoreLocation.Tibero is required.");
        }

        // Original and alternate restores rebuild a database, so the whole backup set is restored
        // rather than a selection.
        if (this.restoreLocation.isRestoreToOriginal() || this.restoreLocation.isRestoreToAlternate()) {
            context.fullRestore = true;
        }

        // initialize queue of processes to kill on cleanup
        ProcessKiller.initQueue();
    }

    //region restore file

    @Override
    public void runRestore() throws Exception {
        // The original selection and exclusions are saved here and put back in the finally block,
        // so the restore set is unchanged after the run, even on failure.
        ArrayList selectedFileSet = context.restoreSet.getSelectedFiles();
        ArrayList excludeFileSet = context.restoreSet.getExcludedFiles();

        try {
            if (this.restoreLocation.isRestoreToOriginal() || this.restoreLocation.isRestoreToAlternate()) {

                // For database restores the user's selection is replaced by a listing of the whole
                // backup root with no exclusions; per-file filtering then happens in
                // shouldRestore.
                this.restoreLocation.setSelectedPath("");

                // need to list all file under backup set
                List list = context.restoreSet.getFileFilter().listFiles(context.restoreSet.getBackupRoot(), "", "", "", "");

                // run restore for all file
                context.restoreSet.setSelectedFiles(new ArrayList(list));
                context.restoreSet.setExcludedFiles(new ArrayList());
            }

            super.runRestore();
        } finally {
            context.restoreSet.setSelectedFiles(selectedFileSet);
            context.restoreSet.setExcludedFiles(excludeFileSet);
        }
    }

    //region restore files

    protected boolean shouldRestore(TiberoInfo info) {
        // Database restores keep only types the file manager manages. Data files also need their
        // tablespace chosen, and a data file whose JSON does not parse is skipped.
        Type type = info.getType();
        if (tbrInfo.isManagedType(type)) {
            if (Type.DataFile == type) {
                // check whether tablespace is chosen
                TiberoDataFile df = TiberoDataFile.fromJson(info.getInfo());
                return df != null && this.restoreLocation.isTablespaceChosen(df.getTablespaceId());
            } else {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void restoreFiles(RestoreJobListUtil jobList) throws Exception {
        TiberoDatabase src = restoreLocation.getDatabase();

        // Local restore runs the plain file restore first. If the database path was included and
        // the backup carries database info, a recover.sql with all statements is then written into
        // the directory RestoreFileTask resolves for the database path.
        if (this.restoreLocation.isRestoreToLocal()) {
            // restore to local
            super.restoreFiles(jobList);

            // output recovery script
            if (src != null && context.restoreSet.isPathIncluded(TiberoBackupPaths.getDatabasePath())) {
                File restoreDir = RestoreFileTask.resolveRestoreDir(
                        TiberoBackupPaths.getDatabasePath(),
                        context.targetPath,
                        this.restoreLocation.getTargetPath());
                File outputScript = new File(restoreDir, "recover.sql");
                TiberoRecoverSqlScript script = src.getRecoverScript();

                // prepare useful commands only
                script.export(outputScript, null, TiberoRecoverSqlScript.ExportType.ALL);
            }

        } else {
            // Without database info there is nothing to rebuild, so the database branch returns
            // without restoring anything.
            if (src == null) {
                return;
            }
            if (!this.restoreLocation.isRestoreToOriginal() && !this.restoreLocation.isRestoreToAlternate()) {
                throw new RuntimeException("[RestoreTiberoCmd.restoreFiles] Unknown restore type.");
            }

            // create temp working folder
            tempDir = this.context.restoreSet.getTempDir();
            // The temp folder is wiped and recreated so that files from an earlier run cannot be
            // picked up; it is deleted again in the finally block.
            if (FileUtil.exists(tempDir)) {
                FileUtil.deleteTree(tempDir);
            }
            FileUtil.mkdirs(tempDir);

            // create target database manager
            TiberoFileManagerBuilder builder;
            if (this.restoreLocation.isRestoreToAlternate()) {
                builder = this.restoreLocation.getAlternateConfig();
            } else {
                builder = this.restoreLocation.getOriginalConfig();
            }
            // The third argument is true only in debug mode, when the prompt exists.
            this.tbrInfo = new TiberoFileManager(builder, this.restoreLocation.isRestoreToAlternate(), ui != null);

            // read tbdsn file permission for DB restore
            if (this.restoreLocation.isRestoreToAlternate()) {
                // On alternate restores the current tbdsn file's permissions are captured before
                // any step can move or replace it.
                File tbdsn = TiberoTbdsnFile.resolveFile(tbrInfo);
                if (FileUtil.exists(tbdsn)) {
                    recoverScript = new FilePermissionInfo(tbdsn).getFilePermission();
                }
            }

            // initialize command manager
            TiberoCmdLineTool.TbrManager cmd = TiberoCmdLineTool.TbrManager.getInstance(tempDir, tbrInfo.getTbHome(), tbrInfo.getSid());

            // check compatibility
            try {
                // The tool version of the target home is compared with the version stored in the
                // backup; a null or empty value is shown as Unknown in the error.
                String current = cmd.getLicenseInfo().getVersion();
                String backup = src.getLicense().getVersion();
                if (!VersionUtil.isCompatible(current, backup)) {
                    String message = ObcRes.resources.getMessage("ORA_DB_VERSION_NOT_MATCH") +
                                        " (" +
                                        ObcRes.resources.getMessage("VERSION_DETECTED") + "=" + ((current == null || "".equals(current)) ? "Unknown" : current) +
                                        ", " +
                                        ObcRes.resources.getMessage("COMPATIBLE_VERSION") + "=" + ((backup == null || "".equals(backup)) ? "Unknown" : backup) +
                                        ")";
                    throw new Exception(message);
                }

                // start restore
                this.logInfo(ObcRes.resources.getMessage("ORA_RESTORE_ORIGINAL_START", tbrInfo.getSid()));

                // prepare restore
                PrepareDbStep prepare = new PrepareDbStep(this, cmd, tbrInfo);
                // Each step runs only if the command was not cancelled. A cancel or a false result
                // throws InterruptedException, which the catch below handles like any other
                // failure.
                try {
                    if (this.isCancelled() || !prepare.confirmAndRun()) {
                        throw new InterruptedException();
                    }

                    // download/copy recover data files + scripts
                    super.restoreFiles(jobList);

                    // pre-check before start operations
                    RestoreStep precheck = new PrecheckStep(this, tbrInfo);
                    if (this.isCancelled() || !precheck.confirmAndRun()) {
                        throw new InterruptedException();
                    }

                    // execute restore commands
                    File cfile = tbrInfo.getLastFile();
                    // The control file is taken from the last file the manager prepared during the
                    // download; if there is none, the step gets a null control file.
                    RestoreStep exec = new RestoreDataStep(
                            this,
                            cmd,
                            tbrInfo,
                            cfile != null ? new TiberoControlFile(cfile.getCanonicalPath()) : null,
                            src.getRecoverScript(),
                            this.restoreLocation.getRecoverOptions());
                    if (this.isCancelled() || !exec.confirmAndRun()) {
                        throw new InterruptedException();
                    }

                    // remove backup files: do not raise error
                    for (File bf : tbrInfo.getCopies(true).values()) {
                        // Only after all steps succeed are the copies flagged true removed; delete
                        // errors are ignored so that a stray file cannot fail a finished restore.
                        try {
                            logHidden("Remove backup file '" + bf.getCanonicalPath() + "'");
                            FileUtil.delete(bf);
                        } catch (Throwable e) {
                            // do nothing
                        }
                    }
                } catch (Throwable t) {
                    // clean up instance and restore original files on error
                    new CleanUpInstanceStep(this, cmd, tbrInfo, prepare != null && prepare.dbInstalled).confirmAndRun();
                    // Rethrown only after cleanup has run, told whether prepare installed a
                    // database; if cleanup itself throws, that exception propagates instead.
                    throw t;
                }
            } finally {
                // shutdown connected instance
                cmd.close();

                // delete temp folder
                if (FileUtil.exists(tempDir)) {
                    // The tool manager is closed and the temp folder removed on success and
                    // failure alike.
                    FileUtil.deleteTree(tempDir);
                }
            }
        }
    }

    @Override
    protected String getFileRestorePath(BackupFileMetadata file) {
        // Any call through this override throws; getRestoreFile calls super.getFileRestorePath for
        // local restores to bypass it.
        throw new RuntimeException("[RestoreTiberoCmd.getFileRestorePath] Operation not support");
    }

    @Override
    protected FileRestorer getRestoreFile(BackupFile file, boolean isCopied) throws IOException {
        // Local restores keep the standard path. Database restores map managed types to the path
        // the file manager prepares, and anything else lands in the temp folder under its own
        // name; for example, a backup path ending in x.log becomes tempDir/x.log.
        if (this.restoreLocation.isRestoreToLocal()) {
            return super.createFileRestorer(file, super.getFileRestorePath(file), isCopied);
        } else {
            File restoreFile = null;
            TiberoInfo info = new TiberoInfo(TiberoBackupSession.getExtType(file));
            Type type = info.getType();
            if (tbrInfo.isManagedType(type)) {
                TiberoFile tbrFile = null;

                // workaround for archivelog filename
                if (Type.ArchiveLogFile == type) {
                    // Archive logs pass their switch log time to updateMaxSequence before being
                    // placed; if their JSON does not parse, the generic parse below is tried.
                    TiberoArchiveLogFile archive = TiberoArchiveLogFile.fromJson(info.getInfo());
                    if (archive != null) {
                        tbrInfo.updateMaxSequence(archive.getSwitchLogTime());
                        tbrFile = archive;
                    }
                }

                if (tbrFile == null) {
                    tbrFile = TiberoFile.fromJson(info.getInfo(), type);
                }

                if (tbrFile != null) {
                    restoreFile = tbrInfo.prepareFile(type, tbrFile, tempDir);
                }
            }

            if (restoreFile == null) {
                restoreFile = new File(tempDir, FileUtil.getName(file.getCanonicalPath()));
            }
            return super.createFileRestorer(file, restoreFile.getAbsolutePath(), isCopied);
        }
    }

    @Override
    protected RestoreFileTask createRestoreFile(DownloadFileSet src2, File targetf, String targetPath, BlockDB remoteDb, BlockDB localDb) {
        // Every downloaded file goes through DbRestoreTask with the captured permission string;
        // createDownloadFile delegates here as well.
        return new DbRestoreTask(context, src2, targetf, targetPath, remoteDb, localDb, recoverScript);
    }

    //endregion restore files

    @Override
    protected void processBackupFile(FileRestoreSession session, BackupFile file, boolean isRestored) throws Exception {
        // restore using standard method for restore to local
        if (this.restoreLocation.isRestoreToLocal()) {
            // For database restores the base per-file processing is skipped entirely, and nothing
            // is done for the file here.
            super.processBackupFile(session, file, isRestored);
        }
    }

    @Override
    protected void restoreFileIfWanted(FileRestoreSession session, BackupFile file) throws Exception {
        // Database restores drop the files that shouldRestore rejects before the base class sees
        // them.
        if (!this.restoreLocation.isRestoreToLocal()) {
            // skip incorrect files
            TiberoInfo info = new TiberoInfo(TiberoBackupSession.getExtType(file));
            if (!shouldRestore(info)) {
                return;
            }
        }

        super.restoreFileIfWanted(session, file);
    }

    //endregion restore file

    //region recover file permission

    private void applyFilePermission(String backupPath, String guid) throws Exception {
        // use default file permission if recover script is missing
        String permissionStr;
        // The permission string from the tbdsn file wins, and a null or empty one falls back to
        // guid; the same backup path is given as both source and target.
        if (recoverScript != null && !"".equals(recoverScript)) {
            permissionStr = recoverScript;
        } else {
            permissionStr = guid;
        }

        FilePermissionSettings filePermissionRestorer = FilePermissionSettings.create(
                this.context.getProfile(),
                this.context.restoreSet,
                backupPath,
                backupPath,
                permissionStr);

        // A null settings object is reported as an error instead of skipping permissions silently.
        if (filePermissionRestorer == null) {
            throw new Exception("'FilePermission' instance is NULL");
        }

        filePermissionRestorer.apply(this.context, true, (byte) 2);
    }

    //endregion recover file permission

    //region log

    private void logInfo(String msg) {
        this.log(msg, true);
    }

    /**
     * Messages always go to the logger at info level; toConsole also shows them, and in debug mode
     * they are echoed to standard output.
     */
    private void log(String msg, boolean toConsole) {
        context.logger.info(msg);
        if (toConsole) {
            context.logger.showMessage(msg, "", -1);
        }

        // save db output
        if (msg != null && msg.startsWith("tbsql > ")) {
            // Lines from tbsql are kept in outputLog; the lock guards concurrent writers.
            synchronized (outputLog) {
                outputLog.add(msg);
            }
        }

        if (TiberoSettings2.debug) {
            System.out.println("[INFO] - " + msg);
        }
    }

    private void logWarn(String msg) {
        context.logger.warn(msg);
        if (TiberoSettings2.debug) {
            System.out.println("[WARN] - " + msg);
        }
    }

    /**
     * Debug-level log used by the steps for file deletions and recoveries, so these do not appear
     * at info level.
     */
    final void logHidden(String msg) {
        context.logger.debug(msg);
        if (TiberoSettings2.debug) {
            System.out.println("[HIDE] - " + msg);
        }
    }

    //endregion log

    @Override
    protected void onCleanup() {
        // After the base cleanup, the processes that ToolCommandTask queued for killing are
        // killed.
        super.onCleanup();

        // kill pending processes
        ProcessKiller.killPending();
    }

    @Override
    protected RestoreFileFilter newFileFilter() {
        // Database restores filter through TiberoRestoreFileSet, which throws until tbrInfo is
        // set.
        if (this.restoreLocation.isRestoreToLocal()) {
            return super.newFileFilter();
        } else {
            return new TiberoRestoreFileSet(this, context);
        }
    }

    @Override
    protected FileRestorer createDownloadFile(DownloadFileSet src, File targetf, String targetPath, BlockDB remoteDb, BlockDB localDb) {
        return createRestoreFile(src, targetf, targetPath, remoteDb, localDb);
    }
}
