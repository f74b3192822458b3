// Written for this build: an item listener of JOBMFilterPanel; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Clearing "apply to directories" while files are off turns files on: a filter applies to one of them at least. */
class ApplyToDirListener implements ItemListener
{
	private final JOBMFilterPanel panel;

	ApplyToDirListener(JOBMFilterPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.DESELECTED && !panel.isApplyToFile()) JOBMFilterPanel.accessSelectApplyToFile(panel);
	}
}
