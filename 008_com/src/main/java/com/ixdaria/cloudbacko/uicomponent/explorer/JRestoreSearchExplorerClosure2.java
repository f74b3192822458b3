/*
 * Item listener that calls the explorer's onItemSelected only for state change 1
 * (ItemEvent.SELECTED) while the explorer's events are enabled. Deselection events are ignored.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JRestoreSearchExplorerClosure2 implements ItemListener
{
	final JRestoreSearchExplorer explorer;
	
	JRestoreSearchExplorerClosure2(final JRestoreSearchExplorer explorer)
	{
		this.explorer = explorer;
	}
	@Override
	public void itemStateChanged(final ItemEvent ie)
	{
		if (ie.getStateChange() == 1 && this.explorer.eventsEnabled)
			this.explorer.onItemSelected();
	}
}
