// Written for this build: an item listener of JOBMFilterPanel; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Clearing "apply to files" while directories are off turns directories on: a filter applies to one of them at least. */
class ApplyToFileListener implements ItemListener
{
	private final JOBMFilterPanel panel;

	ApplyToFileListener(JOBMFilterPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.DESELECTED && !panel.isApplyToDir()) JOBMFilterPanel.accessSelectApplyToDir(panel);
	}
}
