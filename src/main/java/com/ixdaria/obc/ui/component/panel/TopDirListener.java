// Written for this build: an item listener of JOBMFilterPanel; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The top directory field is enabled only while a specific top directory (not all hard disks) is chosen. */
class TopDirListener implements ItemListener
{
	private final JOBMFilterPanel panel;

	TopDirListener(JOBMFilterPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JOBMFilterPanel.accessSetTopDirItemEnabled(panel, e.getStateChange() == ItemEvent.SELECTED);
	}
}
