/*
 * Brings a user's backup sets into line with the preempted backup sets defined by policy.
 * validatePreemptedBackupSets first aligns destination IDs for backup sets of current clients,
 * then replaces the destinations of enforcement backup sets from older clients with copies of the
 * policy's destinations. Both passes edit the backup set's destination settings in place and write
 * a SystemInfo entry to the system log for each change. The passes split on client version: an
 * empty or legacy version goes only through the replacement, and any other non-null version only
 * through the ID update.
 */
package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationSettings;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.util.List;

public class PreemptedBackupSetValidator
{
    /**
     * There is no return value; every effect is an edit to the user's backup sets or a system log
     * entry.
     */
    public static void validatePreemptedBackupSets(User user)
    {
        validateBackupSetIds(user);

        // Align the destinations of the enforcement backup sets with the system destinations
        for (BackupSet enforceBSet : user.getBackupSetList())
        {
            if (!enforceBSet.isEnforcementBackupSet())
            {
                continue;
            }

            // The enforcement set is looked up again by its ID on the same user. A miss is logged
            // and ends the whole loop, so later enforcement sets are not checked.
            BackupSet bSet = user.getBackupSet(enforceBSet.getID());

            if (bSet == null)
            {
                String sMessage = "[PreemptedBSetManager.validatePreBSetDest] Missing preempted backup set '" + enforceBSet.getName() + " (" + enforceBSet.getID() + ")' in user '" + user.getName() + "'";
                ServerContext.getSystemLogManager().addSystemLog(sMessage, user.getName(), "", SystemLog.Type.SystemInfo);
                break;
            }

            validateSystemDestinations(bSet, enforceBSet, user);
        }
    }

    /**
     * Returns the effective policy value only when it is a PreemptedBackupSetSettings; any other
     * type, or no value, gives null.
     */
    public static PreemptedBackupSetSettings findPreemptedBackupSetSettings(PolicyList policyList)
    {
        IKey effectivePBSetSettingsKey = policyList.getEffective(PreemptedBackupSetSettings.class.getName());

        if (effectivePBSetSettingsKey instanceof PreemptedBackupSetSettings)
        {
            return (PreemptedBackupSetSettings) effectivePBSetSettingsKey;
        }

        return null; // Policy is not assigned
    }

    // Align the destination IDs of the user's backup sets with the preempted backup sets of the policy
    private static void validateBackupSetIds(User user)
    {
        if (user == null)
        {
            return;
        }

        // Only the policy's preempted settings are used; without them, or without their list,
        // nothing changes.
        PreemptedBackupSetSettings preemptedBackupSetSettings = PolicyLoader.loadPolicy(user, false).getPreemptedBackupSetSettings();

        if (preemptedBackupSetSettings == null)
        {
            return;
        }

        List<PreemptedBackupSet> preemptedBackupSetList = preemptedBackupSetSettings.getPreemptedBackupSetList();

        if (preemptedBackupSetList == null)
        {
            return;
        }

        for (PreemptedBackupSet preemptedBackupSet : preemptedBackupSetList)
        {
            // Each policy entry is matched to the user's backup set by ID, and the first one
            // missing is logged and stops the loop.
            BackupSet bSet = user.getBackupSet(preemptedBackupSet.getID());

            if (bSet == null)
            {
                String sMessage = "[PreemptedBSetManager.validateDestID] Missing preempted backup set '" + preemptedBackupSet.getName() + " (" + preemptedBackupSet.getID() + ")'";
                ServerContext.getSystemLogManager().addSystemLog(sMessage, user.getName(), "", SystemLog.Type.SystemInfo);
                break;
            }

            validateDestinationIds(bSet, preemptedBackupSet, user);
        }
    }

