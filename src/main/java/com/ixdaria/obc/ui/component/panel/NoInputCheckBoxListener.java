// Written for this build: the item listener of JAdvancedCDPPanel's no user input check box; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The no user input level can be chosen only while its check box is ticked; the panel's listeners are told. */
class NoInputCheckBoxListener implements ItemListener
{
	private final JAdvancedCDPPanel panel;

	NoInputCheckBoxListener(JAdvancedCDPPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JAdvancedCDPPanel.setNoInputComboEnabled(panel, e.getStateChange() == ItemEvent.SELECTED);
		JAdvancedCDPPanel.fireSettingsChanged(panel);
	}
}
