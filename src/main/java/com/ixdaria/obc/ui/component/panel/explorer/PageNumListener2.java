package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Passes a page chosen in a JFileExplorer's page combo to the explorer; the choices made while
 * the explorer refills the combo (updatingPageCombo false) are not passed.
 */
class PageNumListener2 implements ItemListener
{
	private final JFileExplorer explorer;

	PageNumListener2(JFileExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED && explorer.updatingPageCombo)
			explorer.onPageNumChanged(e);
	}
}