    /**
     * Updating destination id to respective policy setting
     */
    private static void validateDestinationIds(BackupSet bSet, PreemptedBackupSet preemptedBackupSet, User user)
    {
        if (bSet == null || preemptedBackupSet == null || user == null)
        {
            return;
        }

        String clientVersion = bSet.getClientVersion();
        // Acts only on backup sets with a known, non-legacy client version, which is the opposite
        // case to validateSystemDestinations.
        if (clientVersion == null || "".equals(clientVersion) || ListMerger.isLegacyClientVersion(clientVersion))
        {
            // Ingore old backup set
            return;
        }

        DestinationSettings preemptedDestinationSettings = preemptedBackupSet.getDestinationSettings();
        DestinationSettings bSetDestinationSettings = bSet.getDestinationSettings();

        // Checking local destination
        String sPreemptedDestGuid = DestinationUtil.getLocalDestinationID(preemptedDestinationSettings);    // Return preemptedDestGuid
        AbstractDestination bSetDest = DestinationUtil.getLocalDestination(bSetDestinationSettings);

        // If the policy ID is empty or the backup set has no local destination, nothing changes.
        // Otherwise the backup set's destination object takes the policy ID when the two differ.
        if (bSetDest != null && !"".equals(sPreemptedDestGuid))
        {
            String sBSetDestGuid = bSetDest.getID();

            if (!sBSetDestGuid.equals(sPreemptedDestGuid))
            {
                // Changing destination ID associated with the backup set
                bSetDest.setID(sPreemptedDestGuid);

                String sMessage = "[PreemptedBSetManager.validateDestID] Updated preempted local destination ID from '" + sBSetDestGuid + "' to '" + sPreemptedDestGuid + "' for backup set '" + bSet.getName() + " (" + bSet.getID() + ")'";
                ServerContext.getSystemLogManager().addSystemLog(sMessage, user.getName(), "", SystemLog.Type.SystemInfo);
            }
        }

        // Checking obs destination
        String sPreemptedObsOnlyDest = DestinationUtil.getObsDestinationID(preemptedDestinationSettings);    // Return preemptedObsDestGuid
        // The same check runs for the obs destination, reusing bSetDest.
        bSetDest = DestinationUtil.getObsDestination(bSetDestinationSettings);

        if (bSetDest != null && !"".equals(sPreemptedObsOnlyDest))
        {
            String sBSetObsOnlyDestGuid = bSetDest.getID();

            if (!sBSetObsOnlyDestGuid.equals(sPreemptedObsOnlyDest))
            {
                // Changing destination ID associated with the backup set
                bSetDest.setID(sPreemptedObsOnlyDest);

                String sMessage = "[PreemptedBSetManager.validateDestID] Updated preempted obs destination ID from '" + sBSetObsOnlyDestGuid + "' to '" + sPreemptedObsOnlyDest + "' for backup set '" + bSet.getName() + " ( " + bSet.getID() + " )'";
                ServerContext.getSystemLogManager().addSystemLog(sMessage, user.getName(), "", SystemLog.Type.SystemInfo);
            }
        }
    }

    /**
     * Updating backup set destination settings to respective policy group
     */
    private static void validateSystemDestinations(BackupSet bSet, BackupSet preemptedBSet, User user)
    {
        if (bSet == null || preemptedBSet == null || user == null)
        {
            return;
        }

        String clientVersion = bSet.getClientVersion();
        // Runs only for an empty or legacy client version, the reverse of the test in
        // validateDestinationIds.
        if (!"".equals(clientVersion) && !ListMerger.isLegacyClientVersion(clientVersion))
        {
            // Only backup sets of old clients are handled here
            return;
        }

        DestinationSettings preemptedDestinationSettings = preemptedBSet.getDestinationSettings();
        DestinationSettings bSetDestinationSettings = bSet.getDestinationSettings();

        // Checking local destination
        AbstractDestination bSetDest = DestinationUtil.getLocalDestination(bSetDestinationSettings);
        AbstractDestination preemptedDest = DestinationUtil.getLocalDestination(preemptedDestinationSettings);

        // There are three outcomes for the local destination. If the policy has one and the backup
        // set's is absent or not a SystemDestination, it is replaced by a clone with migration
        // flags cleared. If the policy has none and the backup set has a non-system one, that one
        // is removed. Otherwise nothing changes.
        if (preemptedDest != null && !(bSetDest instanceof SystemDestination))
        {
            // Changing the destination of the backup set to system destination
            AbstractDestination newSystemDestination = preemptedDest.clone();
            newSystemDestination.setMigrationFlags(MigrationFlags.NONE);    // Set migration status to none
            // Remove the original dest and adding the new dest
            bSetDestinationSettings.removeDestination(bSetDest);
            bSetDestinationSettings.addDestination(newSystemDestination);

            String sMessage = "[PreemptedBSetManager.validateDestinations] Updated local destination to system destination for preempted backup set '" + bSet.getName() + "(" + bSet.getID() + ")'";
            ServerContext.getSystemLogManager().addSystemLog(sMessage, user.getName(), "", SystemLog.Type.SystemInfo);
        }
        else if (preemptedDest == null && bSetDest != null && !(bSetDest instanceof SystemDestination))
        {
            // Removing redundant destinations
            bSetDestinationSettings.removeDestination(bSetDest);
            String sMessage = "[PreemptedBSetManager.validateDestinations] Removing redundant local destination for preempted backup set '" + bSet.getName() + "(" + bSet.getID() + ")'";
            ServerContext.getSystemLogManager().addSystemLog(sMessage, user.getName(), "", SystemLog.Type.SystemInfo);
        }

        // Checking obs destination
        bSetDest = DestinationUtil.getObsDestination(bSetDestinationSettings);
        // The obs destination is only ever replaced, never removed; when the policy has none, the
        // backup set's obs destination is left as it is.
        preemptedDest = DestinationUtil.getObsDestination(preemptedDestinationSettings);

        if (preemptedDest != null && !(bSetDest instanceof SystemDestination))
        {
            // Changing the destination of the backup set to system destination
            AbstractDestination newSystemDestination = preemptedDest.clone();
            newSystemDestination.setMigrationFlags(MigrationFlags.NONE);    // Set migration status to none
            // Remove the original dest and adding the new dest
            bSetDestinationSettings.removeDestination(bSetDest);
            bSetDestinationSettings.addDestination(newSystemDestination);

            String sMessage = "[PreemptedBSetManager.validateDestinations] Updated obs destination to system destination for preempted backup set '" + bSet.getName() + "(" + bSet.getID() + ")'";
            ServerContext.getSystemLogManager().addSystemLog(sMessage, user.getName(), "", SystemLog.Type.SystemInfo);
        }
    }
}
