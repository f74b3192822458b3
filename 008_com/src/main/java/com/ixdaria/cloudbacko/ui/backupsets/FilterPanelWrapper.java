/*
 * GwsFilterItemPanel subclass that remembers which list item it edits. Whenever its filter
 * changes, it asks the factory that built it to refresh that item.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FilterCallback;
import com.ixdaria.backup.cmd.FilterListItem;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;

import java.awt.Color;
import java.util.List;

class FilterPanelWrapper extends GwsFilterItemPanel
{
	final FilterPanelFactory owner;

	/**
	 * The list item being edited. FilterPanelFactory passes null when it creates the panel without
	 * an item, and this same reference is handed back on every change.
	 */
	final FilterListItem filterNode;

	FilterPanelWrapper(FilterPanelFactory owner, MainController tmpUIContext, BackupSet backupSet, FilterCallback tmpCallback, List tmpMasterFilterList, AbstractFilter tmpFilter, Color tmpHeadingColour, GoogleWorkspaceBackupMgr tmpGsuiteOptions, FilterListItem filterNode)
	{
		super(tmpUIContext, backupSet, tmpCallback, tmpMasterFilterList, tmpFilter, tmpHeadingColour, tmpGsuiteOptions);

		this.owner = owner;

		this.filterNode = filterNode;
	}

	@Override
	public void onFilterChanged()
	{
		owner.refreshFilterItem(filterNode);
	}
}
