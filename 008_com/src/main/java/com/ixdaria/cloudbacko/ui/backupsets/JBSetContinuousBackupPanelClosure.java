/*
 * Handles the add and edit buttons of the panel's filter list. Add opens a filter editor for a new
 * exclude filter over the panel's second filter list. Edit opens an editor on the selected filter,
 * and when that editor reports a deletion, it removes that filter from the panel through
 * removeFilter2.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.FilterItem;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.uicomponent.AddNewDestListListener;

class JBSetContinuousBackupPanelClosure extends AddNewDestListListener {
	
	final JBSetContinuousBackupPanel panel;
	
	JBSetContinuousBackupPanelClosure(final JBSetContinuousBackupPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onAddClicked() {
		new JBSetFilterItemPanel(panel.frame, panel.currentBackupSet, panel.helper, panel.getFilterList2(), JBSetFilterItemPanel.FilterType.EXCLUDE_FILTER).showPopup();
	}

	@Override
	public void onEditClicked() {
		ListItem item = panel.filterList.getSelectedItem();
		// Edit does nothing when no row is selected or the selected row is not a FilterItem.
		if (!(item instanceof FilterItem)) {
			return;
		}

		final FilterItem filterItem = (FilterItem) item;

		new JBSetFilterItemPanel(panel.frame, panel.currentBackupSet, panel.helper, panel.getFilterList2(), filterItem.getFilter()) {
			@Override
			public void onDeleted() {
				JBSetContinuousBackupPanelClosure.this.panel.removeFilter2(filterItem);
			}
		}.showPopup();
	}
}
