// Written for this build: the item listener of JAdvancedCDPPanel's CPU threshold check box; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The CPU threshold level can be chosen only while its check box is ticked; the panel's listeners are told. */
class CpuCheckBoxListener implements ItemListener
{
	private final JAdvancedCDPPanel panel;

	CpuCheckBoxListener(JAdvancedCDPPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JAdvancedCDPPanel.setCpuComboEnabled(panel, e.getStateChange() == ItemEvent.SELECTED);
		JAdvancedCDPPanel.fireSettingsChanged(panel);
	}
}
