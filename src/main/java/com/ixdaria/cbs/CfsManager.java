/*
 * Runs maintenance jobs on one backup set's cloud destination: retention, integrity check, delta
 * merge, and point-in-time or full file deletion. It also has static helpers that delete a whole
 * backup set and overwrite destination statistics. The constructor takes the cloud file system and
 * command info from the RemoteBDB$Cloud it is given. Each retention method attaches the shared
 * eventListener to that file system only while it runs, and removes it in a finally block. Each
 * started job is kept in a field (policyExecutor, integrityCheck, deltaMerge, deleteTask), so the
 * matching stop method can cancel the most recent one.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.FileChunk;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexClosedException;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.CacheListener;
import com.ixdaria.afc.bfs.cloud.CacheListenerAdapter;
import com.ixdaria.afc.bfs.cloud.ChunkPosition;
import com.ixdaria.afc.bfs.cloud.CloudContext;
import com.ixdaria.afc.bfs.cloud.DeleteTask;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CodedCloudException;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.util.delete.DeleteEventLogger;
import com.ixdaria.obx.util.delete.DeleteLogger;
import com.ixdaria.obx.util.delete.DeleteManager;
import com.ixdaria.obx.util.integritycheck.IntegrityCheck;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckOption;
import com.ixdaria.obx.util.integritycheck.IntegrityStats;
import com.ixdaria.obx.util.retention.PolicyExecutor;
import com.ixdaria.obx.util.retention.RetentionCounter;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CfsManager implements IConstant
{

    /**
     * Supplies the backup set, destination, working directory, cloud managers and quota updates.
     * It is never null after construction, because the constructor throws on null.
     */
    private final RemoteBDB$Cloud cloud;
    /**
     * Cloud file system from cloud.getCloudBasic(). Retention runs attach eventListener here, and
     * the delete tasks, integrity check and delta merge all work on it.
     */
    final CloudBackupFileSystem cloudBasic;

    /**
     * Provides the locale used when eventListener formats its deletion message.
     */
    AbstractCommandInfo commandInfo;

    /**
     * Log model that receives info, log and detail messages and the delete event loggers. It is
     * stored without a null check.
     */
    private DefaultLogModel listener;

    /**
     * Set by the first runIntegrityCheck or by setIntegrityCheck. While it is non-null,
     * runIntegrityCheck does not start another check.
     */
    private IntegrityCheck integrityCheck;

    /**
     * Replaced on every retention call, so stopRetention cancels only the executor created last.
     */
    private PolicyExecutor policyExecutor;

    /**
     * Replaced on every startDeltaMerge; stopDeltaMerge cancels only the latest session.
     */
    private DeltaMergeSession deltaMerge;

    /**
     * Set by deleteFilePit and deleteFileAll so that stopDelete can cancel the running task.
     */
    private DeleteTask deleteTask;

    /**
     * Built once in the constructor and shared by all four retention methods.
     */
    private CacheListener eventListener = null;

    /**
     * Throws RuntimeException when cloud is null. listener is stored as given and is only used
     * later, when a job or an event dereferences it.
     */
    public CfsManager(RemoteBDB$Cloud cloud, DefaultLogModel listener) {
        if (cloud == null) {
            throw new RuntimeException("[CfsManager] RemoteBDB$Cloud cannot be null.");
        }
        this.cloud = cloud;
        cloudBasic = cloud.getCloudBasic();
        commandInfo = cloud.getCommandInfo();
        this.listener = listener;

        // Logs each ChunkPosition (a deleted chunk) the cloud file system reports. It is attached
        // only for the duration of a retention run.
        eventListener = new CacheListenerAdapter() {
            @Override
            public void onAdded(EventModel.ModelObject event) {
                // Events that carry anything other than a ChunkPosition are ignored.
                if (event == null || !(event.getObject() instanceof ChunkPosition))
                    return;
                ChunkPosition c = (ChunkPosition) event.getObject();
                // A zero destination id (the backup set's own destination) adds no prefix; an id of
                // 3 gives "[3] ".
                String extra_msg = c.getDestinationId() == 0 ? "" : "[" + c.getDestinationId() + "] ";

                BackupFile file = c.getFile();
                FileChunk fc = c.getFileChunk();
                String msg;
                try {
                    // With a FileChunk, the physical path is built from the file's job, path, type
                    // and migration flags plus the chunk's own backup job, chunk number, block
                    // sequence and shrink count. Without one, only the file and the position's
                    // chunk number are used.
                    if (fc != null) {
                        msg = cloudBasic.getPhysicalFilePath(file.getInBackupJob(),
                                file.getFullPath(),
                                file.getType(),
                                BackupFile.decodeBackupJob(fc.getBackupByJob()),
                                fc.getChunkNo(),
                                fc.getBlockSeq(),
                                file.isV6Migrated(),
                                file.isInMigrateDummyJob(),
                                file.isNewBlockGroup(),
                                fc.getShrinkCount());
                    } else {
                        msg = cloudBasic.getPhysicalFilePath(file, c.getChunkNo());
                    }
                } catch (Throwable t) {
                    // If building the path throws, a plain description of job, block sequence and
                    // chunk number is used instead, so the deletion is still logged.
                    msg = "InJob=" + file.getInBackupJob() + " blockSeq=" + file.getBlockSeq() + " chunkNo=" + c.getChunkNo();
                    if (fc != null) {
                        msg += " chunk:" + fc.toString();
                    }
                }
                // The prefixed path becomes the argument of the localized SPACE3UP_DELETE_PROFILE
                // message; for destination 3 the argument is "[3] " followed by the path.
                msg = MessageBundle.getMessage("SPACE3UP_DELETE_PROFILE", commandInfo.getLocale(), new Object[] { extra_msg + msg });
                // The same text goes to both info and log output, while only the detail stream
                // gets the full BackupFile text.
                listener.fireInfo(msg);
                listener.fireLog(msg);
                listener.fireDetail(file.toString());
            }
        };

    }

    public DefaultLogModel getListener() {
        return listener;
    }

    public String getBackupJob() {
        return cloud.getBackupJob();
    }

    /**
     * Builds a new PolicyExecutor for this backup set and destination and keeps it for
     * stopRetention. It then delegates to removeJobsByTime with the caller's time zone, day count,
     * statistics context and reportOnly flag. Chunk deletions reported by cloudBasic during the
     * run are logged through eventListener.
     */
    public RetentionCounter runRetentionByTime(AbstractCommandInfo projInfo, TimeZone policyTimeZone, int expireAfterDays, FileStatistics context, boolean reportOnly) throws BackupSetIndexException, BackupSetIndexClosedException {
        // The listener is added before the try, so the finally only removes a listener that was
        // actually added. Removing it there keeps later operations on cloudBasic from producing
        // these log lines.
        cloudBasic.addListener(eventListener);
        try {
            BackupSet bSet = cloud.getBackupSet();
            AbstractDestination dest = cloud.getDestination();
            policyExecutor = new PolicyExecutor(cloudBasic, cloud, listener, bSet, dest);
            return policyExecutor.removeJobsByTime(projInfo, policyTimeZone, expireAfterDays, context, reportOnly);
        } finally {
            cloudBasic.removeListener(eventListener);
        }
    }

    /**
     * Same attach, run and detach flow as runRetentionByTime, but delegates to removeJobsByJob
     * with retainLimit.
     */
    public RetentionCounter runRetentionByCount(AbstractCommandInfo projInfo, int retainLimit, FileStatistics context, boolean reportOnly) throws BackupSetIndexException, BackupSetIndexClosedException {
        cloudBasic.addListener(eventListener);
        try {
            BackupSet bSet = cloud.getBackupSet();
            AbstractDestination dest = cloud.getDestination();
            policyExecutor = new PolicyExecutor(cloudBasic, cloud, listener, bSet, dest);
            return policyExecutor.removeJobsByJob(projInfo, retainLimit, context, reportOnly);
        } finally {
            cloudBasic.removeListener(eventListener);
        }
    }

    /**
     * Same flow again, delegating to removeJobsByCustomSetting with the caller's dataDeletionList.
     * This variant also lets SQLException reach the caller.
     */
    public RetentionCounter runRetentionByList(AbstractCommandInfo projInfo, TimeZone policyTimeZone, ArrayList<String> dataDeletionList, FileStatistics context, boolean reportOnly) throws BackupSetIndexException, BackupSetIndexClosedException, SQLException {
        cloudBasic.addListener(eventListener);
        try {
            BackupSet bSet = cloud.getBackupSet();
            AbstractDestination dest = cloud.getDestination();
            policyExecutor = new PolicyExecutor(cloudBasic, cloud, listener, bSet, dest);
            return policyExecutor.removeJobsByCustomSetting(projInfo, policyTimeZone, dataDeletionList, context, reportOnly);
        } finally {
            cloudBasic.removeListener(eventListener);
        }
    }

    /**
     * Removes the expired profile copies on the destination (no backup jobs are removed).
     */
    public void runRetention(AbstractCommandInfo projInfo) throws BackupSetIndexClosedException {
        // Attached only for this call and detached in the finally, like the other retention
        // methods.
        cloudBasic.addListener(eventListener);
        try {
            BackupSet bSet = cloud.getBackupSet();
            AbstractDestination dest = cloud.getDestination();
            policyExecutor = new PolicyExecutor(cloudBasic, cloud, listener, bSet, dest);
            policyExecutor.removeExpiredProfiles(projInfo);
        } finally {
            cloudBasic.removeListener(eventListener);
        }
    }

    /**
     * Only a call made while integrityCheck is null runs a check. It creates an IntegrityCheck
     * rooted at "<backupSetId>/files" (for backup set 17, "17/files") in the cloud working
     * directory, stores it for stopIntegrityCheck, and returns its result. Any later call returns
     * a new IntegrityStats built only from the destination id and name, because the field is never
     * cleared here.
     */
    public IntegrityStats runIntegrityCheck(AbstractCommandInfo projInfo, IntegrityCheckOption options, boolean cleanup, boolean upload, boolean guiMode) throws Exception {
        if (integrityCheck == null) {
            BackupSet bSet = cloud.getBackupSet();
            IntegrityCheck test = new IntegrityCheck(cloudBasic,
                    bSet.getID() + "/files",
                    cloud.getWorkingDir(),
                    options,
                    cleanup,
                    upload,
                    guiMode,
                    cloud,
                    listener);
            // Stored before runCheck starts, so stopIntegrityCheck can reach the check while it is
            // running.
            this.integrityCheck = test;
            return test.runCheck(projInfo);
        } else {
            AbstractDestination dest = cloud.getDestination();
            return new IntegrityStats(dest.getID(), dest.getName());
        }
    }

    /**
     * Does nothing until a check has been stored by runIntegrityCheck or setIntegrityCheck.
     */
    public void stopIntegrityCheck() {
        if (integrityCheck != null) {
            integrityCheck.stopIntegrityCheck();
        }
    }

    /**
     * Cancels the executor from the most recent retention call and does nothing if none was
     * started.
     */
    public void stopRetention() {
        if (policyExecutor != null) {
            policyExecutor.cancel();
        }
    }

    /**
     * Creates a DeltaMergeSession with the backup set's plain-text encryption key, this manager
     * and the destination, and keeps it for stopDeltaMerge. It returns the statistics from
     * newCloudInfo, which DeltaMergeHandler turns into a report entry.
     */
    public FileStatistics startDeltaMerge() {
        BackupSet bSet = cloud.getBackupSet();
        AbstractDestination dest = cloud.getDestination();
        deltaMerge = new DeltaMergeSession(cloudBasic, bSet, this, cloud, bSet.getPlainTextEncryptionKey(), dest);
        return deltaMerge.newCloudInfo();
    }

    /**
     * Does nothing if startDeltaMerge was never called.
     */
    public void stopDeltaMerge() {
        if (deltaMerge != null) {
            deltaMerge.cancel();
        }
    }

    /**
     * Deletes the files chosen by pitTimeStamp, the PIT and delete lists and the filter through a
     * DeleteTask, with reportOnly passed on. It then updates the quota and the destination's
     * dedupe statistics and adds a "delete" report entry. Any failed file makes it throw
     * CfsException with the task's error message, after those updates have been made. logManager2
     * must be non-null because the finally flushes it on every path; reportManager2 may be null.
     */
    public DeleteResult deleteFilePit(AbstractCommandInfo projInfo, FileStatistics context, String pitTimeStamp, List<String> totalPitList, List<String> deleteList, BackupFileFilter filter, boolean reportOnly, ReportManager2 reportManager2, LogManager2 logManager2, DeleteLogger deleteLogger) throws CfsException, IOException {
        boolean deleted = false;
        boolean changed = false;
        // Registered before the try and removed in the finally, so delete events reach
        // deleteLogger only during this call, including on the early return and on exceptions.
        DeleteEventLogger eventLogger = new DeleteEventLogger(null, deleteLogger, "Utilities", projInfo.getLocale());
        listener.addCloudListener(eventLogger);
        BackupSet bSet = cloud.getBackupSet();
        AbstractDestination dest = cloud.getDestination();
        try {
            String message = MessageBundle.getMessage("DELETE_PIT_START", projInfo.getLocale(), new Object[] { bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
            listener.logJobStart("CfsManager.deleteFilePIT", message);
            projInfo.getStorageContext().logInfo("CfsManager.deleteFilePIT", "Utilities", message);
            // An immutable destination alone does not end the call. The cloud manager for the
            // destination id is looked up, and the call skips only when that manager is missing or
            // itself immutable.
            if (dest.isImmutable()) {
                // The destination id must parse as a long. Otherwise NumberFormatException leaves
                // the method, and the finally still logs the end.
                CloudStorage<? extends FileAttribute, ?> cloudM = cloud.getDest2Cloud().getCloudManager(Long.parseLong(dest.getID()));
                // skip the destination when its cloud is unavailable or immutable
                if (cloudM == null || cloudM.isImmutable()) {
                    String detail = MessageBundle.getMessage("DESTINATION_IS_IMMUTABLE", projInfo.getLocale());
                    message = MessageBundle.getMessage("CFS_BS_DEST_SKIPPED", projInfo.getLocale(),
                            new Object[] { DeleteManager.getBackupSetDisplayName(bSet), DeleteManager.getDestinationDisplayName(dest), detail });
                    listener.fireInfo(message);
                    return new DeleteResult(deleted, changed);
                }
            }

            User user = projInfo.getUser();
            String userName = user.getID();
            String ownerName = user.getName();
            boolean isBackupSetReadOnly = bSet.isReadOnly();
            // Kept in the field so that stopDelete can cancel it while deletePitFiles runs.
            deleteTask = new DeleteTask(userName, ownerName, "", bSet.getID(), isBackupSetReadOnly, pitTimeStamp, totalPitList, deleteList, filter, cloudBasic, reportOnly, listener);
            ArrayList<String> deleted_file_list = new ArrayList<String>();
            ArrayList<String> failed_file_list = new ArrayList<String>();
            deleteTask.deletePitFiles(context, deleted_file_list, failed_file_list);

            //update backup quota
            if (projInfo.isRemoteProduct()) {
                updateBackupQuota("delete", context);
            }

            //recalculate destination statistics
            StatisticsBean.DedupeSaving b = dest.getStatistics().getDedupeSaving();
            if (b != null) {
                long l1 = context.getDedupeDataSize();
                long l2 = context.getDedupeOriginalSize();
                long fileCount = context.getDedupeFileCount();
                // The sizes in context describe what was removed, so they are subtracted. For
                // example, a removed dedupe data size of 4096 lowers the destination's value by
                // 4096. changed becomes true only when at least one of the three amounts is
                // non-zero, and stays false when there is no DedupeSaving.
                b.accumulateDataSize(-l1);
                b.accumulateOriginalSize(-l2);
                b.accumulateFileCount(-fileCount);
                if (l1 != 0 || l2 != 0 || fileCount != 0) {
                    changed = true;
                }
            }

            if (reportManager2 != null) {
                // The reported size is the compressed data size plus the retention size collected
                // in context.
                reportManager2.addStatisticsByType(bSet.getID(), bSet.getName(), bSet.getType(), CalendarUtil.getCurrentTime(), dest.getID(), dest.getName(), dest.getDisplayType(), context.dataCompressedSize + context.retentionCompressedSize, 0, "delete");
                reportManager2.addStorageSize(dest);
            }

            // Checked last, so quota, statistics and report already reflect a partial deletion
            // when the exception is thrown.
            if (failed_file_list.size() > 0) {
                throw new CfsException(deleteTask.getErrorMessage());
            }

            return new DeleteResult(deleted, changed);
        } finally {
            String message = MessageBundle.getMessage("DELETE_END", projInfo.getLocale(), new Object[] { bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
            listener.logJobEnd("CfsManager.deleteFilePIT", message, "INFO");
            projInfo.getStorageContext().logInfo("CfsManager.deleteFilePIT", "Utilities", message);
            listener.removeCloudListener(eventLogger);
            logManager2.flush("delete");
        }
    }

    /**
     * Same flow, early exit and finally handling as deleteFilePit, but the start message uses
     * DELETE_ALL_START and the task runs deleteAllFiles.
     */
    public DeleteResult deleteFileAll(AbstractCommandInfo projInfo, FileStatistics context, String pitTimeStamp, List<String> totalPitList, List<String> deleteList, BackupFileFilter filter, boolean reportOnly, ReportManager2 reportManager2, LogManager2 logManager2, DeleteLogger deleteLogger) throws CfsException, IOException {
        boolean deleted = false;
        boolean changed = false;
        DeleteEventLogger eventLogger = new DeleteEventLogger(null, deleteLogger, "Utilities", projInfo.getLocale());
        listener.addCloudListener(eventLogger);
        BackupSet bSet = cloud.getBackupSet();
        AbstractDestination dest = cloud.getDestination();
        try {
            String message = MessageBundle.getMessage("DELETE_ALL_START", projInfo.getLocale(), new Object[] { bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
            listener.logJobStart("CfsManager.deleteFileAll", message);
            projInfo.getStorageContext().logInfo("CfsManager.deleteFileAll", "Utilities", message);
            if (dest.isImmutable()) {
                CloudStorage<? extends FileAttribute, ?> cloudM = cloud.getDest2Cloud().getCloudManager(Long.parseLong(dest.getID()));
                // skip the destination when its cloud is unavailable or immutable
                if (cloudM == null || cloudM.isImmutable()) {
                    String detail = MessageBundle.getMessage("DESTINATION_IS_IMMUTABLE", projInfo.getLocale());
                    message = MessageBundle.getMessage("CFS_BS_DEST_SKIPPED", projInfo.getLocale(),
                            new Object[] { DeleteManager.getBackupSetDisplayName(bSet), DeleteManager.getDestinationDisplayName(dest), detail });
                    listener.fireInfo(message);
                    return new DeleteResult(deleted, changed);
                }
            }

            User user = projInfo.getUser();
            String userName = user.getID();
            String ownerName = user.getName();
            boolean isBackupSetReadOnly = bSet.isReadOnly();
            deleteTask = new DeleteTask(userName, ownerName, "", bSet.getID(), isBackupSetReadOnly, pitTimeStamp, totalPitList, deleteList, filter, cloudBasic, reportOnly, listener);
            ArrayList<String> deleted_file_list = new ArrayList<String>();
            ArrayList<String> failed_file_list = new ArrayList<String>();
            // context and the two lists are filled by the task; only failed_file_list is inspected
            // afterwards.
            deleteTask.deleteAllFiles(context, deleted_file_list, failed_file_list);

            //update backup quota
            if (projInfo.isRemoteProduct()) {
                updateBackupQuota("delete", context);
            }

            //recalculate destination statistics
            StatisticsBean.DedupeSaving b = dest.getStatistics().getDedupeSaving();
            if (b != null) {
                long l1 = context.getDedupeDataSize();
                long l2 = context.getDedupeOriginalSize();
                long fileCount = context.getDedupeFileCount();
                b.accumulateDataSize(-l1);
                b.accumulateOriginalSize(-l2);
                b.accumulateFileCount(-fileCount);
                if (l1 != 0 || l2 != 0 || fileCount != 0) {
                    changed = true;
                }
            }

            if (reportManager2 != null) {
                reportManager2.addStatisticsByType(bSet.getID(), bSet.getName(), bSet.getType(), CalendarUtil.getCurrentTime(), dest.getID(), dest.getName(), dest.getDisplayType(), context.dataCompressedSize + context.retentionCompressedSize, 0, "delete");
                reportManager2.addStorageSize(dest);
            }

            if (failed_file_list.size() > 0) {
                throw new CfsException(deleteTask.getErrorMessage());
            }

            return new DeleteResult(deleted, changed);
        } finally {
            String message = MessageBundle.getMessage("DELETE_END", projInfo.getLocale(), new Object[] { bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
            listener.logJobEnd("CfsManager.deleteFileAll", message, "INFO");
            projInfo.getStorageContext().logInfo("CfsManager.deleteFileAll", "Utilities", message);
            listener.removeCloudListener(eventLogger);
            logManager2.flush("delete");
        }
    }

    /**
     * Static, so it needs no CfsManager. It removes a whole backup set from cloudM using a
     * DeleteTask with no file lists, no cloud file system and reportOnly false. Then it resets the
     * destination statistics and records zero total and recycle-bin sizes. On success both result
     * flags are true, and exceptions from the task propagate after the end message is logged.
     */
    public static DeleteResult deleteFileBackupSet(AbstractCommandInfo projInfo, BackupSet bSet, AbstractDestination dest, CloudStorage<? extends FileAttribute, ?> cloudM, DefaultLogModel l, ReportManager2 reportManager2, LogManager2 logManager2, DeleteLogger deleteLogger, boolean releaseTm) throws IOException, InterruptedException {
        int deletedCount = 0;
        int deletedFolderCount = 0;
        boolean deleted = false;
        boolean changed = false;
        try {
            String message = MessageBundle.getMessage("DELETE_BSET_START", projInfo.getLocale(), new Object[] { bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
            l.logJobStart("CfsManager.deleteFileBSet", message);
            projInfo.getStorageContext().logInfo("CfsManager.deleteFileBSet", "Utilities", message);

            User user = projInfo.getUser();
            String userName = user.getID();
            String ownerName = user.getName();
            boolean isBackupSetReadOnly = bSet.isReadOnly();
            DeleteTask task = new DeleteTask(userName, ownerName, "", bSet.getID(), isBackupSetReadOnly, "", null, null, new BackupFileFilter(), null, false, l);
            task.deleteBackupSet(cloudM);
            // Runs only after deleteBackupSet returns normally. The backup set is looked up again
            // by id through projInfo's user.
            resetDestStatistics(projInfo, bSet.getID(), dest.getID());
            deleted = true;
            changed = true;

            if (reportManager2 != null) {
                reportManager2.setTotalSize(bSet.getID(), bSet.getName(), bSet.getType(), CalendarUtil.getCurrentTime(), dest.getID(), dest.getName(), dest.getDisplayType(), 0, "delete");
                reportManager2.setRecycleBinSize(bSet.getID(), bSet.getName(), bSet.getType(), CalendarUtil.getCurrentTime(), dest.getID(), dest.getName(), dest.getDisplayType(), 0, "delete");
                reportManager2.addStorageSize(dest);
            }
            return new DeleteResult(deleted, changed);
        } finally {
            try {
                String message = MessageBundle.getMessage("DELETE_END", projInfo.getLocale(), new Object[] { bSet.getName(), bSet.getID(), dest.getName(), dest.getID() });
                l.logJobEnd("CfsManager.deleteFileBSet", message, "INFO");
                projInfo.getStorageContext().logInfo("CfsManager.deleteFileBSet", "Utilities", message);
            } finally {
                // The inner finally shuts cloudM down when releaseTm is true, even if logging the
                // end message throws.
                if (releaseTm) {
                    cloudM.shutdown();
                }
            }
        }
    }

    /**
     * Cancels only the task from the latest deleteFilePit or deleteFileAll. The task built by the
     * static deleteFileBackupSet is not stored, so it cannot be cancelled here.
     */
    public void stopDelete() {
        if (deleteTask != null) {
            deleteTask.cancel();
        }
    }

    /**
     * Throws IllegalArgumentException for a null projInfo and RuntimeException when the user has
     * no backup set with bSetID. Otherwise it calls reset on the named destination's statistics.
     */
    public static void resetDestStatistics(AbstractCommandInfo projInfo, String bSetID, String destID) {
        if (projInfo == null) {
            throw new IllegalArgumentException("[CfsManager.resetDestStatistics] Project info cannot be null.");
        }
        BackupSet bSet = projInfo.getUser().getBackupSet(bSetID);
        if (bSet == null) {
            throw new RuntimeException("[CfsManager.resetDestStatistics] Backup set not found, ID: " + bSetID);
        }
        AbstractDestination dest = bSet.getDestination(destID);
        dest.getStatistics().reset();
    }

    /**
     * Overwrites, rather than adds to, the destination statistics. The data and retention triples
     * map to compressed size, uncompressed size and file count; l and l1 to dedupe data size and
     * original size; recycleBinArea and recycleBinArea1 to recycle-bin compressed size and file
     * count. It uses the same null checks as resetDestStatistics.
     */
    public static void updateDestStatistics(AbstractCommandInfo projInfo, String bSetID, String destID, long dataArea, long dataArea1, long dataArea2, long retentionArea, long retentionArea1, long retentionArea2, long l, long l1, long recycleBinArea, long recycleBinArea1) {
        if (projInfo == null) {
            throw new IllegalArgumentException("[CfsManager.updateDestStatistics] Project info cannot be null.");
        }
        BackupSet bSet = projInfo.getUser().getBackupSet(bSetID);
        if (bSet == null) {
            throw new RuntimeException("[CfsManager.updateDestStatistics] Backup set not found, ID: " + bSetID);
        }
        AbstractDestination dest = bSet.getDestination(destID);
        Statistics stats = dest.getStatistics();

        StatisticsBean bean = stats.getDataArea();
        bean.setCompressedSize(dataArea);
        bean.setUncompressedSize(dataArea1);
        bean.setFileCount(dataArea2);

        bean = stats.getRetentionArea();
        bean.setCompressedSize(retentionArea);
        bean.setUncompressedSize(retentionArea1);
        bean.setFileCount(retentionArea2);

        StatisticsBean.DedupeSaving b = stats.getDedupeSaving();
        b.setDataSize(l);
        b.setOriginalSize(l1);

        bean = stats.getRecycleBin();
        bean.setCompressedSize(recycleBinArea);
        bean.setFileCount(recycleBinArea1);
    }

    /**
     * Returns without action when context is null. Otherwise it passes backup_set_id unchanged,
     * together with the data and retention sizes and file counts from context, to
     * updateBackupQuotaUploaded.
     */
    public void updateBackupQuota(String backup_set_id, FileStatistics context) throws CodedCloudException {
        if (cloud == null || context == null)
            return;
        cloud.updateBackupQuotaUploaded(backup_set_id,
                context.dataCompressedSize,
                context.dataUncompressedSize,
                context.dataFileCount,
                context.retentionCompressedSize,
                context.retentionUncompressedSize,
                context.retentionFileCount);
    }

    public IntegrityCheck getIntegrityCheck() {
        return integrityCheck;
    }

    /**
     * A non-null value makes later runIntegrityCheck calls skip the check; null lets the next call
     * start a new one.
     */
    public void setIntegrityCheck(IntegrityCheck integrityCheck) {
        this.integrityCheck = integrityCheck;
    }

    public RemoteBDB$Cloud getCloud() {
        return cloud;
    }

}
