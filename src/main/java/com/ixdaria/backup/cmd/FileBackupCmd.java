/*
 * Runs a file-type backup to one destination. It checks the environment, builds the cloud request
 * generator, lists the source paths and streams them through a hot upload into a change file that
 * feeds the generator on its own thread. Start, end and report messages are logged at levels set
 * by the backup type and the outcome. When the application manager is a CachedLocalBackupMgr it is
 * kept as snapshotManager, which changes the generator constructor, the upload context and the
 * listener wiring. The first destination creates a temporary database and stores it in the
 * coordinator, and later destinations take it from there.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.adt.IRequestConstant;
import com.ixdaria.afc.cloud.ChangeListener2;
import com.ixdaria.afc.cloud.CloudErrorCodeException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.SynologyUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cbs.EnableStatusUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cbs.BackupOptions;
import com.ixdaria.cbs.BackupSetEventAdapter;
import com.ixdaria.cbs.CommandStatus;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManager;
import com.ixdaria.cloudbacko.core.backup.file.BackupSrcShortCutManagerWindows;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.BackupFileCmd;
import com.ixdaria.obx.core.action.backup.file.FileErrorHandler;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.file.CachedLocalBackupMgr;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadFileLister;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.ClientHostQuotaExceededException;
import com.ixdaria.obx.core.profile.BackupSetHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.rpt.AbstractReport;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.List;

/**
 *
 * Backup class create file handler, task runner and task requester for work on file backup.
 *
 */
public class FileBackupCmd extends BackupFileCmd {
	/**
	 * Set only when the application manager is a CachedLocalBackupMgr. When non-null it selects
	 * the snapshot form of the generator, the HotUploadFileLister context and the cloud listener
	 * hookup.
	 */
	protected CachedLocalBackupMgr snapshotManager = null;

	/** Whether the files' permissions go up with them: off when the set does not upload permissions (listBackupFiles). */
	protected boolean fileUploadAllowed = true;

	/** The change file the hot upload writes into, feeding the request generator (the 008 base's uploadTask, made by createChangeFile). */
	protected BackupSetChangeFile changeFile = null;

    /**
     * Forwards info messages from the snapshot manager's cloud dispatcher into this command's
     * backup event. The other callbacks keep the CloudListener defaults.
     */
    private ChangeListener2 listener2 = new CloudListener() {
        @Override
        public void doInfo(LogMessage2 info) {

            // A null info object or a null message is dropped without logging.
            Object msgObj = info == null ? null : info.getMessage();
            if (msgObj == null) {
                return;
            }

            String msg = msgObj.toString();
            // Each message is sent twice: once as a backup log entry with code -1 and an empty
            // detail, and once as an info log line.
            LogEvent le = new LogEvent();
            le.message = msg;
            le.detail = "";
            le.code = -1;
            backupEvent.fireLogBackupEvent(le);
            backupEvent.fireLogInfoEvent(msg);
        }
    };

    public FileBackupCmd(BackupSet backupSet, String jobname, String extraInfo, BackupSetEvent eventSource, String backupTypeLabel, BackupCmd backupReq, AbstractDestination dest) {
        super(backupSet.getProjectInfo(), backupSet, jobname, extraInfo, eventSource, backupTypeLabel, backupReq, dest);
    }

    /**
     * Sets the backup type to newBackupType. When asked, it first logs a localized message naming
     * the old and new types with the invalid-data reason. The message is built before the
     * assignment so that it still shows the old type.
     */
    protected void validateWorkingDir(String newBackupType, boolean printMsgAfterBackupTypeChanged) {
        if (printMsgAfterBackupTypeChanged) {
            // Print message what we are going to do
            String msg = ObxResources.resources.getMessage(
                    "MSG_WITH_REASON",
                    cmdInfo.getLocale(),
                    new Object[]{
                            ObxResources.resources.getMessage("DB_CHANGE_BACKUP_TYPE",
                                    cmdInfo.getLocale(),
                                    new Object[]{
                                            this.backupType,
                                            newBackupType}),
                            ObcRes.resources.getMessage("BD_INVALID", cmdInfo.getLocale())});

            backupEvent.fireLogInfoEvent(msg);
        }
        this.backupType = newBackupType;
    }

