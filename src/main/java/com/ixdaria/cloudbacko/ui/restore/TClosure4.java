package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The data node page's "sort by alphabetical" radio listener (RestoreDataNodeSelectPanel.alphabeticalRadio): passes
 * the item event to the panel's handleAlphabeticalChange, as its on...Item handler does.
 */
class TClosure4 implements ItemListener
{
	final RestoreDataNodeSelectPanel<?, ?> panel;

	TClosure4(RestoreDataNodeSelectPanel<?, ?> panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		panel.handleAlphabeticalChange(e);
	}
}
