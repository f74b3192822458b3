/*
 * Applies the panel's selection when an item becomes selected (state change 1,
 * ItemEvent.SELECTED); deselect events and events while listeners are disabled are ignored.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CQClosure3 implements ItemListener
{
	final RestoreSelectionPanel panel;

	CQClosure3(RestoreSelectionPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent event)
	{
		if (event.getStateChange() == 1 && panel.listenersEnabled)
		{
			panel.applySelection();
		}

	}
}