    // validateBackupEnvironment -> built preprocess (the pre-backup check the built prepareContext runs; CheckOption -> LocationOption at that slot)
    @Override
    protected boolean preprocess(boolean keysLoaded, LocationOption backupFile) {
        // Open direct is checked only when the set both supports it and has it on. A missing user
        // profile then throws, a profile without open direct stops the run, and so does an invalid
        // verifier result for the set type. Each stop logs to all destinations and returns false,
        // so the base preprocess runs only when every check passes.
        if (backupSet.isApplicationSupportOpenDirect() && backupSet.isOpenDirectEnabled()) {
            UserProfile usrProfile = ((ProjectInfo) cmdInfo).getUserProfile();
            if (usrProfile == null) {
                throw new RuntimeException("[BackupFileCmd.checkRunBackup] UserProfile cannot be NULL.");
            }

            if (usrProfile.isOpenDirectEnabled()) {
                Verifier verifiedResult = OpenDirectVerifierFactory.getVerifier(backupSet.getType());

                if (!verifiedResult.isValid()) {
                    backupEvent.fireLogAllDestinationErrorEvent(verifiedResult.formatSummary(true));
                    return false;
                }
            } else {
                // The set's open direct is on but the user's is off, so the module is reported as
                // not enabled.
                backupEvent.fireLogAllDestinationErrorEvent(ObcRes.resources.getMessage("BS_MODULE_NOT_ENABLED", BackupSetNames.getDisplayName(backupSet, true)));
                return false;
            }
        }

        // Only manual jobs check full disk access. A failure stops the run, and the log line adds
        // a hint to grant the permission again.
        if (IRequestConstant.BackupJobMode.MANUAL == getBackupJobMode()) {
            try {
                ((ProjectInfo) cmdInfo).checkFullDiskAccess();
            } catch (Exception e) {
                backupEvent.fireLogAllDestinationErrorEvent(ObcRes.resources.getMessage("MAC_NO_FULL_DISK_ACCESS_BACKUP_STOP") + " Privilege might lost during upgrade. Please open client application and grant permission again following instructions.");
                return false;
            }
        }

        return super.preprocess(keysLoaded, backupFile);
    }

    /**
     * Both forms pass the coordinator's full-backup flag. The snapshot form also takes
     * snapshotManager and an extra null, so snapshotManager must already be set for that form to
     * be chosen.
     */
    @Override
    protected void createRequestGenerator() {
        if (snapshotManager != null) {
            requestGenerator = new CloudRequestGenerator(cmdInfo, backupEvent, backupSet, backupJobName, null, backupMode, backupOptions, snapshotManager, statsTracker, tempFolderPath, chunkBufferCount, null, coordinator.isFullBackup(), this);
        } else {
            requestGenerator = new CloudRequestGenerator(cmdInfo, backupEvent, backupSet, backupJobName, null, backupMode, backupOptions, statsTracker, tempFolderPath, chunkBufferCount, coordinator.isFullBackup(), this);
        }
    }

