// Written for this build: the item listener of JOBMCDPSettingPanel's backup-source radio button; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Choosing backup sources shows the source and filter lists. */
class CDPBackupSourceItemListener implements ItemListener
{
	private final JOBMCDPSettingPanel panel;

	CDPBackupSourceItemListener(JOBMCDPSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JOBMCDPSettingPanel.accessShowSourcePanels(panel, e);
	}
}
