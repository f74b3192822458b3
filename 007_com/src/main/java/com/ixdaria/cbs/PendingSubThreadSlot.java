/*
 * Stands for one Google Workspace source waiting in the sub-command queue. When the controller
 * asks it to create its sub-command, it first checks whether the owner still selects the source.
 * If so, it builds a backup set narrowed to that source and its filters, copies the event
 * dispatcher, and has the owner create the sub-command with the matching single-instance manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.QueuedSubCmd;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GwsSingleInstanceBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;

class PendingSubThreadSlot extends QueuedSubCmd
{
    protected String sourceKey;

    protected ArrayList<SelectedSource> selectedSources;

    final GwsBackupCmd owner;

    protected PendingSubThreadSlot(GwsBackupCmd owner, String sourceKey, ArrayList selectedSources)
    {
        super();
        this.owner = owner;
        this.sourceKey = sourceKey;
        this.selectedSources = selectedSources;
    }

    protected GoogleWorkspaceBackupCmd startIfAllowed() throws Exception
    {
        if (!owner.backupSourceIfSelected(sourceKey))
        {
            // A Chat source that is skipped still lowers the owner's pending source count, so that
            // count stays in step; skipped sources of other services leave it unchanged.
            if ("Chat".equals(PathUtil.getUserServiceName(sourceKey)))
            {
                owner.pendingSourceCount.decrementAndGet();
            }
            return null;
        }

        return buildSubCmd();
    }

    protected GoogleWorkspaceBackupCmd buildSubCmd() throws Exception
    {
        // The owner's backup set is cloned, so narrowing the selection and filters below affects
        // only this sub-command.
        BackupSet backupSet_ = owner.backupSet.clone();
        backupSet_.setSelectedSourceKeyList(selectedSources);

        AbstractBreakDownableMainCmd.removeSourceSelection(
            owner.backupSet,
            backupSet_,
            sourceKey,
            GwsBackupCmd.defaultSourceNames);

        FilterSettings filterSettings = backupSet_.getFilterSettings();
        // Only GwsFilter instances that apply to this source are kept; every other filter is
        // removed from the cloned settings.
        for (AbstractFilter filter : filterSettings.getFilterList())
        {
            if (filter instanceof GwsFilter && ((GwsFilter) filter).isEffective(sourceKey))
            {
                continue;
            }
            filterSettings.removeFilter(filter);
        }
        BackupSetEventDispatcher eventDispatcher = owner.monitor.copy();

        GwsSingleInstanceBackupMgr subBackupMgr =
            ((GwsBackupMgr) owner.activeCmd).getAppSingleInstanceBackupMgr(sourceKey);

        // The owner decides the concrete sub-command type; BackupGwsDocCmd, for example, accepts
        // only single-drive managers.
        return owner.createSubCommand(backupSet_, eventDispatcher, sourceKey, subBackupMgr);
    }

    @Override
    public String toString()
    {
        return "PendingSubThreadSlot (" + sourceKey + ")";
    }

    @Override
    protected SharedBlockSubCmd createSubCmd() throws Exception
    {
        // Can return null when the owner no longer selects this source.
        return startIfAllowed();
    }
}
