/*
 * Forwards mouse-release events to the restore selection panel's handler, but only while that
 * panel's listenersEnabled flag is set.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CQClosure extends MouseAdapter
{
	final RestoreSelectionPanel panel;

	CQClosure(RestoreSelectionPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void mouseReleased(MouseEvent event)
	{
		if (panel.listenersEnabled)
		{
			panel.handleMouseReleased(event);
		}

	}
}
