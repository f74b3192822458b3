// Written for this build: the item listener of JOBMCDPSettingPanel's enable check box; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The CDP controls follow the check box. */
class CDPEnableItemListener implements ItemListener
{
	private final JOBMCDPSettingPanel panel;

	CDPEnableItemListener(JOBMCDPSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JOBMCDPSettingPanel.accessUpdateSourcePanels(panel, e);
	}
}
