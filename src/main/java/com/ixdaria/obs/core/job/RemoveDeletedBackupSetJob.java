/*
 * Deletes backup set data left in user home directories that no longer has a registered backup
 * set, or whose set has no destination, when the clock reaches the job's configured hour and
 * minute. execute wraps removeDeletedBackupSets, which skips any user whose effective policy
 * points at an immutable destination and hands the rest to removeOrphanBackupSets. That method
 * clears orphans in two passes: first the thirteen-digit folders listed by the backup file
 * manager, then the home folder's subfolders that parse as backup set IDs. When replication is on,
 * the second pass repeats each deletion on the replication destination. execute stores the thread
 * name in a field before any work, and every log line is prefixed with it.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.Constant;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;

import java.text.MessageFormat;
import java.util.Calendar;

public class RemoveDeletedBackupSetJob extends ObsJob {
    private ServerLogger logger = ServerConfig.getSystemLogger();
    /**
     * Set by execute before any work; the helper methods read it for log prefixes, so they rely on
     * execute running first.
     */
    private String threadName;
    private boolean enabled;
    /**
     * Hour (0 to 23, matched against Calendar.HOUR_OF_DAY) and minute at which isScheduledTime
     * reports true.
     */
    private int hour;
    private int minute;

    public RemoveDeletedBackupSetJob() {
        // Defaults: enabled, due at 08:16.
        this(true, 8, 16);
    }

    public RemoveDeletedBackupSetJob(boolean pbEnabled, int piHour, int piMinute) {
        this.enabled = pbEnabled;
        this.hour = piHour;
        this.minute = piMinute;
    }

    @Override
    public boolean isScheduledTime() {
        // True for the whole matching minute; with hour 8 and minute 16, any check from 08:16:00
        // through 08:16:59 returns true.
        Calendar cal = Calendar.getInstance();
        int currentHour = cal.get(Calendar.HOUR_OF_DAY);
        int currentMinute = cal.get(Calendar.MINUTE);
        return currentHour == hour && currentMinute == minute;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void execute() {
        threadName = Thread.currentThread().getName();
        ServerConfig.getSystemLogger().logEvent(threadName + "Starting remove deleted backup set",
                "", "", Type.RoutineJobInfo);
        logger.logEvent(threadName + " Start removing deleted backup set files", "", "",
                Type.RoutineJobInfo);
        // Any exception escaping the per-user loop is logged and also sent as an SNMP error trap
        // carrying the exception message; the finished line is logged either way.
        try {
            removeDeletedBackupSets();
        } catch (Exception e) {
            logger.logException(threadName + " Unknown Error", e, "", "", Type.RoutineJobError);
            SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
        } finally {
            logger.logEvent(threadName + " Finished removing deleted backup set files", "", "",
                    Type.RoutineJobInfo);
        }
    }

    /**
     * Remove all the backup sets which is not registered in UsersXml
     */
    private void removeDeletedBackupSets() {
        boolean lbIsImmutableDest;
        // Each user from the user list is checked and cleaned on its own.
        for (User user : ServerConfig.removeUnsafeUserXmlValues().getUserList()) {
            String userKey =
                    UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());

            if (DebugFlags.lbDebug) {
                ServerConfig.getSystemLogger().logEvent(
                        "[Debug:UserLock] RemoveDeletedBSet. Thread=" + Thread.currentThread().getName(),
                        userKey, "",
                        Type.RoutineJobInfo);
            }

            // Reset for each user because the flag is declared outside the loop and would
            // otherwise carry one user's immutable result into the next.
            lbIsImmutableDest = false;

            // A user with no effective policy is not treated as immutable and is cleaned.
            Policy effPolicy = user.getEffectivePolicy();
            if (effPolicy != null) {
                BackupDestinationSettings backupDestinationSettings =
                        effPolicy.getUserSettings().getBackupDestinationSettings();
                CloudDestination obs =
                        backupDestinationSettings.getCustomDestination(IConstant$Cloud.OBS);
                // The custom OBS destination counts only when present and enabled; system
                // destinations are checked only if it was not already found immutable, and that
                // loop stops at the first immutable one.
                if (obs != null && obs.isEnable()) {
                    if (isImmutableDestination(effPolicy, IConstant$Cloud.OBS.name())) {
                        lbIsImmutableDest = true;
                    }
                }

                if (!lbIsImmutableDest) {
                    for (String systemDest : backupDestinationSettings.getSystemDestIDList()) {
                        if (isImmutableDestination(effPolicy, systemDest)) {
                            lbIsImmutableDest = true;
                            break;
                        }
                    }
                }
            }

            // A user with any immutable destination is skipped entirely, so none of their orphan
            // folders are deleted.
            if (lbIsImmutableDest) {
                continue;
            }

            // An error for one user is logged and does not stop the others.
            try {
                removeOrphanBackupSets(user, userKey);
            } catch (Exception e) {
                logger.logException(threadName + "[removeOrphanBSet] User='" + userKey + "'", e,
                        userKey, "", Type.RoutineJobError);
            }
        }
    }

    private boolean isImmutableDestination(Policy policy, String destId) {
        // A null ID is not immutable.
        if (destId == null) {
            return false;
        }

        boolean lbImmutable = false;
        // IDs beginning with a dash are looked up in the destination configuration; that bean's
        // immutable flag is the fallback result when there is no policy or no matching policy
        // setting.
        if (destId.startsWith("-")) {
            EditDestinationBean dest = CbsConfig.getDestinationConfig().getDestinationById(destId);
            lbImmutable = dest != null && dest.isImmutable();
        }

        if (policy == null) {
            return lbImmutable;
        } else {
            // Looks up the immutable settings that apply to all modules for this destination ID; a
            // result that is not an ImmutableSettings, including none, falls back to the
            // configuration flag.
            Object val = PolicySettingsLoader.findEffectiveSettings(
                    policy.getPreemptedValues().getImmutableSettingsList(), true,
                    IConstant$Module.ALL.getName(), "", "", "", destId);
            if (!(val instanceof ImmutableSettings)) {
                return lbImmutable;
            }

            ImmutableSettings ims = (ImmutableSettings) val;
            // When a policy setting exists, its immutable flag decides the result and overrides
            // the configuration flag.
            boolean lbDestImmutable = ims.isImmutable();
            if (lbDestImmutable && ims.isTempDelete()) {
                if (System.currentTimeMillis() <= ims.getTempDeleteDate()) {
                    return true;
                }
            }
            return lbDestImmutable;
        }
    }

    /**
     * Removes backup set data in the user home that no longer belongs to a registered backup set.
     */
    private void removeOrphanBackupSets(User user, String userKey) {
        if (user == null) {
            return;
        }

        final String messageFormat0 = threadName
                + "[removeOrphanBSet] Start: Remove v6 data. User ''{0}''. Backup Set ''{1}''.";
        // Set once any v6 set is removed; the finally block then writes the user record, even if a
        // later step throws.
        boolean needRefreshUserXml = false;

        // Display name used only in log text; userKey still identifies the user to the logger.
        String userName = ServerConfig.loadUsersXml().getDisplayName(userKey);

        try {
            String userHomeDirName = user.getHomeDir();
            // An empty home directory name leaves nothing to scan for this user.
            if (userHomeDirName.length() == 0) {
                return;
            }

            BackupFileManager bfsMgr = ServerConfig.getBfsManager();
            java.util.List<String> backupSetFolders = bfsMgr
                    .listBackupSets(userHomeDirName);
            for (String backupSetID : backupSetFolders) {
                // Only names of exactly thirteen digits are taken as v6 backup set folders.
                if (!backupSetID.matches("^[0-9]{13}$")) {
                    // Not a backup set directory
                    continue;
                }

                // Is this a dangling backup set?
                BackupSet backupSet =
                        user.getBackupSet(backupSetID);
                DestinationSettings destSettings = backupSet == null ? null
                        : backupSet.getDestinationSettings();
                // A folder is orphaned when no set with that ID is registered, or when the
                // registered set has neither a cloud destination nor any other destination.
                if (backupSet == null
                        || (DestinationUtil.getCloudDestination(destSettings) == null
                                && !DestinationUtil.hasDestination(destSettings))) {
                    needRefreshUserXml = true;
                    String msg0 =
                            MessageFormat.format(messageFormat0, userName, backupSetID);
                    logger.logEvent(msg0, userKey, "", Type.RoutineJobInfo);

                    // The users XML entry for the set directory is removed only for an
                    // unregistered set; a registered set without destinations keeps its record
                    // while its data is purged.
                    if (backupSet == null) {
                        ServerConfig.removeUnsafeUserXmlValues().removeBackupSetDir(userHomeDirName,
                                backupSetID);
                    }
                    bfsMgr.deleteBackupSet(user, backupSetID, null); // purgeUserBackupSet -> the manager's purge of the set's backup data (no key)

                    String messageFormat =
                            threadName
                                    + "[removeOrphanBSet] End: Remove v6 backup data. User ''{0}''. Backup Set ''{1}''.";
                    String msg =
                            MessageFormat.format(messageFormat, userName, backupSetID);
                    logger.logEvent(msg, userKey, "", Type.RoutineJobInfo);

                }
            }

            // Remove backup sets under V7 folder
            FolderIterator itr =
                    FolderIterator.getInstance(userHomeDirName);
            try {
                while (itr.hasNext()) {
                    ChildFile fl = (ChildFile) itr.next();
                    String temp = fl.getName();
                    if (fl.isDirectory() && !StringUtil.isEqual("0",
                            temp)) {
                        String bSetId =
                                com.ixdaria.obx.cxp.obs.BackupSet
                                        .getIdFromPreemptedFolderFormat(temp);
                        if (!com.ixdaria.obx.cxp.obs.BackupSet.isValidBackupSetID(bSetId)) {
                            continue;
                        }

                        // The local delete target is built from the derived ID, not from the
                        // listed folder name.
                        java.io.File rootToDel = new java.io.File(userHomeDirName, bSetId);
                        BackupSet backupSet = user.getBackupSet(bSetId);

                        // For a registered set, only the blocks subfolder is removed, and only
                        // when the set has no destinations and that subfolder exists; an
                        // unregistered set loses its whole folder.
                        if (backupSet != null) {
                            DestinationSettings destSettings = backupSet.getDestinationSettings();
                            if (DestinationUtil.getCloudDestination(destSettings) != null
                                    || DestinationUtil.hasDestination(destSettings)) {
                                continue;
                            }

                            java.io.File blockDir = new java.io.File(rootToDel, "blocks");
                            if (!FileUtil.exists(blockDir)) {
                                continue;
                            }

                            rootToDel = blockDir;
                        }

                        String messageFormat7 =
                                threadName
                                        + "[removeOrphanBSet] Start: Remove v7 Backup Data. User ''{0}''. Backup Set ''{1}''.";
                        String msg7 =
                                MessageFormat.format(messageFormat7, userName, bSetId);
                        logger.logEvent(msg7, userKey, "", Type.RoutineJobInfo);

                        FileUtil.deleteTree(rootToDel);

                        java.io.File tmpDir = ServerConfig.getTempDir();
                        // With replication on, the deletion is repeated on the replication target.
                        // That target is the configured destination whose ID matches the
                        // replication destination ID, or the other-server destination when
                        // replicating to another server.
                        if (ServerConfig.getReplicationConfig().isEnableReplication()) {
                            AbstractDestination destination = null;
                            if (!ServerConfig.getReplicationConfig().isRepToOtherServer()) {
                                for (EditDestinationBean bean : CbsConfig.getDestinationConfig()
                                        .getDestinationsCol()) {
                                    if (bean.getID()
                                            .equals(ServerConfig.getReplicationConfig()
                                                    .getRepDestId())) {
                                        destination = EditUser.getDestination(bean,
                                                true, "", false, false);
                                        break;
                                    }
                                }
                            } else {
                                destination = EditUser
                                        .getDestination(ServerConfig.getRepCbsServerDestination(),
                                                true, "", false, false);
                            }

                            // the user's access info to the destination: createCloudManager with the user override (a
                            // destination copy for that user); getCurrent -> create (the default limit its null takes)
                            CloudStorage client =
                                    ServerConfig.createCloudManager(destination
                                            .getAccessInfo("", CbsConfig.getConfigBean().getProxySettings(destination.isUsingProxy())), destination,
                                            new CloudEvent(), tmpDir.getPath(), user, ThrottleSetting.create());

                            // The remote path mirrors the local one under the user's long login
                            // name: <long login name>/<set ID>/blocks for a registered set, <long
                            // login name>/<set ID> for an unregistered one.
                            client.deleteTree(user.getLongLoginName()
                                    + "/" + bSetId
                                    + (backupSet != null ? "/blocks"
                                            : ""));
                        }
                        String messageFormat72 =
                                threadName
                                        + "[removeOrphanBSet] End: Remove v7 Backup Data. User ''{0}''. Backup Set ''{1}''.";
                        String msg72 = MessageFormat.format(messageFormat72, userName, bSetId);
                        logger.logEvent(msg72, userKey, "", Type.RoutineJobInfo);
                    }
                }
            } finally {
                // Closes the iterator even when a deletion or remote call throws.
                itr.close();
            }
        } catch (UserHomeUnavailableException e) {
            // User home not available; skip this user
            return;
        } catch (Exception e) {
            // Any other error ends this user's pass after logging and leaves the remaining folders
            // in place; the caller still goes on to the next user.
            logger.logException(threadName + "[removeOrphanBSet] User='" + userName + "'", e, userKey,
                    "", Type.RoutineJobError);
        } finally {
            if (needRefreshUserXml) {
                user.write();
            }
        }
    }

}