    /**
     * Picks the start message from three cases. CDP jobs always log here, and database set types
     * add the backup type. Scheduled and manual jobs use the base message unless the set type is
     * one of the five listed database types. Example: a scheduled FILE set goes to super, and a
     * scheduled Microsoft SQL Server set logs BACKUP_START_SCHEDULE_DB_DEST.
     */
    @Override
    protected void logStartBackupMsg() {
        String msg;
        String category;

        String backupSetType = backupSet.getType();

        // Database backup set types
        boolean isDb = "Lotus Domino".equals(backupSetType) ||
                "Microsoft Exchange Server".equals(backupSetType) ||
                "Microsoft SQL Server".equals(backupSetType) ||
                "Oracle Database Server".equals(backupSetType) ||
                "Tibero Database Server".equals(backupSetType);

        // CDP is tested before scheduledBackup, so a scheduled CDP job still gets a CDP message.
        if ("CDP".equals(backupType)) {
            if (isDb) {
                msg = ObxResources.resources.getMessage(
                        "BACKUP_START_CDP_DB_DEST",
                        cmdInfo.getLocale(),
                        new Object[]{backupSet.getName(),
                                backupSet.getID(),
                                destination.getName(),
                                destination.getID(),
                                backupType});
            } else {
                msg = ObxResources.resources.getMessage(
                        "BACKUP_START_CDP_FILE_DEST",
                        cmdInfo.getLocale(),
                        new Object[]{backupSet.getName(),
                                backupSet.getID(),
                                destination.getName(),
                                destination.getID()});
            }
            // CDP and scheduled messages go to the Services category; the manual database message
            // goes to Backup.
            category = "Services";
        } else if (scheduledBackup) {
            if (!isDb) {
                super.logStartBackupMsg();
                return;
            }
            msg = ObxResources.resources.getMessage(
                    "BACKUP_START_SCHEDULE_DB_DEST",
                    cmdInfo.getLocale(),
                    new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupType});
            category = "Services";
        } else {
            if (!isDb) {
                super.logStartBackupMsg();
                return;
            }
            msg = ObxResources.resources.getMessage(
                    "BACKUP_START_MANUAL_DB_DEST",
                    cmdInfo.getLocale(),
                    new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), backupMode, EnableStatusUtil.toEnabledString(backupSet.isRetentionPolicyEnabled()), backupType});
            category = "Backup";
        }
        cmdInfo.getEventContext().logInfo("BackupFileCmd.logStartBackupMsg", category, msg);
    }

    /**
     * Only CDP jobs log here, at a level that follows the report status: info when completed,
     * error with the error count when completed with error, and warning for any other status.
     * Other backup types use the base message for every status.
     */
    @Override
    protected void logEndBackupMsg() {
        String msg;
        AbstractReport.Status status = getReport().status;

        if (AbstractReport.Status.COMPLETED == status) {
            if ("CDP".equals(backupType)) {
                msg = ObxResources.resources.getMessage("BACKUP_END_CDP_DEST_SUCCESSFUL",
                        cmdInfo.getLocale(),
                        new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()});

                cmdInfo.getEventContext().logInfo("BackupFileCmd.logEndBackupMsg", "Services", msg);
            } else {
                super.logEndBackupMsg();
            }
        } else if (AbstractReport.Status.COMPLETED_WITH_ERROR == status) {
            if ("CDP".equals(backupType)) {
                msg = ObxResources.resources.getMessage("BACKUP_END_CDP_DEST_WITH_ERROR",
                        cmdInfo.getLocale(),
                        new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID(), getReport().getErrorCount()});

                cmdInfo.getEventContext().logError("BackupFileCmd.logEndBackupMsg", "Services", msg);
            } else {
                super.logEndBackupMsg();
            }
        } else {
            if ("CDP".equals(backupType)) {
                msg = ObxResources.resources.getMessage("BACKUP_END_CDP_DEST_WITH_WARNING",
                        cmdInfo.getLocale(),
                        new Object[]{backupSet.getName(), backupSet.getID(), destination.getName(), destination.getID()});

                cmdInfo.getEventContext().logWarn("BackupFileCmd.logEndBackupMsg", "Services", msg);
            } else {
                super.logEndBackupMsg();
            }
        }
    }

    /**
     * Resolves the shortcut sources of a file backup set.
     *
     * @return false if the backup source shortcut paths could not be resolved<br>
     * true otherwise
     * @throws VSSDatabaseException in case of error
     */
    @Override
    protected boolean shouldSaveSourceKeys() throws VSSDatabaseException {
        // Only Windows FILE sets whose settings hold a special shortcut source do work here; every
        // other set returns true. Any Throwable while resolving is logged as a shortcut resolution
        // failure and returns false.
        if (SystemInfo.isWindows && "FILE".equals(backupSet.getType())) {
            try {
                FileSettings fileSettings = (FileSettings)backupSet.getApplicationSettings();
                if (BackupSrcShortCutManager.isSpecialSource(fileSettings)) {
                    boolean sourceChanged = false;
                    List<SelectedSource> keysBeforeUpdate = backupSet.getSelectedSourceKeyList();
                    // Keys are read before and after the shortcut update so the two lists can be
                    // compared. The returned list holds the newly added source paths.
                    ArrayList<String> addedSrc = BackupSrcShortCutManagerWindows.updateSelectedShortcuts(fileSettings, (BackupSet)backupSet, true);
                    List<SelectedSource> keysAfterUpdate = backupSet.getSelectedSourceKeyList();

                    // The sources changed if any key was added or removed
                    if (keysBeforeUpdate.size() == keysAfterUpdate.size()) {
                        for (SelectedSource ps : keysAfterUpdate) {
                            if (!keysBeforeUpdate.remove(ps)) {
                                sourceChanged = true;
                                break;
                            }
                        }
                    } else {
                        sourceChanged = true;
                    }

                    // Copy the updated source keys to the matching backup set of the user profile
                    UserProfile userProfile = ((ProjectInfo)cmdInfo).getUserProfile();
                    // Copies the updated keys into the profile's set with the same ID, so the
                    // profile in memory agrees with backupSet whether or not anything changed.
                    List backupSetList = userProfile.getBackupSetList();
                    for (BackupSet bs : (List<BackupSet>)backupSetList) {
                        // find the matching backup set
                        if (bs.getID().equals(backupSet.getID())) {
                            bs.setSelectedSourceKeyList(backupSet.getSelectedSourceKeyList());
                            break;
                        }
                    }
                    userProfile.setBackupSetList(backupSetList);

                    // Settings are written only when the keys changed, so an unchanged run makes
                    // no write.
                    if (sourceChanged) {
                        userProfile.writeBackupSetSettings(cmdInfo, backupSet.getID(),
                                false,
                                false,
                                false,
                                false,
                                true,
                                false,
                                false,
                                false,
                                false,
                                false);
                    }

                    // Each newly added shortcut path is selected as a source after the profile has
                    // been updated.
                    for (String src : addedSrc) {
                        BackupSetHandler.selectSource(backupSet, new FilePathWrapper(src));
                    }
                    return true;
                }
                return true;
            } catch (Throwable e) {
                String errMsg = ObxResources.resources.getMessage("FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH", cmdInfo.getLocale(), new Object[]{e.getMessage()});
                backupEvent.fireLogErrorEvent(errMsg);
                return false;
            }
        }
        return true;
    }

    /**
     * Sets up the shadow copy and hands it to the snapshot manager.
     *
     * @throws Exception if the shadow copy cannot be set up
     */
    // setupShadowCopy -> built initPluginAttributes (the first destination's shadow copy set-up, then shared)
    @Override
    protected void initPluginAttributes() throws Exception {
        // The base sets up shadowCopy first, and only then can it be handed on. If either the
        // shadow copy or the snapshot manager is null, nothing is passed.
        super.initPluginAttributes();
        if ((shadowCopy != null) && (snapshotManager != null)) {
            snapshotManager.setShadowCopy(shadowCopy);
        }
    }

    /**
     * Returns the whole sorted source list, including sources skipped as missing. Along the way it
     * warns about missing or unreadable sources and may clear fileUploadAllowed. The loop ends
     * early once the command is stopped.
     */
    protected List<String> listBackupFiles() throws Exception {
        boolean readPermissionCheckNeeded = false;
        // Read permission is checked on Synology version 7 or later
        if (SystemInfo.isNas && SynologyUtil.IS_SUPPORTED) {
            int majVer = Integer.parseInt(SynologyUtil.DSM_MAJOR_VERSION);
            if (majVer >= 7) {
                readPermissionCheckNeeded = true;
            }
        }

        List<String> backupPaths = getSourceList(backupSet);

        // Sort the paths so that higher level directories come first
        Collections.sort(backupPaths);

        // isStopped is checked before each path, so a stop leaves the remaining paths unchecked.
        for (int i = 0; i < backupPaths.size() && !isStopped(); i++) {
            String scanPath = backupPaths.get(i);
            File f = new File(scanPath);
            // Use shadow copy directory if it is created
            File srcDir;
            if ((shadowCopy != null) &&
                    shadowCopy.IsSnapShotCreated()) {

                // With a created snapshot, existence is checked on the shadow path, and a
                // drive-root source gets a single-backslash child.
                String snapScanPath = shadowCopy.VolumeToShadowPath(scanPath);

                // Drive root such as D:\
                if (scanPath.endsWith(":\\")) {
                    srcDir = new File(snapScanPath, "\\");
                } else {
                    srcDir = new File(snapScanPath);
                }

                // A path of exactly two backslashes, or a UNC server path, counts as existing
                // without calling isValidPath.
                boolean srcDirExist = snapScanPath.equals("\\\\")
                        || FileUtil.isUNCServerPath(snapScanPath)
                        || isValidPath(srcDir);

                // Source doesn't exist. Skip it.
                if (!srcDirExist) {
                    String originalPath = scanPath;
                    // When the original path exists too and differs from the shadow path, the
                    // warning shows both as original -> shadow.
                    if (isValidPath(f) && (!scanPath.equals(srcDir.getPath()))) {
                        // Both original source and shadow copy path exist but they are different
                        originalPath = scanPath + " -> " + srcDir.getPath();
                    }

                    String msg = ObxResources.resources.getMessage(
                            "BS_FILE_DOES_NOT_EXIST",
                            cmdInfo.getLocale(),
                            new Object[]{originalPath});

                    backupEvent.fireLogWarnEvent(msg);
                    continue;
                }
            } else {
                String filePath = scanPath;
                srcDir = new File(filePath);

                boolean srcDirExist = filePath.equals("\\\\")
                        || FileUtil.isUNCServerPath(filePath)
                        || isValidPath(srcDir);

                // Source doesn't exist. Skip it.
                if (!srcDirExist) {
                    String msg = ObxResources.resources.getMessage("BS_FILE_DOES_NOT_EXIST", cmdInfo.getLocale(), new Object[]{srcDir.getPath()});
                    backupEvent.fireLogWarnEvent(msg);
                    continue;
                }
            }

            // Check read permission in case of Synology NAS
            if (readPermissionCheckNeeded && !f.canRead()) {
                String msg = ObxResources.resources.getMessage(
                        "SYN_BACKUP_NO_PERMISSION_MSG",
                        cmdInfo.getLocale(),
                        new Object[]{srcDir.getPath()});

                backupEvent.fireLogWarnEvent(msg);
            } else if (!SystemInfo.skipUploadPermissionCheck && !backupSet.isUploadPermission()) {
                // Reached only for sources that pass the read check. Once cleared, the flag stays
                // false for the rest of the run and is passed to the lister and the change file.
                fileUploadAllowed = false;
            }
        }

        return backupPaths;
    }

    /** A source path that exists (listBackupFiles skips the others with a warning). */
    protected boolean isValidPath(File path) {
        return FileUtil.exists(path);
    }

    /**
     * The built base's upload step (BackupSetCmd.uploadBackupFiles) runs this family's upload
     * hook; the subclasses override uploadFiles and call it through super.
     */
    @Override
    @SneakyThrows
    protected void uploadBackupFiles() {
        // SneakyThrows lets the checked exceptions of uploadFiles leave an override that declares
        // none.
        uploadFiles();
    }

    /**
     * Registers a FileErrorHandler for the length of the upload and removes it in finally. Any
     * Throwable from listing, context creation or the pipeline is logged as an error event and is
     * not rethrown, so callers see a normal return.
     */
    protected void uploadFiles() throws Exception {
        if (isStopped()) {
            return;
        }

        FileErrorHandler permissionListener = new FileErrorHandler(this);
        eventSource.addListener(permissionListener);
        try {
            // Listing runs before the context and the change file are made, so fileUploadAllowed
            // is settled when they read it.
            List<String> filePackageList = listBackupFiles();
            UploadContext uploadTask = createHotUploadContext();

            runUploadPipeline(uploadTask, filePackageList);

            System.gc();
            System.gc();
            System.gc();
            System.runFinalization();
        } catch (Throwable e) {
            String msg = "[BackupFileCmd.uploadBackupFiles][" + e.getClass().getName() + "] Error=" + DebugLog.getExceptionDetail(e, true);
            backupEvent.fireErrorEvent(msg);
            e.printStackTrace();
        } finally {
            eventSource.removeListener(permissionListener);
        }
    }

    /**
     * Uploads the listed sources (the 008 CDPFileBackupCmd override and 010 BackupSetCmd2.uploadFiles give the
     * form): the request generator's change table is made in the temporary database (010 prepareRemoteData's
     * createBdb step), the generator runs in its own thread while the hot upload feeds it, then the change file is
     * closed, which asks the generator to finish, and its thread is waited for.
     */
    protected void runUploadPipeline(UploadContext source, List<String> sources) throws Exception {
        // The change table is set up in the temporary store before the generator thread starts.
        requestGenerator.initChangeTable(getTempStore(), false);
        HotUploadTask scanner = createHotUploadScanner(source);
        // A daemon thread, named with this command's hash code, that runs at the same time as the
        // hot upload below. Being a daemon, it does not keep the JVM from exiting.
        Thread requestThread = new Thread(requestGenerator, "RequestGenerator@" + hashCode());
        requestThread.setDaemon(true);
        requestThread.start();
        try {
            runHotUpload(scanner, sources);
        } finally {
            // Closing the change file in finally asks the generator to finish even when the upload
            // throws. On the normal path this close is what lets join return.
            changeFile.close();
        }
        // Statistics are reported only after the generator thread has ended, together with rbdb.
        requestThread.join();
        requestGenerator.reportStatistics(createReportHook(), rbdb); // 010 BackupSetCmd2.uploadFiles: setStoreReport(getUploadResult()) once the generator ends
    }

    /**
     * The base hot-upload run over the listed sources (BackupPveCmd runs it through super for a plain set): the built
     * HotUploadTask.upload, the callers' runHotUpload step, in this family's temporary database.
     */
    @Override
    protected void runHotUpload(HotUploadTask scanner, List<String> sources) throws Exception {
        // A stopped command uploads nothing. Otherwise the scanner walks the sources in the same
        // temporary store that holds the change table.
        if (isStopped()) {
            return;
        }
        scanner.upload(backupSet, sources, getTempStore());
    }

    /**
     * The hot upload that walks the lister's sources into the change file of the destination's index, which feeds the
     * request generator (cbs.BackupCloudFileCmd makes the same pair over its cloud source).
     */
    @Override
    protected HotUploadTask createHotUploadScanner(UploadContext context) throws CloudException {
        // The change file is stored in the field so runUploadPipeline can close it. It takes
        // requestGenerator and the current fileUploadAllowed, so the generator must exist and the
        // listing must have run first.
        changeFile = new BackupSetChangeFile(cmdInfo, backupSet, rbdb, new BackupSetEventAdapter(backupEvent), fileUploadAllowed, requestGenerator, tempFolderPath);
        return new HotUploadTask(cmdInfo, changeFile, context, backupEvent);
    }

    @Override
    protected UploadContext createHotUploadContext() {
        UploadContext uploadTask;
        // With a snapshot manager the lister reads through it; otherwise the base context is used.
        if (snapshotManager != null) {
            uploadTask = new HotUploadFileLister(cmdInfo, snapshotManager, backupSet, backupEvent, fileUploadAllowed, tempFolderPath);
        } else {
            uploadTask = super.createHotUploadContext();
        }
        return uploadTask;
    }

    // validateCloudFileSource -> built createApplicationManager (first destination: makes the application manager, then the temp DB)
    @Override
    protected void createApplicationManager() throws Exception {
        // After the base makes the manager, a CachedLocalBackupMgr becomes snapshotManager and
        // gets the forwarding listener.
        super.createApplicationManager();
        if (applicationManager instanceof CachedLocalBackupMgr) {
            snapshotManager = (CachedLocalBackupMgr)applicationManager;

            addSnapshotListener();
        }

        if (tempDatabase == null) {
            // The temporary database file is created under the temp folder only if none is set. It
            // is stored in the coordinator so later destinations reuse it through
            // shareApplicationManager.
            File tmp = new File(tempFolderPath, "BasicManagersqlite.tmp");
            tempDatabase = TempDatabase.create(tmp);
            coordinator.setTempDb(tempDatabase);
        }
    }

    // loadSourceKeys -> built shareApplicationManager (later destinations: the shared application manager and temp DB)
    @Override
    protected void shareApplicationManager() throws Exception {
        super.shareApplicationManager();
        if (applicationManager instanceof CachedLocalBackupMgr) {
            snapshotManager = (CachedLocalBackupMgr)applicationManager;
        }

        // Later destinations take the coordinator's temporary database instead of creating one.
        tempDatabase = coordinator.getTempDb();
    }

    /**
     * The snapshot listener is removed even when the base cleanup throws. The temporary database
     * is closed and cleared only when the base cleanup returns normally.
     */
    @Override
    protected void cleanupBackupFiles() throws IOException {
        try {
            super.cleanupBackupFiles();
        } finally {
            removeSnapshotListener();
        }

        // Setting the field to null after closeAll means a second cleanup does not close the
        // database again.
        if (tempDatabase != null) {
            tempDatabase.closeAll();
            tempDatabase = null;
        }
    }

    @Override
    protected TempDatabase getTempStore() {
        return tempDatabase;
    }

    protected void addSnapshotListener() {
        if (snapshotManager != null) {
            // getListener returns listener2, which is a CloudListener, so the cast holds. Add and
            // remove pass the same instance, so the removal matches the earlier add.
            snapshotManager.getCloudMgr().getEventDispatcher().addListener((CloudListener) getListener());
        }
    }

    protected void removeSnapshotListener() {
        if (snapshotManager != null) {
            snapshotManager.getCloudMgr().getEventDispatcher().removeListener((CloudListener) getListener());
        }
    }

    public EventListener getListener() {
        return listener2;
    }

    /**
     * A CloudErrorCodeException from the base start log becomes a CloudException carrying the
     * quota-exceeded message and the set's display name. Other exceptions pass through unchanged.
     */
    @Override
    protected void sendBackupStartLog(boolean incrementBackupFailureCount) throws CloudException, BackupException, ClientHostQuotaExceededException {
        try {
            super.sendBackupStartLog(incrementBackupFailureCount);
        } catch (CloudErrorCodeException e) {
            throw new CloudException(ObcRes.resources.getMessage("BS_QUOTA_EXCEEDED") + " " + "(" + BackupSetNames.getDisplayName(backupSet, true) + ")");
        }
    }

    // logReport(ReportState) -> built writeReport(CommandStatus) (the overall status line, logged at the level of the status)
    @Override
    protected void writeReport(CommandStatus reportState) {
        // Always logs the report first as a backup log entry with code 100, then chooses a level.
        // Completed logs info, and completed or interrupted with error logs an error. A CDP stop
        // by the user logs info, and everything else logs a warning. Example: a user stop logs
        // info for a CDP job but a warning for a FILE job.
        String reportMsg = reportState.getLocalizedMessage();

        LogEvent le = new LogEvent();
        le.message = reportMsg;
        le.detail = "";
        le.code = 100;
        backupEvent.fireLogBackupEvent(le);
        if (reportState.status == AbstractReport.Status.COMPLETED) {
            backupEvent.fireLogInfoEvent(new InfoMessage(reportMsg, true, false));
        } else if (reportState.status == AbstractReport.Status.COMPLETED_WITH_ERROR ||
                reportState.status == AbstractReport.Status.INTERRUPTED_WITH_ERROR) {
            backupEvent.fireLogErrorEvent(new InfoMessage(reportMsg, true, false));
        } else if (("CDP".equals(backupType)) && ("BS_STOP_BY_USER".equals(reportState.getMessageKey()))) {
            // For CDP, a stop by the user is logged as info
            backupEvent.fireLogInfoEvent(new InfoMessage(reportMsg, true, false));
        } else {
            backupEvent.fireLogWarnEvent(new InfoMessage(reportMsg, true, false));
        }
    }

    // prepareBackup -> built prepareBackupOptions (the shared once-per-run preparation; the file family skips it)
    @Override
    protected void prepareBackupOptions(BackupOptions backupOptions) {
        // do nothing
    }
}
