// Written for this build: the item listener of JLogoutReminderPanel's check box; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Tells the panel's setting listeners that the logout reminder was switched. */
class EnableCheckBoxListener implements ItemListener
{
	private final JLogoutReminderPanel panel;

	EnableCheckBoxListener(JLogoutReminderPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		panel.lrSettingEvent.fireSettingChanged(panel.isReminderChecked());
	}
}
