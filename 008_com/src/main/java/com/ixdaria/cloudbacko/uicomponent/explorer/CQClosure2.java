/*
 * Reloads the panel's items when an item becomes selected (state change 1, ItemEvent.SELECTED)
 * while the panel's listenersEnabled flag is set.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CQClosure2 implements ItemListener
{
	final RestoreSelectionPanel panel;

	CQClosure2(RestoreSelectionPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent event)
	{
		if (event.getStateChange() == 1 && panel.listenersEnabled)
		{
			panel.reloadItems();
		}

	}
}
