/*
 * Builds the editor for one filter list item as a FilterPanelWrapper. It wires in the owner
 * panel's controller, backup set, colour and backup manager, plus the inherited callback and
 * filter list.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.FilterListItem;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;

class FilterPanelFactory extends FilterPanelFactoryBase
{
	final GwsBackupSourcePanel owner;

	FilterPanelFactory(GwsBackupSourcePanel owner, MainController tmpUIContext)
	{
		super(tmpUIContext);

		this.owner = owner;
	}

	@Override
	protected JBSetFilterItemPanel createItemPanel(FilterListItem fli)
	{
		// A null item gives a wrapper that starts with no filter.
		AbstractFilter filter = null;

		if (fli != null)
		{
			filter = fli.getFilter();
		}

		return new FilterPanelWrapper(this, owner.mainController, owner.backupSet, callback, filterListHolder.getFilterList(), filter, owner.color, owner.backupManager, fli);
	}
}
