/*
 * A job that walks every user's backup sets and converts the v6 data of each eligible set by
 * launching a separate JVM process, then records the outcome in the set's destination migration
 * flags. execute calls migrateAllV6Data, which first resumes any migration whose user and set ID
 * were saved in the server settings' data migration bean, then filters sets by flags, host client
 * versions, a "Current" folder and a v7 index before calling migrateBackupSet. migrateBackupSet
 * saves the user and set in the bean, marks the destination RUNNING and runs the child process
 * through runMigrationJob. It then maps the result to FINISHED (via postMigration),
 * HARD_MIGRATION, NORMAL_MIGRATION or NOT_STARTED. stopMigration and stopAllMigrations set the
 * terminated or migrationStopped fields and create the termination file whose name was passed to
 * the child process.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CancelledException;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.MigrationAbortException;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.MigrateNoV7IndexException;
import com.ixdaria.cbs.ServerXmlConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.util.CloudBackupUtil;
import com.ixdaria.obs.core.DataMigrationStageLog;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DataMigrationSettings;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class MigrateV6Data
    extends ObsJob {
    /**
     * Chunk-size bounds handed to CloudBackupUtil.buildJvmArgs. A debug override is used whenever
     * it is zero or more; otherwise the defaults are 1024 for the maximum and 128 for the minimum.
     */
    private static long maxChunkSize = DebugFlags.maxChunkSizeOverride > -1L ? DebugFlags.maxChunkSizeOverride : 1024L;
    private static long minChunkSize = DebugFlags.minChunkSizeOverride > -1L ? DebugFlags.minChunkSizeOverride : 128l;

    /**
     * Termination file of the most recent child process. runMigrationJob sets it before the
     * command runs, and stopMigration creates it on disk.
     */
    private File terminateFile = null;
    private String threadName;
    /**
     * Set by stopAllMigrations and cleared at the start of each migrateAllV6Data run. It ends both
     * loops and keeps migrateBackupSet from calling postMigration.
     */
    private boolean terminated = false;
    /**
     * Set only when stopMigration names the set held in backupSet, and reset at the start of each
     * migrateBackupSet that actually starts.
     */
    private boolean migrationStopped = false;
    /**
     * The set most recently started by migrateBackupSet. stopMigration compares IDs against it,
     * and it is not cleared when the migration ends.
     */
    private BackupSet backupSet;

    public MigrateV6Data() {

    }

    /**
     * Both this and isEnabled return true unconditionally, so whether the job runs depends only on
     * its caller.
     */
    @Override
    public boolean isScheduledTime() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void execute() {
        // Captured once per run so that every log message from this run carries the same thread
        // prefix.
        threadName = Thread.currentThread().getName();
        try {
            migrateAllV6Data();
        }
        catch (Exception e) {
            // Exceptions escaping migrateAllV6Data are logged here rather than propagated, but
            // Errors are not caught.
            CbsConfig.getSystemLog().logError(threadName + " Unknown Error", e, SystemLog.Type.MigrateV6DataError);
        }
    }

    /**
     * Restarts the migration recorded in the data migration bean without re-checking flags or host
     * versions. If the user lookup throws, the set no longer exists, or migrateBackupSet refuses
     * to start, resetValues clears the saved user and set so the next run does not try again.
     */
    private void resumeSavedMigration() {
        EditServerConfigForm.DataMigrationBean dataMigrationBean = ServerConfig.getSettings().getDataMigrationBean();
        User user;
        try {
            user = ServerConfig.getUserManager().getUser(dataMigrationBean.getMigratingUser());
        }
        catch (Exception e) {
            dataMigrationBean.resetValues();
            return;
        }
        BackupSet backupSet = user.getBackupSet(dataMigrationBean.getMigratingBackupSetID());

        if (backupSet == null) {
            // the bset has been removed.
            dataMigrationBean.resetValues();
            return;
        }

        // A null destination from DestinationUtil makes migrateBackupSet return false, which also
        // clears the saved state here.
        if (!migrateBackupSet(user, backupSet, DestinationUtil.getDestination(backupSet.getDestinationSettings()))) {
            // the migration could not be started, reset the value.
            dataMigrationBean.resetValues();
        }
    }

    /**
     * Migrates the v6 data of every eligible backup set of every user.
     */
    private void migrateAllV6Data() {
        // Clears a stop left by an earlier stopAllMigrations call so that it does not block this
        // run.
        terminated = false;
        CbsConfig.getSystemLog().logInfo(threadName + "Start: migrate v6 data", SystemLog.Type.MigrateV6DataInfo);
        try {
            // Resumes only when both the saved user and the saved set ID are non-empty;
            // stopMigration empties the user, which disables the resume. The resumed set can still
            // be visited by the loop below, and it is skipped there if its status has become
            // FINISHED.
            if (ServerConfig.getSettings().getDataMigrationBean().getMigratingUser().length() > 0 &&
                ServerConfig.getSettings().getDataMigrationBean().getMigratingBackupSetID().length() > 0) {
                // Resume the migration that was saved as in progress.
                resumeSavedMigration();
            }
            for (User user : ServerConfig.getUserManager().getUsers()) {
                // Stop requests are checked between users and between sets, so they never cut into
                // a set already running; that child is stopped through the termination file
                // instead.
                if (isStopRequested() || terminated) {
                    break;
                }

                // A failure while handling one user is logged and the loop moves to the next user,
                // but the rest of that user's sets are skipped for this run.
                try {
                    for (Object o : user.getBackupSetList(true, true)) {
                        if (isStopRequested() || terminated) {
                            break;
                        }
                        // Each listed set is re-fetched by ID from the user, so a null entry, or a
                        // set no longer held by the user, is skipped.
                        BackupSet bset = o != null ? user.getBackupSet(((BackupSet)o).getID()) : null;
                        if (bset == null) {
                            continue;
                        }

                        AbstractDestination destination = DestinationUtil.getDestination(bset.getDestinationSettings());
                        if (destination == null) {
                            continue;
                        }

                        MigrationFlags flags = destination.getMigrationFlags();
                        if (DebugFlags.debugMigration) {
                            System.out.printf("[MIGRATE DEBUG] " +
                                "merged-to-index=%s, " +
                                "migration-status=%s, " +
                                "v6-index-to-migrate=%s, " +
                                "check-client-version=%s%n",
                                flags.isLocked(),
                                flags.getMigrationStatus().getValue(),
                                flags.isEnabled(),
                                isHostVersionSupported(bset));
                        }
                        // A set qualifies only when its flags are not locked, its status is not
                        // FINISHED, and flags.isEnabled() is false, and when every host passes
                        // isHostVersionSupported.
                        if (!flags.isLocked() &&
                            flags.getMigrationStatus() != AbstractDestination.DataMigrationStatus.FINISHED &&
                            !flags.isEnabled() &&
                            isHostVersionSupported(bset)) {
                            if (DebugFlags.debugMigration) {
                                System.out.println("[MIGRATE DEBUG] entered if block");
                            }
                            // Sets with no "Current" entry in their files folder are skipped
                            // without any change to their flags.
                            if (!isV6FolderFound(user, bset)) {
                                if (DebugFlags.debugMigration) {
                                    System.out.println("[MIGRATE DEBUG] v6 folder not found");
                                }
                                continue;
                            }

                            // Without a v7 index no child process runs; the flags become
                            // NORMAL_MIGRATION and the change is written to the system and user
                            // logs. Otherwise the bean's last saved file path is emptied before
                            // this set's migration starts.
                            if (!MigrationUtil.containsV7Index(user.getUserHome(), bset)) {
                                MigrationFlags newFlags = MigrationFlags.NORMAL_MIGRATION;
                                destination.setMigrationFlags(newFlags);
                                destination.setBetterToCheckMigrationFlagsAgain(true);

                                DataMigrationStageLog log = new DataMigrationStageLog(flags, newFlags);
                                log.writeSystemLog("[MigrateV6Data.migrate]", user, bset);
                                log.writeUserLog("[MigrateV6Data.migrate]", user, bset);
                            }
                            else {
                                ServerConfig.getSettings().getDataMigrationBean().setLastSavedFilePath("");
                                migrateBackupSet(user, bset, destination);
                            }
                        }
                    }
                }
                catch (Exception e) {
                    // Per-user failures are logged with the thread prefix; the finally block below
                    // always writes the end message, even when an exception escapes.
                    CbsConfig.getSystemLog().logError(threadName + " Error migrate v6 data.", e, SystemLog.Type.MigrateV6DataError);
                }
            }
        }
        finally {
            CbsConfig.getSystemLog().logInfo(threadName + " End: migrate v6 data.", SystemLog.Type.MigrateV6DataInfo);
        }
    }

    public boolean isHostVersionSupported(BackupSet bset) {
        HashMap map = new HashMap();
        if (bset != null) {
            bset.addHostListToSet(map, SystemInfo.getLocalhostName());
        }
        if (map.size() > 1) {
            Collection col = map.values();
            for (Object o : col) {
                String host = (String)o;
                boolean bFound = false;
                // The list is parsed again for each host. A null or unparsable list stays empty,
                // so the host is not found and the method returns false.
                JSONArray jList = new JSONArray();
                if (bset.getAllHostClientVersion() != null) {
                    try {
                        jList = new JSONArray(bset.getAllHostClientVersion());
                    }
                    catch (Exception e) {
                        // a malformed host client version list is ignored.
                    }
                }
                for (int j = 0; j < jList.length(); j++) {
                    JSONObject jobj = jList.getJSONObject(j);
                    // The getString calls throw a JSONException out of this method for an entry
                    // that lacks "host" or "version".
                    if (!jobj.getString("host").equals(host)) {
                        continue;
                    }

                    bFound = true;

                    // The first entry matching the host decides; later entries for the same host
                    // are never read because of the break.
                    if(Util.isOlderVersion(jobj.getString("version"), "7.6.3.0", bset)){
                        return false;
                    }else{
                        break;
                    }
                }
                if (!bFound) {
                    return false;
                }
            }

            return true;
        }

        if(Util.isOlderVersion(bset.getClientVersion(), "7.6.3.0", bset)){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Lists the children of <homeDir>/files/<setID> and returns true at the first one named
     * exactly "Current", a case-sensitive match. The finally block closes the iterator on both the
     * early return and the normal exit.
     */
    public static boolean isV6FolderFound(User user, BackupSet bset) {
        File accessRights = new File(user.getHomeDir(), "files");
        File bsetFiles = new File(accessRights, bset.getID());
        FolderIterator fi = FolderIterator.getInstance(bsetFiles.getAbsolutePath());
        try {
            if (DebugFlags.debugV6FolderListing) {
                CbsConfig.getSystemLog().logInfo("[MigrateV6Data.isV6FolderFound] Start listing files in " + bsetFiles.getAbsolutePath(),
                    SystemLog.Type.MigrateV6DataInfo);
            }
            while (fi.hasNext()) {
                ChildFile cfile = (ChildFile)fi.next();
                String fName = cfile.getName();
                if (DebugFlags.debugV6FolderListing) {
                    CbsConfig.getSystemLog().logInfo("[MigrateV6Data.isV6FolderFound] Listing files for '" + user.getName() + "', Bset = " + bset.getName() + "(" + bset.getID() + ") : " + fName,
                        SystemLog.Type.MigrateV6DataInfo);
                }
                if ("Current".equals(fName)) {
                    if (DebugFlags.debugV6FolderListing) {
                        CbsConfig.getSystemLog().logInfo("[MigrateV6Data.isV6FolderFound] Current is found in " + bsetFiles.getAbsolutePath() + " for '" + user.getName() + "', Bset = " + bset.getName() + "(" + bset.getID() + ")",
                            SystemLog.Type.MigrateV6DataInfo);
                    }
                    return true;
                }
            }
            if (DebugFlags.debugV6FolderListing) {
                CbsConfig.getSystemLog().logInfo("[MigrateV6Data.isV6FolderFound] Current not found in " + bsetFiles.getAbsolutePath() + " for '" + user.getName() + "', Bset = " + bset.getName() + "(" + bset.getID() + ")",
                    SystemLog.Type.MigrateV6DataInfo);
            }
            return false;
        }
        finally {
            fi.close();
        }
    }

    public static File getMigrationDir(String userHome, String bsetID) {
        // <UserProfileHome>/db/Migration/<bsetID>
        return new File(new File(new File(userHome, "db"), "Migration"), bsetID);
    }

    /**
     * Resolves a file name inside the per-set migration folder returned by getMigrationDir.
     */
    public static File getMigrationFile(String userHome, String bsetID, String mFileName) {
        return new File(getMigrationDir(userHome, bsetID), mFileName);
    }

    private void runMigrationJob(User user, BackupSet bSet) {
        // Embedding the current time in milliseconds gives each run its own termination file name.
        // The full path is stored in the field before the command runs, so stopMigration can
        // create it during the run.
        String terminationFileName = "terminate-" + System.currentTimeMillis() + ".txt";
        terminateFile = getMigrationFile(user.getHomeDir(), bSet.getID(), terminationFileName);
        // The home directory, user name, access token, password and API secret key pass through
        // CloudBackupUtil.encrypt before going on the child's command line. The temp directory is
        // the user's temp folder plus the set ID, and the run-on-server bind address and port are
        // passed as well.
        String[] cmd = CloudBackupUtil
            .buildJvmArgs(minChunkSize, maxChunkSize, user.getTempDir() + File.separator + bSet.getID(), null, "RunDataMigration", ServerConfig.appHome, bSet.getID(),
                CloudBackupUtil.encrypt(user.getHomeDir()), CloudBackupUtil.encrypt(user.getName()), CloudBackupUtil.encrypt(user.getAccessToken()),
                CloudBackupUtil.encrypt(user.getPassword()), user.getClientType(), ServerXmlConfig.bindAddress, ServerXmlConfig.runOnServerPort, terminationFileName, // configDir/configFile -> the run-on-server connector's bind address and port: RunDataMigration reads args 7/8 as server IP/port (as SpaceFreeUpServerRunJob passes them)
                CloudBackupUtil.encrypt(user.getApiSecretKey()));
        // Failures of runCommand are dropped here. migrateBackupSet learns the outcome from the
        // throwable left in the data migration bean.
        try {
            CloudBackupUtil.runCommand(cmd, user.getName(), user.getEffectiveOwner(), com.ixdaria.obs.core.dbs.admin.SystemLog.Type.RoutineJobError, DebugFlags.debugMigration,
                bSet.getName(), bSet.getID(), "");
        }
        catch (Exception e) { // never-thrown InterruptedException widened (CloudBackupUtil.runCommand declares none)
        }
    }

    /**
     * Returns false only when the migration cannot start: a null argument, a running restore on
     * the set, or recent space free up or integrity check activity. Once started it returns true
     * whatever the outcome, and failures are reflected in the flags and logs.
     */
    private boolean migrateBackupSet(User user, BackupSet bSet, AbstractDestination destInfo) {
        if (DebugFlags.debugMigration) {
            System.out.println("[MIGRATE DEBUG] migrateBSet");
        }
        if (user == null || bSet == null || destInfo == null) {
            if (DebugFlags.debugMigration) {
                System.out.printf("[MIGRATE DEBUG] %s, %s, %s%n",
                    user == null,
                    bSet == null,
                    destInfo == null);
            }
            return false;
        }

        // Do not run migration when there is any restore session
        if (ServerConfig.getOperationMonitor().isOperationRunning(user.getLongLoginName(), bSet.getID(), "Restore Operation") /* UserStore.isRestoreRunning (in no copy) -> the set's running "Restore Operation" */ || isMigrationRecentlyActive(bSet)) {
            if (DebugFlags.debugMigration) {
                System.out.println("[MIGRATE DEBUG] restore running / obc job running");
                System.out.printf("[MIGRATE DEBUG] %s, %s%n",
                    ServerConfig.getOperationMonitor().isOperationRunning(user.getLongLoginName(), bSet.getID(), "Restore Operation"),
                    isMigrationRecentlyActive(bSet));
            }
            return false;
        }

        // The set is recorded in the field and in the saved settings before the child runs, which
        // lets stopMigration target it and lets resumeSavedMigration pick it up on a later run.
        this.migrationStopped = false;
        this.setBackupSet(bSet);
        ServerConfig.getSettings().getDataMigrationBean().setMigratingUser(user.getLongLoginName());
        ServerConfig.getSettings().getDataMigrationBean().setMigratingBackupSetID(bSet.getID());
        ServerConfig.saveSettings();

        String info = "User: " + user.getName() + " (" + user.getID() + ")" +
            ", Owner: " + user.getOwner() +
            ", Backup Set: " + bSet.getName() + " (" + bSet.getID() + ")";
        if (DebugFlags.debugMigration) {
            System.out.printf("[MIGRATE DEBUG] %s%n", info);
        }
        String logStartMsg = threadName + "Start Migrating v6 data, " + info;
        CbsConfig.getSystemLog().logInfo(logStartMsg, SystemLog.Type.MigrateV6DataStart);
        try {
            MigrationFlags oldFlags = destInfo.getMigrationFlags();
            // Only a change of status is written; a resumed set already marked RUNNING keeps its
            // flags and writes no stage log.
            if (AbstractDestination.DataMigrationStatus.RUNNING != oldFlags.getMigrationStatus()) {
                destInfo.setDataMigrationStatus(AbstractDestination.DataMigrationStatus.RUNNING.getValue());

                MigrationFlags newFlags = destInfo.getMigrationFlags();
                destInfo.setBetterToCheckMigrationFlagsAgain(true);

                DataMigrationStageLog log = new DataMigrationStageLog(oldFlags, newFlags);
                log.writeSystemLog("[MigrateV6Data.migrate]", user, bSet);
                log.writeUserLog("[MigrateV6Data.migrate]", user, bSet);
            }

            if (DebugFlags.debugMigration) {
                System.out.println("[MIGRATE DEBUG] start migration...");
            }
            runMigrationJob(user, bSet);
            if (DebugFlags.debugMigration) {
                System.out.println("[MIGRATE DEBUG] done migration...");
            }

            // Takes and clears the throwable recorded in the bean, then rethrows it so that the
            // catch blocks below turn it into the matching flags.
            Throwable th = ServerConfig.getSettings().getDataMigrationBean().resetRecentThrowable();
            if (th != null) {
                throw th;
            }

            // postMigration, which sets FINISHED, is skipped when any stop was requested, so an
            // interrupted set keeps its RUNNING status.
            if (!isStopRequested() && !terminated && !migrationStopped) {
                postMigration(user, bSet, destInfo);
            }
        }
        catch (MigrationAbortException e) {
            // An abort switches the flags to HARD_MIGRATION, and only a real change is logged. The
            // bean is reset, so this set is not resumed.
            MigrationFlags oldFlags = destInfo.getMigrationFlags();
            MigrationFlags newFlags = MigrationFlags.HARD_MIGRATION;
            if (!oldFlags.equals(newFlags)) {
                destInfo.setMigrationFlags(newFlags);
                destInfo.setBetterToCheckMigrationFlagsAgain(true);

                DataMigrationStageLog log = new DataMigrationStageLog(oldFlags, newFlags);
                log.writeSystemLog("[RemoveMigratedV6Data.doVerify]", user, bSet);
                log.writeUserLog("[RemoveMigratedV6Data.doVerify]", user, bSet);
            }

            ServerConfig.getSettings().getDataMigrationBean().resetValues();
        }
        catch (MigrateNoV7IndexException e) {
            // A missing v7 index switches the flags to NORMAL_MIGRATION, the same outcome the
            // pre-check in migrateAllV6Data gives, and the saved state is cleared.
            MigrationFlags oldFlags = destInfo.getMigrationFlags();
            MigrationFlags newFlags = MigrationFlags.NORMAL_MIGRATION;
            if (!oldFlags.equals(newFlags)) {
                destInfo.setMigrationFlags(newFlags);
                destInfo.setBetterToCheckMigrationFlagsAgain(true);

                DataMigrationStageLog log = new DataMigrationStageLog(oldFlags, newFlags);
                log.writeSystemLog("[RemoveMigratedV6Data.doVerify]", user, bSet);
                log.writeUserLog("[RemoveMigratedV6Data.doVerify]", user, bSet);
            }

            ServerConfig.getSettings().getDataMigrationBean().resetValues();
        }
        catch (CancelledException e) {
            // do nothing
        }
        catch (Throwable th) {
            // Any other failure, including the IOException from postMigration, sets the status
            // back to NOT_STARTED and is logged. The bean is not reset, so the next run resumes
            // this set.
            MigrationFlags oldFlags = destInfo.getMigrationFlags();
            if (AbstractDestination.DataMigrationStatus.NOT_STARTED != oldFlags.getMigrationStatus()) {
                destInfo.setDataMigrationStatus(AbstractDestination.DataMigrationStatus.NOT_STARTED.getValue());

                MigrationFlags newFlags = destInfo.getMigrationFlags();
                destInfo.setBetterToCheckMigrationFlagsAgain(true);

                DataMigrationStageLog log = new DataMigrationStageLog(oldFlags, newFlags);
                log.writeSystemLog("[MigrateV6Data.migrate]", user, bSet);
                log.writeUserLog("[MigrateV6Data.migrate]", user, bSet);
            }

            String logError = threadName + "Error Migrating v6 data" + " of user '" + user.getName() + "', backup set '" + bSet.getName() + "'";
            CbsConfig.getSystemLog().logError(logError, th, SystemLog.Type.MigrateV6DataError);
        }
        finally {
            // Runs after every started migration, whatever its outcome. The end message is marked
            // "(interrupted)" when any stop flag is set.
            ServerConfig.migrateFilterIds(user, bSet);
            ServerConfig.saveSettings();
            String logEndMsg = threadName + "End Migrating v6 data" + " of user '" + user.getName() + "', backup set '" + bSet.getName() + "'";
            if (isStopRequested() || terminated || migrationStopped) {
                logEndMsg += " (interrupted)";
            }
            CbsConfig.getSystemLog().logInfo(logEndMsg, SystemLog.Type.MigrateV6DataInfo);
        }

        return true;
    }

    /**
     * The v6Migrate.csv mapping file sits in the set's root folder. postMigration treats its
     * presence as proof that the child finished.
     */
    public static File getMappingFile(User user, BackupSet bSet) {
        return new File(getBackupSetRootFolder(user, bSet), "v6Migrate.csv");
    }

    public static File getBackupSetRootFolder(User user, BackupSet bSet) {
        return new File(bSet.getRootFolder(user.getHomeDir()));
    }

    @SneakyThrows
    private void postMigration(User user, BackupSet bSet, AbstractDestination destInfo) {
        // ensure the bset is persistent
        if (!user.hasBSet(bSet.getID())) {
            // Adds the set to the user when the user does not already hold it, so the lookup by ID
            // just below finds it.
            user.addSubKey(bSet);
        }

        BackupSet bset = user.getBackupSet(bSet.getID());
        File finalMappingFile = getMappingFile(user, bset);
        if (DebugFlags.debugMigration) {
            System.out.printf("[MIGRATE DEBUG] mapping-file=%s%n", finalMappingFile.getAbsolutePath());
        }
        // When the mapping file is missing, the status falls back to NOT_STARTED and an
        // IOException is thrown, which keeps the saved state so the set is retried.
        if (!finalMappingFile.exists()) {
            if (destInfo != null) {
                MigrationFlags oldFlags = destInfo.getMigrationFlags();
                if (AbstractDestination.DataMigrationStatus.NOT_STARTED != oldFlags.getMigrationStatus()) {
                    destInfo.setDataMigrationStatus(AbstractDestination.DataMigrationStatus.NOT_STARTED.getValue());

                    MigrationFlags newFlags = destInfo.getMigrationFlags();
                    if (DebugFlags.debugMigration) {
                        System.out.printf("[MIGRATE DEBUG] " +
                            "updated-dm-flag: " +
                            "merged-to-index=%s, " +
                            "migration-status=%s, " +
                            "v6-index-to-migrate=%s", newFlags.isLocked(), newFlags.getMigrationStatus().getValue(), newFlags.isEnabled());
                    }
                    destInfo.setBetterToCheckMigrationFlagsAgain(true);

                    DataMigrationStageLog log = new DataMigrationStageLog(oldFlags, newFlags);
                    log.writeSystemLog("[MigrateV6Data.postMigration]", user, bset);
                    log.writeUserLog("[MigrateV6Data.postMigration]", user, bset);
                }
            }

            String logError =
                "Cannot rename v6Migrate.csv.tmp to v6Migrate.csv for user '" + user.getName() + "', backup set '" + bset.getName() + "'";
            CbsConfig.getSystemLog().logError(threadName + logError, SystemLog.Type.MigrateV6DataError);
            throw new IOException("[MigrateV6Data.postMigration]" + logError);
        }

        User userX;
        try {
            // The user is reloaded by name so that FINISHED is set on the stored copy and then
            // written with userX.write. If the lookup throws, the method returns without setting
            // FINISHED or resetting the bean.
            userX = ServerConfig.getUserManager().getUser(user.getName());
        }
        catch (Exception e) { // was DbsException: the users.xml store's getUser declares none
            return;
        }
        BackupSet bsetX = userX.getBackupSet(bset.getID());
        // A set missing from the reloaded user, or one without a destination, leaves the flags
        // unchanged, but the finish message, the write and the reset still run.
        AbstractDestination destInfoX = (bsetX != null) ? DestinationUtil.getDestination(bsetX.getDestinationSettings()) : null;
        if (destInfoX != null) {
            MigrationFlags oldFlags = destInfoX.getMigrationFlags();
            if (AbstractDestination.DataMigrationStatus.FINISHED != oldFlags.getMigrationStatus()) {
                destInfoX.setDataMigrationStatus(AbstractDestination.DataMigrationStatus.FINISHED.getValue());

                MigrationFlags newFlags = destInfoX.getMigrationFlags();
                destInfoX.setBetterToCheckMigrationFlagsAgain(true);

                DataMigrationStageLog log = new DataMigrationStageLog(oldFlags, newFlags);
                log.writeSystemLog("[MigrateV6Data.postMigration]", userX, bset);
                log.writeUserLog("[MigrateV6Data.postMigration]", userX, bset);
            }
        }

        String logEndMsg = threadName + "Finish migrating v6 data" + " of user '" +
            userX.getName() + "', backup set '" + bset.getName() + "'";
        CbsConfig.getSystemLog().logInfo(logEndMsg, SystemLog.Type.MigrateV6DataEnd);

        userX.write();

        // Clearing the saved user and set marks the migration complete, so resumeSavedMigration
        // will not start it again.
        ServerConfig.getSettings().getDataMigrationBean().resetValues();
    }

    public void stopAllMigrations() {
        stopMigration(null, null);
    }

    /**
     * A null bSet stops everything: migrateAllV6Data ends its loops and the current child gets its
     * termination file. A non-null bSet acts only when its ID matches the set held in backupSet;
     * the user argument is checked only for null.
     */
    public void stopMigration(User user, BackupSet bSet) {
        if (bSet == null) {
            terminated = true;
        }
        else {
            if (user == null) {
                return;
            }
            BackupSet bSet2 = getBackupSet();
            if (bSet2 == null) {
                return;
            }
            if (!StringUtil.isEqual(bSet.getID(), bSet2.getID())) {
                return;
            }

            // Current backup set is stopped now
            ServerConfig.getSettings().getDataMigrationBean().setMigratingUser("");
            migrationStopped = true;
        }
        // No file is created until runMigrationJob has run at least once; afterwards the path of
        // the latest child is used.
        if (terminateFile != null) {
            try {
                FileUtil.mkdirs(terminateFile.getParentFile());
                // When createFile returns false it is treated like an I/O error and logged, and
                // the stop flags set above still stay in effect.
                if (!FileUtil.createFile(terminateFile)) {
                    throw new IOException("Unable to create termination file");
                }
            }
            catch (IOException e) {
                CbsConfig.getSystemLog().logError("[MigrateV6Data.stopMigration] Failed to terminate migration, file: " + terminateFile.getAbsolutePath(), e,
                    SystemLog.Type.MigrateV6DataError);
            }
        }
        // The settings are saved so the emptied user survives a restart; a save failure is only
        // printed.
        try {
            ServerConfig.saveSettings();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackupSet(BackupSet bSet) {
        this.backupSet = bSet;
    }

    public BackupSet getBackupSet() {
        return backupSet;
    }

    // Returns whether the bset's space free up or integrity check has been accessed
    // within the last 10 minutes; stale access times are cleared to 0.
    public static boolean isMigrationRecentlyActive(BackupSet bSet) {
        if (bSet == null) {
            return false;
        }
        DataMigrationSettings migrationSettings = bSet.getDataMigrationSettings();
        if (migrationSettings == null) {
            return false;
        }
        // Both timestamps use the same test. Example: a space free up last accessed 700000 ms ago
        // exceeds 600000 and is reset to 0, while one accessed 300000 ms ago is kept, so the
        // method returns true. A value already at 0 always counts as older and stays 0.
        if (System.currentTimeMillis() - migrationSettings.getSpaceFreeUpLastAccess() > 600000) {
            // more than 10 mins since last space free up, clear the space free up value.
            migrationSettings.setSpaceFreeUpLastAccess(0);
        }
        if (System.currentTimeMillis() - migrationSettings.getIntegrityCheckLastAccess() > 600000) {
            // more than 10 mins since last integrity check, clear the integrity check value too.
            migrationSettings.setIntegrityCheckLastAccess(0);
        }
        // Only a timestamp that survived the reset above can be positive, so this reports activity
        // within the last ten minutes.
        return migrationSettings.getSpaceFreeUpLastAccess() > 0 || migrationSettings.getIntegrityCheckLastAccess() > 0;
    }
}
