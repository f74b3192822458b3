// Written for this build: the item listener of JOBMCDPSettingPanel's custom radio button; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Choosing custom shows the filter list only. */
class CDPCustomSourceItemListener implements ItemListener
{
	private final JOBMCDPSettingPanel panel;

	CDPCustomSourceItemListener(JOBMCDPSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JOBMCDPSettingPanel.accessShowFilterPanel(panel, e);
	}
}
