/*
 * Mouse listener that passes mouse-release events to the explorer's onMouseReleased, but only
 * while the explorer's eventsEnabled flag is set.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JRestoreSearchExplorerClosure extends MouseAdapter
{
	final JRestoreSearchExplorer explorer;
	
	JRestoreSearchExplorerClosure(final JRestoreSearchExplorer explorer)
	{
		this.explorer = explorer;
	}
	@Override
	public void mouseReleased(final MouseEvent me)
	{
		if (this.explorer.eventsEnabled)
			this.explorer.onMouseReleased(me);
	}
}
