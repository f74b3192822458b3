// Written for this build: the item listener of JACBFilterListPanel's top directory combo; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import com.ixdaria.obc.BackupSetComboItem;

/** The directory left keeps its typed path; the one chosen shows its filter. */
class TopDirItemListener implements ItemListener
{
	private final JACBFilterListPanel panel;

	TopDirItemListener(JACBFilterListPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if (!(e.getItem() instanceof BackupSetComboItem)) return;

		BackupSetComboItem item = (BackupSetComboItem) e.getItem();
		if (e.getStateChange() == ItemEvent.DESELECTED)
			JACBFilterListPanel.accessSaveFilterText(panel, item);
		else
			JACBFilterListPanel.accessShowFilterByName(panel, item.getID());
	}
}
