/*
 * Holds one breakdown entry, a user key and its source values, in the scheduler until the scan
 * worker asks for work. Only then does it ask the parent command whether the key may be backed up.
 * If so, it builds a GwsSubCmd on a clone of the backup set whose selected keys are limited to
 * this entry's values, with a child logger and the app manager for that key.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.obx.core.backup.file.PendingSlot;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

class PendingSubThreadSlot extends PendingSlot
{
    protected String userKey;

    /**
     * The breakdown values for this key; they become the clone's selected source key list.
     */
    protected ArrayList userValues;

    final BackupGwsCmd cmd;

    protected PendingSubThreadSlot(BackupGwsCmd cmd, String userKey, ArrayList userValues)
    {
        this.cmd = cmd;
        this.userKey = userKey;
        this.userValues = userValues;
    }

    @Override
    protected BackupSubCmd createSubCmd() throws CloudException
    {
        // Null tells the scheduler no sub-command exists for this slot, either because the source
        // is inaccessible or because the job was cancelled.
        if (!cmd.backupSource(userKey))
        {
            return null;
        }
        return createSubCmdForSlot();
    }

    protected BackupSubCmd createSubCmdForSlot() throws CloudException
    {
        // Selected keys are set on the clone rather than on cmd.backupSet, so the parent's
        // selection stays as resolved.
        BackupSet backupSetCloned = cmd.backupSet.clone();
        backupSetCloned.setSelectedSourceKeyList(userValues);

        BackupCmd.initSelection(cmd.backupSet, backupSetCloned, userKey,
                BackupGwsCmd.defaultSources);
        // Each sub-command logs through its own child of the job logger.
        JobLogger logger = cmd.logger.createChild();
        GwsAppMgr appMgr = ((GwsBackupMgr) cmd.backupMgr).getAppMgr(userKey);
        return new GwsSubCmd(cmd.context, backupSetCloned, cmd.timestamp, cmd.jobName, logger, cmd.backupDir, cmd.resources,
                cmd.destination, userKey, cmd, appMgr);
    }

    @Override
    public String toString()
    {
        return "PendingSubThreadSlot (" + userKey + ")";
    }
}
