package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.FilterItem;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.uicomponent.ListActionHandler;

/**
 * Controller for the exclude-filter list of the continuous backup panel; it opens the filter popup
 * to add or edit an entry.
 */
final class JBSetContinuousBackupPanelClosure extends ListActionHandler
{
	private final JBSetContinuousBackupPanel owner;
	
	JBSetContinuousBackupPanelClosure(JBSetContinuousBackupPanel owner)
	{
		this.owner = owner;
	}

	public final void onAddButtonPressed()
	{
		JBSetFilterItemPanel panel = new JBSetFilterItemPanel((com.ixdaria.cloudbacko.ui.MainController) JBSetContinuousBackupPanel.getOwner(owner), owner.currentBackupSet, JBSetContinuousBackupPanel.getUpdateHandler(owner), JBSetContinuousBackupPanel.getExcludeFilters(owner), JBSetFilterItemPanel$FilterType.EXCLUDE_FILTER);
		panel.showPopup(); // refreshPopup = the 007 filter panel's showPopup (opens its popup); getFilterList2 = getExcludeFilters, owner cast: every UiContext is a MainController
	}

	public final void onIconButtonPressed()
	{
		ListItem listItem = JBSetContinuousBackupPanel.getExcludeFilterList(owner).getSelectedItem();
		if (!(listItem instanceof FilterItem))
		{
			return;
		}

		final FilterItem filterItem = (FilterItem)listItem;
		// An edit reuses the add popup with the current filter. The old entry is removed in
		// onLoad, and the edited result comes back through the update handler as a new filter.
		JBSetFilterItemPanel panel = new JBSetFilterItemPanel((com.ixdaria.cloudbacko.ui.MainController) JBSetContinuousBackupPanel.getOwner(owner), owner.currentBackupSet, JBSetContinuousBackupPanel.getUpdateHandler(owner), JBSetContinuousBackupPanel.getExcludeFilters(owner), filterItem.getFilter())
		{
			public final void onLoad()
			{
				JBSetContinuousBackupPanelClosure.this.owner.removeExcludeFilter(filterItem);
			}
		};
		panel.showPopup(); // refreshPopup = the 007 filter panel's showPopup (opens its popup); getFilterList2 = getExcludeFilters, owner cast: every UiContext is a MainController
	}
}
