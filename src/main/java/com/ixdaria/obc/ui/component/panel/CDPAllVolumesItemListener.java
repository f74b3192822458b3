// Written for this build: the item listener of JOBMCDPSettingPanel's All volumes radio button; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Choosing all volumes hides the source and filter lists. */
class CDPAllVolumesItemListener implements ItemListener
{
	private final JOBMCDPSettingPanel panel;

	CDPAllVolumesItemListener(JOBMCDPSettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JOBMCDPSettingPanel.accessHideSourcePanels(panel, e);
	}
}
