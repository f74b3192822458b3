/*
 * Item listener that passes every item event, selected or deselected, to JRestoreSearchExplorer's
 * static access$300. No eventsEnabled check is made here.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JRestoreSearchExplorerClosure6 implements ItemListener
{
	final JRestoreSearchExplorer explorer;
	
	JRestoreSearchExplorerClosure6(final JRestoreSearchExplorer explorer)
	{
		this.explorer = explorer;
	}
	@Override
	public void itemStateChanged(final ItemEvent ie)
	{
		JRestoreSearchExplorer.access$300(this.explorer, ie);
	}
}
