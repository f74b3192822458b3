/*
 * Extends the generic backup command with file-backup steps: it gates a run on module, platform
 * and full disk access checks, resolves Windows shortcut sources, checks each source path, and
 * uploads through either a hot-upload manager or the base one. initBackupSession and
 * restoreBackupSession store the backup manager in hotUploader when it is a CachedLocalBackupMgr.
 * createBackupFileTask, prepareBackup, createUploadManager and listener registration all branch on
 * that field. initBackupSession also creates a sqlite cache file in the work directory and stores
 * it in the backup context, restoreBackupSession reads it back, and releaseResources closes it.
 * Start, end and result logging differ for CDP, scheduled and manual runs and for database source
 * types.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.ExchangeException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NativeOsInfo;
import com.ixdaria.afc.util.OsInfo;
import com.ixdaria.afc.util.OsInfoFactory;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.BackupJobStatus;
import com.ixdaria.sharepoint.BooleanText;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.sharepoint.ShortcutUtil;
import com.ixdaria.sharepoint.WindowsShortcutManager;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.StatusItem;
import com.ixdaria.sharepoint.OpenDirectUtils;
import com.ixdaria.sharepoint.OpenDirectTitles;
import com.ixdaria.sharepoint.ShadowProtectNotInstalledException;
import com.ixdaria.sharepoint.ShadowProtectException2;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.sharepoint.BackupRunException;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.sharepoint.BackupCmd;
import com.ixdaria.sharepoint.UploadListener;
import com.ixdaria.sharepoint.BackupResult;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.BackupRunInfo;
import com.ixdaria.sharepoint.BSetHandler;
import com.ixdaria.sharepoint.HostQuotaExceededError;
import com.ixdaria.sharepoint.BackupLogListener;
import com.ixdaria.sharepoint.BackupException2;
import com.ixdaria.sharepoint.BackupTypeInfo;
import com.ixdaria.sharepoint.ErrorCodeException;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.obx.core.backup.file.BackupFileTask;
import com.ixdaria.obx.core.backup.file.BackupPrepareException;
import com.ixdaria.obx.core.backup.file.BackupSourceException;
import com.ixdaria.obx.core.backup.file.CachedLocalBackupMgr;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadManager;
import com.ixdaria.obx.core.backup.hotUpload.UploadManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;

public class BackupFileCmd2 extends BackupCmd {
    /**
     * Stays null unless the session's backup manager is a CachedLocalBackupMgr. It is set in
     * initBackupSession or restoreBackupSession, so every branch on it behaves as a non-hot-upload
     * run until one of those has run.
     */
    protected CachedLocalBackupMgr hotUploader = null;
    /**
     * A single instance is kept so that unregisterListener removes the same object that
     * registerListener added to the cache's event source.
     */
    private BackupLogListener listener = new MessageListener(this);

    public BackupFileCmd2(final BackupSet backupSet, final String sessionId, final String backupMode, final BackupTimestamp backupSetting,
                          final String accountOwner, BackupTaskFactory runFactory, AbstractDestination destination) {
        super(backupSet.getProjectInfo(), backupSet, sessionId, backupMode, backupSetting, accountOwner, runFactory, destination);
    }

    @Override
    protected void onPrepare() {
    }

    /**
     * When plusLog is set, the logged message is built from the current backupType and the new
     * one, with BD_INVALID as the reason, so it must be built before the field is overwritten
     * below.
     */
    protected void setBackupType(String newBackupType, boolean plusLog) {
        if (plusLog) {
            String msg1 = Messages2.INSTANCE.getMessage("DB_CHANGE_BACKUP_TYPE", this.projectInfo.getLocale(),
                    new Object[]{this.backupType, newBackupType});
            String msg3 = Messages.INSTANCE.getMessage("BD_INVALID", this.projectInfo.getLocale());
            String msg2 = Messages2.INSTANCE.getMessage("MSG_WITH_REASON", this.projectInfo.getLocale(), new Object[]{msg1, msg3});
            this.progressListener.logInfo(msg2);
        }
        this.backupType = newBackupType;
    }

    /**
     * Checks run in this order: OpenDirect module and platform checks (only when the set supports
     * and enables OpenDirect), then full disk access, then the base check. Each failing check logs
     * a stop reason and returns false, except a null user profile, which throws.
     */
    @Override
    protected boolean checkRunBackup(boolean canBLogBeRecoreded, BackupTypeInfo backupTypeInfo) {
        if (this.backupSet.isApplicationSupportOpenDirect() && this.backupSet.isOpenDirectEnabled()) {
            ProjectInfo projectInfo = (ProjectInfo) this.projectInfo;
            UserProfile userProfile = projectInfo.getUserProfile();
            if (userProfile == null) {
                throw new RuntimeException("[BackupFileCmd.checkRunBackup] UserProfile cannot be NULL.");
            }

            if (!userProfile.isOpenDirectEnabled()) {
                String prompt = Messages.INSTANCE.getMessage("BS_MODULE_NOT_ENABLED", OpenDirectTitles.getNamedTitle(this.backupSet, true));
                this.progressListener.logStopReason(prompt);
                return false;
            }

            StatusItem statusItem = OpenDirectUtils.createPlatformVerifier(this.backupSet.getType());
            if (!statusItem.isValid()) {
                this.progressListener.logStopReason(statusItem.getSummary(true));
                return false;
            }
        }
        // Any exception from checkFullDiskAccess stops the run. The stop reason is the localized
        // message followed by a fixed English hint.
        try {
            ProjectInfo projectInfo = (ProjectInfo) this.projectInfo;
            projectInfo.checkFullDiskAccess();
        } catch (Exception e) {
            String PROMPT = Messages.INSTANCE.getMessage("MAC_NO_FULL_DISK_ACCESS_BACKUP_STOP") + " Privilege might lost during upgrade. Please open client application and grant permission again following instructions.";

            this.progressListener.logStopReason(PROMPT);
            return false;
        }
        return super.checkRunBackup(canBLogBeRecoreded, backupTypeInfo);
    }

    /**
     * Two task constructors are used. The hot-upload one also receives hotUploader and an extra
     * null argument.
     */
    @Override
    protected void createBackupFileTask() {
        if (this.hotUploader != null) {
            this.backupTask = new BackupFileTask(this.projectInfo, this.progressListener, this.backupSet, this.sessionId,
                    this.filterList, this.backupMode, this.shadowCopyFlags, this.hotUploader, this.configFlags, this.uploadOptions, this.quotaTracker, null,
                    this.backupContext.getSessionInfo(), this);
        } else {
            this.backupTask = new BackupFileTask(this.projectInfo, this.progressListener, this.backupSet, this.sessionId,
                    this.filterList, this.backupMode, this.shadowCopyFlags, this.configFlags, this.uploadOptions, this.quotaTracker, this.backupContext.getSessionInfo(), this);
        }
    }

    /**
     * Does nothing until hotUploader is set, so this must be called after the backup manager has
     * been assigned in initBackupSession.
     */
    protected void registerListener() {
        if (this.hotUploader != null)
            this.hotUploader.getCache().getEventSource().addListener(getListener());
    }

    /**
     * Does nothing when hotUploader is null, so it can be called on every release without a prior
     * registration.
     */
    protected void unregisterListener() {
        if (this.hotUploader != null)
            this.hotUploader.getCache().getEventSource().removeListener(getListener());
    }

    public EventListener getListener() {
        return this.listener;
    }

    /**
     * Only ErrorCodeException is converted, into a BackupException2 holding the quota-exceeded
     * text plus the backup set title. Other exceptions pass through unchanged.
     */
    @Override
    protected void runBackupWithQuota(boolean printStartEndLog) throws BackupRunException, HostQuotaExceededError, BackupException2 {
        try {
            super.runBackupWithQuota(printStartEndLog);
        } catch (ErrorCodeException eE) {
            throw new BackupException2(Messages.INSTANCE.getMessage("BS_QUOTA_EXCEEDED") + " (" + OpenDirectTitles.getTitle(this.backupSet) + ")");
        }
    }

    /**
     * Always adds a log entry named after the backup set at progress 100, then fires exactly one
     * completion event chosen from the run status.
     */
    @Override
    protected void logBackupResult(BackupRunInfo runInfo) {
        String backupsetName = runInfo.getBackupSetName();
        LogEntry logEntry = new LogEntry();
        logEntry.message = backupsetName;
        logEntry.detail = "";
        logEntry.progress = 100;
        this.progressListener.addLogEntry(logEntry);

        if (runInfo.status == BackupJobStatus.COMPLETED) {
            this.progressListener.fireCompleted(new BackupResult(backupsetName, true, false));
        } else if (!(runInfo.status != BackupJobStatus.COMPLETED_WITH_ERROR && runInfo.status != BackupJobStatus.INTERRUPTED_WITH_ERROR)) {
            this.progressListener.fireCompletedWithError(new BackupResult(backupsetName, true, false));
        } else if (this instanceof CdpBackupCmd && "BS_STOP_BY_USER".equals(runInfo.messageKey)) {
            this.progressListener.fireCompleted(new BackupResult(backupsetName, true, false));
        } else {
            this.progressListener.fireCompletedWithWarning(new BackupResult(backupsetName, true, false));
        }
    }

    /**
     * Database backup sets are the five listed source types, and their messages also include the
     * backup type. CDP runs always log here, with the "Services" category. Scheduled and manual
     * runs log here only for database sets, and file sets defer to the base message.
     */
    @Override
    protected void logStartBackupMsg() {
        String srcType = this.backupSet.getType();
        boolean isDatabaseBackupFile = "Lotus Domino".equals(srcType) || "Microsoft Exchange Server".equals(srcType) || "Microsoft SQL Server".equals(srcType) || "Oracle Database Server".equals(srcType) || "Tibero Database Server".equals(srcType);
        String msg;
        String CATEGORY;
        if (this instanceof CdpBackupCmd) {
            if (isDatabaseBackupFile) {
                msg = Messages2.INSTANCE.getMessage("BACKUP_START_CDP_DB_DEST", this.projectInfo.getLocale(),
                        new Object[]{this.backupSet.getName(), this.backupSet.getID(), this.destination.getName(),
                                this.destination.getID(), this.backupType});
            } else {
                msg = Messages2.INSTANCE.getMessage("BACKUP_START_CDP_FILE_DEST", this.projectInfo.getLocale(),
                        new Object[]{this.backupSet.getName(), this.backupSet.getID(), this.destination.getName(),
                                this.destination.getID()});
            }

            CATEGORY = "Services";
        } else if (this.scheduled) {
            if (isDatabaseBackupFile) {
                msg = Messages2.INSTANCE.getMessage("BACKUP_START_SCHEDULE_DB_DEST", this.projectInfo.getLocale(),
                        new Object[]{this.backupSet.getName(), this.backupSet.getID(), this.destination.getName(),
                                this.destination.getID(), this.backupType});
            } else {
                super.logStartBackupMsg();
                return;
            }

            CATEGORY = "Services";
        } else {
            if (isDatabaseBackupFile) {
                // The manual database message also carries the backup mode and the retention
                // policy flag formatted as text. Its category is "Backup", unlike the CDP and
                // scheduled cases.
                msg = Messages2.INSTANCE.getMessage("BACKUP_START_MANUAL_DB_DEST", this.projectInfo.getLocale(),
                        new Object[]{this.backupSet.getName(), this.backupSet.getID(), this.destination.getName(),
                                this.destination.getID(), this.backupMode, BooleanText.format(this.backupSet.isRetentionPolicyEnabled()), this.backupType});
            } else {
                super.logStartBackupMsg();
                return;
            }

            CATEGORY = "Backup";
        }

        this.projectInfo.getSystemLog().info("BackupFileCmd.logStartBackupMsg", CATEGORY, msg);
    }

    /**
     * Non-CDP runs always defer to the base message for every status. CDP runs log at info level
     * for COMPLETED, at error level with errorSummary for COMPLETED_WITH_ERROR, and at warn level
     * for any other status.
     */
    @Override
    protected void logEndBackupMsg() {
        BackupJobStatus status = this.getRunInfo().status;
        String loggerSrc = "BackupFileCmd.logEndBackupMsg";
        if (BackupJobStatus.COMPLETED == status) {
            if (!(this instanceof CdpBackupCmd)) {
                super.logEndBackupMsg();
                return;
            }

            String message = Messages2.INSTANCE.getMessage("BACKUP_END_CDP_DEST_SUCCESSFUL", this.projectInfo.getLocale(),
                    new Object[]{this.backupSet.getName(), this.backupSet.getID(), this.destination.getName(), this.destination.getID()});
            this.projectInfo.getSystemLog().info(loggerSrc, "Services", message);
        } else if (BackupJobStatus.COMPLETED_WITH_ERROR == status) {
            if (!(this instanceof CdpBackupCmd)) {
                super.logEndBackupMsg();
                return;
            }

            String message = Messages2.INSTANCE.getMessage("BACKUP_END_CDP_DEST_WITH_ERROR", this.projectInfo.getLocale(),
                    new Object[]{this.backupSet.getName(), this.backupSet.getID(), this.destination.getName(), this.destination.getID(),
                            this.errorSummary});
            this.projectInfo.getSystemLog().error(loggerSrc, "Services", message);
        } else {
            if (!(this instanceof CdpBackupCmd)) {
                super.logEndBackupMsg();
                return;
            }

            String message = Messages2.INSTANCE.getMessage("BACKUP_END_CDP_DEST_WITH_WARNING", this.projectInfo.getLocale(),
                    new Object[]{this.backupSet.getName(), this.backupSet.getID(), this.destination.getName(), this.destination.getID()});
            this.projectInfo.getSystemLog().warn(loggerSrc, "Services", message);
        }
    }

    /**
     * Returns true without doing anything unless the RESOLVE_SHORTCUTS flag is set, the set type
     * is "FILE" and its settings contain shortcuts. Any Throwable raised while resolving is logged
     * as an error and turned into a false return.
     */
    @Override
    protected boolean resolveShortcutSources() throws VSSDatabaseException {
        if (!SystemInfo.RESOLVE_SHORTCUTS) {
            return true;
        }

        if (!"FILE".equals(this.backupSet.getType())) {
            return true;
        }

        try {
            FileSettings fileSettings = (FileSettings) this.backupSet.getApplicationSettings();
            if (!ShortcutUtil.hasShortcuts(fileSettings)) {
                return true;
            }

            boolean changed = false;
            List sourceListBeforeSync = this.backupSet.getSelectedSourceKeyList();
            // updateSelectedShortcuts may rewrite the set's selected source keys, which is why the
            // key list is read once before this call and once after it.
            ArrayList shortcutTargets = WindowsShortcutManager.updateSelectedShortcuts(fileSettings, (BackupSet) this.backupSet, true);
            List sourceListAfterSync = this.backupSet.getSelectedSourceKeyList();
            // The lists count as unchanged only if they have the same size and every element of
            // the after-list can be removed from the before-list. For example, before [A,B] and
            // after [A,C] gives changed, because C is not found.
            if (sourceListBeforeSync.size() != sourceListAfterSync.size()) {
                changed = true;
            } else {
                Iterator i = sourceListAfterSync.iterator();

                while (i.hasNext()) {
                    SelectedSource deletedSource = (SelectedSource) i.next();
                    if (!sourceListBeforeSync.remove(deletedSource)) {
                        changed = true;
                        break;
                    }
                }
            }
            // Copies the current key list onto the profile's backup set entry with the same ID,
            // then sets the list back on the profile. This happens whether or not the key list
            // changed.
            UserProfile userProfile = ((ProjectInfo) this.projectInfo).getUserProfile();
            List backupSetList = userProfile.getBackupSetList();
            Iterator i = backupSetList.iterator();

            while (i.hasNext()) {
                BackupSet b = (BackupSet) i.next();
                if (b.getID().equals(this.backupSet.getID())) {
                    b.setSelectedSourceKeyList(this.backupSet.getSelectedSourceKeyList());
                    break;
                }
            }

            userProfile.setBackupSetList(backupSetList);
            // The backup set is saved only when the comparison found a difference.
            if (changed) {
                this.projectInfo.saveBackupSet(this.backupSet.getID(), false, false, false,
                        false, true, false, false, false, false, false);
            }

            // Each target path returned by the shortcut manager is then added to the backup set as
            // a selected source.
            Iterator itor = shortcutTargets.iterator();

            while (itor.hasNext()) {
                String shortcutTarget = (String) itor.next();
                BSetHandler.selectSource(this.backupSet, new SourcePath(shortcutTarget));
            }

            return true;
        } catch (Throwable e) {
            String msg = Messages2.INSTANCE.getMessage("FAILED_TO_RESOLVE_BACKUP_SOURCE_SHORTCUT_PATH", this.projectInfo.getLocale(),
                    new Object[]{e.getMessage()});
            this.progressListener.logError(msg);
            return false;
        }
    }

    /**
     * The base preparation runs first. The file source is then passed to the hot uploader, but
     * only when both exist.
     */
    @Override
    protected void prepareBackup() throws VSSDatabaseException, BackupPrepareException, IOException, InterruptedException, SQLException {
        super.prepareBackup();
        if (this.fileSource != null && this.hotUploader != null) {
            this.hotUploader.setFileSource(this.fileSource);
        }
    }

    /**
     * Returns the full sorted source list. The loop only logs warnings for missing or unreadable
     * paths and may clear uploadAllowed; it does not remove entries. Cancelling stops the checks
     * early, but the same list is still returned.
     */
    protected List collectBackupFiles() throws BackupSourceException, ClassNotFoundException, IllegalAccessException, InstantiationException, SQLException {
        // read permission is only checked when the OS version is 7 or later
        boolean bHasPermission = false;
        if (SystemInfo.CHECK_READ_PERMISSION && NativeOsInfo.SUPPORTED) {
            OsInfo v = OsInfoFactory.getOsInfo();
            if (v instanceof NativeOsInfo) {
                // The native version string must parse as an integer. For example "7" enables the
                // read check and "6" leaves it off.
                int versionLength = Integer.parseInt(((NativeOsInfo) v).getVersion());
                bHasPermission = (versionLength >= 7);
            }
        }

        List backupFileList = getSourcePaths(this.backupSet);
        Collections.sort(backupFileList);

        for (int i = 0; i < backupFileList.size(); i++) {
            if (this.isCancelled())
                break;

            String sourcePath = (String) backupFileList.get(i);
            File sourceFilePath = new File(sourcePath);
            String fileSystemName;
            File fileSystemMappedFile;
            // When a file source is enabled, existence is tested on the mapped path rather than
            // the configured one.
            if (this.fileSource != null && this.fileSource.isEnabled()) {
                fileSystemName = this.fileSource.getMappedPath(sourcePath);
                // For a drive root such as C:\, a backslash child is appended so that the File
                // refers to the root of the mapped location.
                if (sourcePath.endsWith(":\\")) {
                    fileSystemMappedFile = new File(fileSystemName, "\\");
                } else {
                    fileSystemMappedFile = new File(fileSystemName);
                }

                // The literal "\\" and network paths skip the existence test and are treated as
                // present.
                boolean bCheck = fileSystemName.equals("\\\\") || FileUtil.isNetworkPath(fileSystemName);
                if (!bCheck) {
                    bCheck = fileExists(fileSystemMappedFile);
                }

                if (!bCheck) {
                    String msg;
                    // The warning shows "source -> mapped" only when the configured path exists
                    // and differs from the mapped one. Otherwise it shows the configured path
                    // alone.
                    if (fileExists(sourceFilePath) && !sourcePath.equals(fileSystemMappedFile.getPath())) {
                        msg = sourcePath + " -> " + fileSystemMappedFile.getPath();
                    } else {
                        msg = sourcePath;
                    }

                    msg = Messages2.INSTANCE.getMessage("BS_FILE_DOES_NOT_EXIST", this.projectInfo.getLocale(), new Object[]{msg});
                    this.progressListener.logWarning(msg);
                    continue;
                }
            } else {
                fileSystemName = sourcePath;
                fileSystemMappedFile = new File(fileSystemName);
                boolean bCheck = fileSystemName.equals("\\\\") || FileUtil.isNetworkPath(fileSystemName);
                if (!bCheck) {
                    bCheck = fileExists(fileSystemMappedFile);
                }

                if (!bCheck) {
                    String msg = Messages2.INSTANCE.getMessage("BS_FILE_DOES_NOT_EXIST", this.projectInfo.getLocale(), new Object[]{fileSystemMappedFile.getPath()});
                    this.progressListener.logWarning(msg);
                    continue;
                }
            }

            // The read check uses the configured path, not the mapped one. Because of the else-if,
            // uploadAllowed is cleared only for paths that pass or skip the read check, and only
            // when the set lacks upload permission and the global ignore flag is off.
            if (bHasPermission && !sourceFilePath.canRead()) {
                String msg = Messages2.INSTANCE.getMessage("SYN_BACKUP_NO_PERMISSION_MSG",
                        this.projectInfo.getLocale(), new Object[]{fileSystemMappedFile.getPath()});
                this.progressListener.logWarning(msg);
            } else if (!SystemInfo.IGNORE_UPLOAD_PERMISSION && !this.backupSet.isUploadPermission())
                this.uploadAllowed = false;
        }

        return backupFileList;
    }

    /**
     * Returns at once if cancelled. The UploadListener is attached only while files are collected
     * and uploaded, and is removed in finally. Any Throwable is logged with its stack trace and
     * not rethrown, so callers do not see upload failures as exceptions.
     */
    @Override
    protected void uploadBackupFiles() throws VSSDatabaseException, ServiceException2, AppException, CloudOperationException, BackupSourceException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException {
        if (this.isCancelled()) {
            return;
        }

        List uploadList = null;
        UploadListener upListener = new UploadListener(this);
        this.eventDispatcher.addListener(upListener);

        try {
            // Collection must come before createUploadManager, because the hot-upload manager is
            // built with the uploadAllowed value that collection may clear.
            uploadList = this.collectBackupFiles();

            UploadManager uploadManager = this.createUploadManager();
            this.uploadFiles(uploadManager, uploadList);
            System.gc();
            System.gc();
            System.gc();
            System.runFinalization();
        } catch (Throwable t) {
            String errMsg = "[BackupFileCmd.uploadBackupFiles][" + t.getClass().getName() + "] Error=" + ExceptionUtil.getStackTraceText(t, true);
            this.progressListener.logException(errMsg);
            t.printStackTrace();
        } finally {
            this.eventDispatcher.removeListener(upListener);
        }
    }

    /**
     * The hot-upload manager takes uploadAllowed and the upload options at construction time.
     * Otherwise the base manager is used.
     */
    @Override
    protected UploadManager createUploadManager() throws SQLException {
        // when hot upload is enabled
        if (this.hotUploader != null) {
            return new HotUploadManager(this.projectInfo, this.hotUploader, this.backupSet,
                    this.progressListener, this.uploadAllowed, this.uploadOptions);
        } else {
            return super.createUploadManager();
        }
    }

    @Override
    protected void initBackupSession() throws MapiException, VddkException, VSSDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException2, BackupSourceException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException {
        // The base session setup must run first, because it provides the backupManager tested
        // here.
        super.initBackupSession();
        if (this.backupManager instanceof CachedLocalBackupMgr) {
            this.hotUploader = (CachedLocalBackupMgr) this.backupManager;
            this.registerListener();
        }
        // A sqlite cache file named BasicManagersqlite.tmp is created in the work directory only
        // when none exists, and is stored in the backup context so that restoreBackupSession can
        // pick it up.
        if (this.sqliteManager == null) {
            File wDir = new File(this.workDir, "BasicManagersqlite.tmp");
            this.sqliteManager = CacheFileFactory.create(wDir);
            this.backupContext.setSqliteManager(this.sqliteManager);
        }
    }

    @Override
    protected void restoreBackupSession() {
        // Rebuilds hotUploader from the restored backup manager and takes the sqlite manager that
        // initBackupSession stored in the backup context.
        super.restoreBackupSession();
        if (this.backupManager instanceof CachedLocalBackupMgr) {
            this.hotUploader = (CachedLocalBackupMgr) this.backupManager;
        }
        this.sqliteManager = this.backupContext.getSqliteManager();
    }

    @Override
    protected void releaseResources() throws ExchangeException, IOException {
        // The listener is unregistered even if the base release throws. The sqlite close below is
        // reached only when the base release returns normally.
        try {
            super.releaseResources();
        } finally {
            this.unregisterListener();
        }
        if (this.sqliteManager != null) {
            this.sqliteManager.close();
            // Clearing the field after closing makes a repeated release skip the close.
            // getSqliteManager then returns null.
            this.sqliteManager = null;
        }
    }

    @Override
    protected CacheFileFactory getSqliteManager() {
        return this.sqliteManager;
    }
}
