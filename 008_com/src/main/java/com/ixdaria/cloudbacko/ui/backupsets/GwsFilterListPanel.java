/*
 * Filter list for the Google Workspace source panel that creates each filter row as a
 * GwsSourceFilterItemPanel. Each row is wired to that panel's working backup set, title colour and
 * backup manager.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FilterListItem;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;

class GwsFilterListPanel extends FilterPanelFactoryBase
{
	final GoogleWorkspaceSourcePanel panel;

	GwsFilterListPanel(GoogleWorkspaceSourcePanel panel, MainController mainController) {
		super(mainController);
		this.panel = panel;
	}

	@Override
	protected JBSetFilterItemPanel createFilterItemPanel(FilterListItem filterItem)
	{
		// A null list item gives a row with no filter, and the same null item is handed on, so the
		// row reports its changes with it.
		AbstractFilter abstractFilter = null;
		if (filterItem != null)
			abstractFilter = filterItem.getFilter();
		return new GwsSourceFilterItemPanel(this, panel.owner, panel.tempBackupSet, filterCallback, filterSettings.getFilterList(), abstractFilter, panel.titleColor, panel.workspaceManager, filterItem);
	}
}
