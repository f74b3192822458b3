package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes a newly chosen items-per-page size of a JFileExplorer to the explorer.
 */
class ItemNumListener2 implements ItemListener
{
	private final JFileExplorer explorer;

	ItemNumListener2(JFileExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
			explorer.onItemNumChanged(e);
	}
}
