/*
 * Placeholder queued for a Google Workspace source before its sub-command exists. When asked to
 * create the sub-command, it first lets the owning task prepare the source and returns null if
 * that fails. Otherwise it clones the backup set and event, narrows the source selection and
 * filters to this source, and has the task build the sub-command with that source's
 * single-instance manager.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.SubCmdFactory;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.FilterSettings;
import com.ixdaria.obx.cxp.cloud.GwsFilter;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;

/**
 * 为尚未创建的 source SubCmd 保留的槽位
 */
class PendingSubThreadSlot extends SubCmdFactory {
	/**
	 * The controller also reads this path to choose the pool the slot is queued in.
	 */
	protected String source;
	protected ArrayList<SelectedSource> selectedSources;
	final GoogleWorkspaceBackupTask cmd;

	protected PendingSubThreadSlot(GoogleWorkspaceBackupTask cmd, String source, ArrayList sources) {
		this.cmd = cmd;
		this.source = source;
		this.selectedSources = sources;
	}

	@Override
	protected SharedBlockSubCmd createSubCmd() throws Exception {
		// source 未准备好时不创建 SubCmd
		if (!cmd.prepareSource(source)) {
			if ("Chat".equals(PathUtil.getUserServiceName(source))) {
				// Only Chat sources decrement the task's pendingCount when preparation fails;
				// other categories leave it unchanged.
				cmd.pendingCount.decrementAndGet();
			}
			return null;
		}
		return buildCmd();
	}

	protected SharedBlockSubCmd buildCmd() throws Exception {
		// The selection and filter changes below are made on the object returned by clone(), and
		// removeSourceSelection receives both the original and that object.
		BackupSet newBackupSet = cmd.backupSet.clone();
		newBackupSet.setSelectedSourceKeyList(selectedSources);
		AbstractBreakDownableMainCmd.removeSourceSelection(cmd.backupSet, newBackupSet, source, GoogleWorkspaceBackupTask.rootPaths);

		// 根据 source 从 backupSet 中移除无关的 filter
		FilterSettings filterSettings = newBackupSet.getFilterSettings();
		// Only GwsFilter instances that are effective for this source are kept, and any non-Gws
		// filter is removed.
		for (AbstractFilter filter : filterSettings.getFilterList()) {
			// 过滤那些对当前 Source 无效的规则
			if (!(filter instanceof GwsFilter) || !((GwsFilter)filter).isEffective(source)) {
				filterSettings.removeFilter(filter);
			}
		}

		BackupSetEvent newBackupEvent = cmd.event.clone();

		// Fetches the manager for this single source from the task's Google Workspace manager;
		// newSourceCmd may reject it by type.
		SingleInstanceBackupMgr subBackupMgr = cmd.getBackupMgr().getAppSingleInstanceBackupMgr(source);

		return cmd.newSourceCmd(newBackupSet, newBackupEvent, source, subBackupMgr);
	}

	@Override
	public String toString() {
		return "PendingSubThreadSlot (" + source + ")";
	}
}
