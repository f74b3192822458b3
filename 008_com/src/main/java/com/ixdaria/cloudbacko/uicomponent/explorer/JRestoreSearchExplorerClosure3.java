/*
 * Item listener that calls the explorer's onOptionSelected only for state change 1
 * (ItemEvent.SELECTED) while the explorer's eventsEnabled is set. Deselection events are dropped.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JRestoreSearchExplorerClosure3 implements ItemListener
{
	final JRestoreSearchExplorer explorer;
	
	JRestoreSearchExplorerClosure3(final JRestoreSearchExplorer explorer)
	{
		this.explorer = explorer;
	}
	@Override
	public void itemStateChanged(final ItemEvent ie)
	{
		if (ie.getStateChange() == 1 && this.explorer.eventsEnabled)
			this.explorer.onOptionSelected();
	}
}
