// Written for this build: an item listener of JOBMFilterPanel; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Switching between include and exclude mode enables the "others" check box of the mode chosen. */
class IncludeModeListener implements ItemListener
{
	private final JOBMFilterPanel panel;

	IncludeModeListener(JOBMFilterPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JOBMFilterPanel.accessSetOthersEnabled(panel, e.getStateChange() == ItemEvent.SELECTED);
	}
}
