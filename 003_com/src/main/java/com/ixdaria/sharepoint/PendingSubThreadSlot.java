/*
 * Holds one queued source key until the scheduler asks for its sub-command. It returns null if the
 * owner no longer backs up that source. Otherwise it builds a sub-command on a cloned backup set,
 * narrowed to the selected keys and to the filters that apply to that source. The sub-command gets
 * a fresh timestamp and the per-source manager, and the owner's createSubCmd decides its concrete
 * type.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.GwsFilter;

import java.util.ArrayList;
import java.util.List;

class PendingSubThreadSlot extends com.ixdaria.obx.core.backup.file.SubCmdSupplier
{
	/**
	 * Read by GwsSubCmdController to pick the scheduler group for this slot.
	 */
	protected       String      sourceKey;
	protected       ArrayList   selectedSourceKeys;
	final BackupGwsCmd owner;

	protected PendingSubThreadSlot(BackupGwsCmd owner, String sourceKey, ArrayList selectedSourceKeys)
	{
		this.owner = owner;
		this.sourceKey = sourceKey;
		this.selectedSourceKeys = selectedSourceKeys;
	}

	@Override
	protected BackupSubCmd nextSubCmd() throws CloudServiceException
	{
		if (!owner.shouldBackupSource(sourceKey))
		{
			// Skipped Chat sources no longer count as pending
			if ("Chat".equals(GwsPathUtil.getServiceName(sourceKey)))
				owner.pendingCount.decrementAndGet();
			return null;
		}

		return buildSubThread();
	}

	protected BackupSubCmd buildSubThread() throws CloudServiceException
	{
		BackupSet backupSet = owner.backupSet.clone();
		backupSet.setSelectedSourceKeyList(selectedSourceKeys);
		BreakDownableMainCmd.pruneSelection(owner.backupSet, backupSet, sourceKey, BackupGwsCmd.defaultSources);

		FilterSettings filterSettings = backupSet.getFilterSettings();
		for (AbstractFilter filter : (List<AbstractFilter>)filterSettings.getFilterList())
		{
			// A filter is kept only if it is a GwsFilter that is effective for this source; every
			// other filter is removed from the clone's settings.
			if (filter instanceof GwsFilter && ((GwsFilter)filter).isEffective(sourceKey))
				continue;
			filterSettings.removeFilter(filter);
		}

		BackupTimestamp ts = owner.monitor.createTimestamp();
		// The per-source manager is fetched by the same source key, so the sub-command works on
		// that source alone.
		SingleInstanceBackupMgr subBackupMgr = ((GwsBackupMgr)owner.backupMgr).getSourceBackupMgr(sourceKey);

		return owner.createSubCmd(backupSet, ts, sourceKey, subBackupMgr);
	}

	@Override
	public String toString()
	{
		return "PendingSubThreadSlot (" + sourceKey + ")";
	}
}
