/*
 * Filter row that keeps the list item it was built for and its owning GwsFilterListPanel, so each
 * filter edit is reported back to that list through updateFilter.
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

class GwsSourceFilterItemPanel extends GwsFilterItemPanel
{
	final FilterListItem item;
	final GwsFilterListPanel owner;

	GwsSourceFilterItemPanel(GwsFilterListPanel owner, MainController mainController, BackupSet backupSet, FilterCallback filterCallback, List filterList, AbstractFilter filter, Color color, GoogleWorkspaceBackupMgr workspaceManager, FilterListItem item)
	{
		super(mainController, backupSet, filterCallback, filterList, filter, color, workspaceManager);
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onFilterChanged()
	{
		// item is null for a row created without a list item, and that null is passed on as is.
		owner.updateFilter(item);
	}
}
