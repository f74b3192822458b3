// Written for this build: the item listener of JLogoutReminderPanel's and JAdvancedCDPPanel's enable check boxes; members taken from its callers.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Tells the panel's setting listeners that the logout reminder was switched; on the backup-control
 * panel, turns its options on or off with the switch.
 */
class EnableCheckBoxListener implements ItemListener
{
	private final JLogoutReminderPanel panel;

	private final JAdvancedCDPPanel cdpPanel;

	EnableCheckBoxListener(JLogoutReminderPanel panel)
	{
		this.panel = panel;
		this.cdpPanel = null;
	}

	EnableCheckBoxListener(JAdvancedCDPPanel cdpPanel)
	{
		this.panel = null;
		this.cdpPanel = cdpPanel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if (cdpPanel != null)
		{
			JAdvancedCDPPanel.setSettingsEnabled(cdpPanel, e.getStateChange() == ItemEvent.SELECTED);
			JAdvancedCDPPanel.fireSettingsChanged(cdpPanel);
			return;
		}
		panel.lrSettingEvent.fireSettingChanged(panel.isReminderChecked());
	}
}
