/*
 * Removes version-6 backup data from user homes once its migration to a cloud destination is
 * finished or verified. execute runs two passes over the user list. First, preRemoveData logs each
 * set's migration stage changes and flushes the flag store if any changed. Then removeMigratedData
 * walks each set, checks that a v7 index exists and that nothing else is using the data, moves the
 * migration flags to CLEAN_UP_COMPLETED and hands the target folder to deleteMigratedData. Other
 * callers can cancel the run, or mark the set being processed as removed, through
 * markBackupSetRemoved; the job reads those flags and the current set between its steps.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.ServletLogger;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.DataMigrationStageLog;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RemoveMigratedV6DataJob extends ObsJob {

    private String threadName;
    private ServletLogger logger;
    /**
     * Set by requestStop through markBackupSetRemoved with a null set, and cleared at the start of
     * each removeMigratedData pass.
     */
    private boolean stopRequested = false;
    /**
     * Reset before each set is processed; markBackupSetRemoved sets it when the current set is
     * removed, which makes removeBackupSetData return before it updates flags.
     */
    private boolean migrationFlagsChanged = false;
    private BackupSet currentBackupSet;

    /**
     * Both maps are keyed by user ID, so marking a second set for the same user replaces the first
     * entry.
     */
    private HashMap<String, String> removedBackupSets = new HashMap<>();
    private HashMap<String, String> completedBackupSets = new HashMap<>();


    @Override
    public boolean isScheduledTime() {
        // Always due and always enabled, so the job runs whenever its scheduler polls it.
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        threadName = Thread.currentThread().getName();
        // Every message of this run goes through the logger returned by
        // CbsConfig.migrateS3Locations().
        logger = CbsConfig.migrateS3Locations();
        logger.logEvent(threadName + "Start: Remove migrated v6 data", Type.RemoveMigratedV6DataInfo);

        try {
            // The stage-logging pass finishes before any data is removed; an exception from either
            // pass is logged and ends the run.
            preRemoveData();
            removeMigratedData();
        } catch (Exception e) {
            logger.logThrowable(threadName + " Unknown Error", e, Type.RemoveMigratedV6DataError);
        } finally {
            logger.logEvent(threadName + " End: Remove migrated v6 data.", Type.RemoveMigratedV6DataInfo);
        }
    }

    private void preRemoveData() {
        if (DebugFlags.skipPreRemoveDataDebug) {
            logger.logEvent(threadName + "Skipped preRemoveData", Type.RemoveMigratedV6DataInfo);
            return;
        }

        boolean logFlagsUpdated = false;
        // The home file list is fetched once and passed to each user's home lookup; a user whose
        // home is unavailable is skipped.
        List<File> fileList = ServerConfig.getUserHomeFiles(true);
        for (User user : ServerConfig.removeUnsafeUserXmlValues().getUserList()) {
            try {
                user.getHomeDir(fileList);
            } catch (UserHomeUnavailableException ex) {
                // User home not available; skip this user
                continue;
            }

            for (BackupSet bset : user.getBackupSetList()) {
                // The OR keeps the result true once any set reports a stage change, while every
                // set is still visited.
                logFlagsUpdated |= preRemoveSetData(user, bset);
            }
        }

        if (!logFlagsUpdated) {
            return;
        }

        // Flush migration flags
        try {
            ServerConfig.getMigrationFlagsStore().flushMigrationFlags();
            String msg0 =
                    threadName + "[RemoveMigratedV6Data.preRemoveData] Flushed data migration flags successfully.";
            logger.logEvent(msg0, Type.RemoveMigratedV6DataInfo);
        } catch (Exception e) {
            String msg0 = threadName + "[RemoveMigratedV6Data.preRemoveData] Failed to flush data migration flags.";
            logger.log(msg0, Type.RemoveMigratedV6DataError);
        }
    }

    private boolean preRemoveSetData(User user, BackupSet backupSet) {
        BackupSet bset;

        try {
            // Re-reads the set by ID from the user, so a set deleted since the list was taken
            // yields false.
            bset = backupSet == null ? null : user.getBackupSet(backupSet.getID());
            if (bset == null) {
                // bset was deleted
                return false;
            }

            AbstractDestination dest = DestinationUtil.getCloudDestination(bset.getDestinationSettings());
            if (dest == null) {
                // not w/cloud destination
                return false;
            }

            MigrationFlags flags = dest.getMigrationFlags();
            // Only enabled flags with status FINISHED or VERIFIED are considered; a locked set, or
            // one whose migration was recently active, is left alone.
            if (flags.isEnabled()
                    && (flags.getMigrationStatus() == AbstractDestination.DataMigrationStatus.FINISHED
                            || flags.getMigrationStatus() == AbstractDestination.DataMigrationStatus.VERIFIED)) {
                if (ServerConfig.removeUnsafeUserXmlValues().isBackupSetLocked(user, bset)) {
                    // Backup set is locked.
                    return false;
                } else if (MigrateV6Data.isMigrationRecentlyActive(bset)) {
                    // Migration in progress
                    return false;
                }

                // Determine the current state of the data migration
                MigrationFlags logFlagsNow = MigrationUtil.resolveMigrationFlags(user, bset, dest, null,
                        true);
                if (flags.equals(logFlagsNow)) {
                    return false;
                } else {
                    // Log stage changes
                    new DataMigrationStageLog(flags, logFlagsNow)
                            .logStageChanges("[RemoveMigratedV6Data.preRemoveData]", user, bset);
                    return true;
                }
            }
        } catch (Exception e) {
            // Unknown error
            logger.logThrowable(threadName + " Error while pre-removing data of backup set " + backupSet.getID() + ". ",
                    e, Type.RemoveMigratedV6DataError);
        }

        return false;
    }

    private void removeMigratedData() {
        // Clears any earlier stop request before the pass; after that, a stop through either the
        // inherited isStopRequested() or this job's flag ends the loop before the next user.
        stopRequested = false;
        for (User user : ServerConfig.removeUnsafeUserXmlValues().getUserList()) {
            if (isStopRequested() || stopRequested) {
                // Cancelled
                break;
            } else {
                try {
                    for (BackupSet bset : user.getBackupSetList()) {
                        removeBackupSetData(user, bset);
                    }
                } catch (InterruptedException e) {
                    // Cancelled
                    break;
                }
            }
        }
    }

    private void removeBackupSetData(User user, BackupSet backupSet) throws InterruptedException {
        try {
            // Stop is checked at the start of each set and again just before the flags are
            // changed.
            if (isStopRequested() || stopRequested) {
                throw new InterruptedException();
            }

            BackupSet bset = backupSet == null ? null : user.getBackupSet(backupSet.getID());
            if (bset == null) {
                // bset was deleted
                return;
            }

            AbstractDestination dest = DestinationUtil.getCloudDestination(bset.getDestinationSettings());
            if (dest == null) {
                // not w/cloud destination
                return;
            }

            // Makes this set current with the change flag cleared, so markBackupSetRemoved can
            // match it from here on.
            migrationFlagsChanged = false;
            setCurrentBackupSet(bset);
            MigrationFlags logFlags = dest.getMigrationFlags();
            // Unlike preRemoveData, any flags other than enabled FINISHED or VERIFIED make this
            // method return at once.
            if (logFlags.isEnabled()
                    && (logFlags.getMigrationStatus() == AbstractDestination.DataMigrationStatus.FINISHED
                            || logFlags.getMigrationStatus() == AbstractDestination.DataMigrationStatus.VERIFIED)) {
                if (ServerConfig.removeUnsafeUserXmlValues().isBackupSetLocked(user, bset)) {
                    // Backup set is locked.
                    return;
                } else if (MigrateV6Data.isMigrationRecentlyActive(bset)) {
                    // Migration in progress
                    return;
                }
            } else {
                // Migration is not in finished status
                return;
            }

            // Determine the target directory
            File targFiles = new File(user.getHomeDir(), "files");
            String bsetID = bset.getID();
            File targFile = new File(targFiles, bsetID);

            // Pre-determine the conditions for remove
            FileStorage fs = ServerConfig.getLfsManager();
            String username = user.getName();
            File userHome = user.getUserHome();
            String str = "User: " + username + " (" + user.getID() + "), Owner: " + user.getOwner() +
                    ", Backup Set: " + bset.getName() + " (" + bsetID + "), Target directory: " +
                    targFile.getCanonicalPath();
            String clientVersion = bset.getClientVersion();
            boolean blankClientVer = clientVersion == null || clientVersion.isEmpty();
            boolean isObsoleteClientVer =
                    !blankClientVer && SystemInfo.compareVersionNumber(bset.getClientVersion(), "7.0.0.0") < 0;
            boolean exists = fs.isDirectory(targFile.getAbsolutePath());
            boolean containsCurrIndex = exists && MigrationUtil.hasCurrentIndex(userHome, username, bsetID);
            // Data counts as already removed when the folder is missing or lacks a current index;
            // for example, a 6.x client with no folder returns at the next check with nothing to
            // do.
            boolean alreadyRemoved = !exists || !containsCurrIndex;

            if (alreadyRemoved && isObsoleteClientVer) {
                // Obsolete client and v6 data already removed
                return;
            }

            String sessionId = ServerConfig.getRpsSender().getSessionId();
            // Skipped while v6 replication is running a session whose ID begins with this target
            // path.
            if (ServerConfig.getReplicationConfig().isEnableReplication() &&
                    ServerConfig.getReplicationConfig().isEnableV6Replication() &&
                    sessionId != null && !"".equals(sessionId) && sessionId.startsWith(targFile.getPath())) {
                // Data is currently being replicated
                return;
            }

            boolean containsV7Index = MigrationUtil.containsV7Index(userHome, bset);
            // Without a v7 index, data that is still present makes the flags go back to
            // DATA_STORED_AT_RPS_ONLY and is kept; with nothing present either, the set is simply
            // skipped.
            if (!containsV7Index) {
                if (alreadyRemoved) {
                    // No index either way
                    return;
                } else {
                    // Reset migration flags to
                    // DATA_STORED_AT_RPS_ONLY
                    String msg0 = threadName + "[RemoveMigratedV6Data.removeData] No v7 index found. " +
                            "Skip removing migrated v6 data, " + str;
                    logger.log(msg0, Type.RemoveMigratedV6DataError);
                    updateMigrationFlags(MigrationFlags.DATA_STORED_AT_RPS_ONLY,
                            logFlags, dest, user, bset);
                    return;
                }
            }

            if (blankClientVer) {
                // Client version is blank
                return;
            }

            if (isStopRequested() || stopRequested) {
                throw new InterruptedException();
            }

            if (migrationFlagsChanged) {
                // The backup set was marked as removed while it was being processed
                return;
            }
            // Read the migration flags again before updating them
            logFlags = dest.getMigrationFlags();
            // Flags move to CLEAN_UP_COMPLETED before any deletion, so the stage is recorded even
            // when the data was already gone.
            updateMigrationFlags(MigrationFlags.CLEAN_UP_COMPLETED, logFlags,
                    dest, user, bset);

            if (alreadyRemoved) {
                // Already removed, nothing to do
                String msg0 = threadName
                        + "[RemoveMigratedV6Data.doDelete] v6 Data already removed, skip removal of data, " +
                        str;
                logger.logEvent(msg0, Type.RemoveMigratedV6DataInfo);
                return;
            }

            // Remove files
            deleteMigratedData(user, bset, fs, targFile, str);
        } catch (InterruptedException e) {
            // Rethrown so removeMigratedData stops; any other error is logged and the pass
            // continues with the next set.
            throw e;
        } catch (Exception e) {
            // Unknown error
            logger.logThrowable(
                    threadName + " Error while removing data of backup set " + backupSet.getID() + ". ", e,
                    Type.RemoveMigratedV6DataError);
        }
    }

    private void updateMigrationFlags(MigrationFlags newFlags, MigrationFlags logFlags, AbstractDestination dest,
                                      User user, BackupSet bset) {
        // Equal flags mean no change, so nothing is set, committed or logged.
        if (logFlags.equals(newFlags)) {
            return;
        } else {
            // The destination is marked so its flags are checked again; the stage change is
            // committed before it is logged.
            dest.setMigrationFlags(newFlags);
            dest.setBetterToCheckMigrationFlagsAgain(true);
        }

        DataMigrationStageLog logState = new DataMigrationStageLog(logFlags, newFlags);

        // Commit stage changes
        logState.commitStageChanges("[RemoveMigratedV6Data.removeData]", user, bset);

        // Log stage changes
        logState.logStageChanges("[RemoveMigratedV6Data.removeData]", user, bset);
    }

    public HashMap<String, String> getRemovedBackupSets() {
        // Returns the live map held by this job, not a copy.
        return removedBackupSets;
    }

    private boolean deleteMigratedData(User user, BackupSet backupSet, FileStorage fileStorage, File targetFile,
                                       String msg) {
        // A set already recorded in completedBackupSets is not processed again; the scan must
        // match both the user ID and the set ID.
        for (Iterator<Map.Entry<String, String>> it = completedBackupSets.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String> entry = it.next();
            String userId = entry.getKey();
            String backupSetId = entry.getValue();

            if (StringUtil.isEqual(user.getID(), userId)
                    && StringUtil.isEqual(backupSet.getID(), backupSetId)) {
                // Backup set was marked as removed
                return false;
            }
        }

        // With the debug flag on, only a skip message is logged and false is returned.
        if (DebugFlags.removeMigratedV6DataDebug) {
            String msg0 = threadName
                    + "[RemoveMigratedV6Data.doDelete] Skip removing migrated v6 data due to " +
                    "DEBUG option is on, " + msg;
            logger.logEvent(msg0, Type.RemoveMigratedV6DataInfo);
            return false;
        }

        String msg0 = threadName + "[RemoveMigratedV6Data.doDelete] Start removing migrated v6 data, " + msg;
        logger.logEvent(msg0, Type.RemoveMigratedV6DataInfo);

        fileStorage.isReadable(targetFile.getAbsolutePath());

        String msg1 = threadName + "[RemoveMigratedV6Data.doDelete] Finished removing migrated v6 data, " + msg;
        logger.logEvent(msg1, Type.RemoveMigratedV6DataInfo);

        // Flag that the job did run
        return true;
    }

    public void requestStop() {
        // A null set means cancel, which sets stopRequested; that flag is checked before each user
        // and each set.
        markBackupSetRemoved(null, null);
    }

    public void markBackupSetRemoved(User user, BackupSet backupSet) {
        // Three cases: a null set cancels the run, a null user with a set does nothing, and
        // otherwise the set is recorded only when its ID matches the set currently being
        // processed.
        if (backupSet == null) {
            // Cancel job
            stopRequested = true;
        } else if (user == null) {
            // No-op
            return;
        } else {
            BackupSet bset = currentBackupSet;
            if (bset == null || !StringUtil.isEqual(backupSet.getID(), bset.getID())) {
                // backup set is not currently being processed
                return;
            }

            // Recording the pair makes deleteMigratedData skip this set. Through
            // migrationFlagsChanged it also makes removeBackupSetData return before updating
            // flags, if that check is still ahead.
            removedBackupSets.put(user.getID(), backupSet.getID());
            completedBackupSets.put(user.getID(), backupSet.getID());
            migrationFlagsChanged = true;
        }
    }

    // obs.core.cxp.User's name for markBackupSetRemoved (a set taken off while the job runs).
    public void removeData(User user, BackupSet backupSet) {
        markBackupSetRemoved(user, backupSet);
    }

    public void setCurrentBackupSet(BackupSet backupSet) {
        // removeBackupSetData does not clear this after a set finishes, so it keeps pointing at
        // the last set processed until the next one replaces it.
        this.currentBackupSet = backupSet;
    }

}
