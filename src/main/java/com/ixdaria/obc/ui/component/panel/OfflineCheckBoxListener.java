// Written for this build: the item listener of JOffLineBackupPanel's check box; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Enables the offline backup controls with the check box and tells the panel's setting listeners. */
class OfflineCheckBoxListener implements ItemListener
{
	private final JOffLineBackupPanel panel;

	OfflineCheckBoxListener(JOffLineBackupPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		boolean enabled = panel.isOfflineBackupEnabled();
		JOffLineBackupPanel.accessSetControlsEnabled(panel, enabled);
		panel.obSettingEvent.fireSettingChanged(enabled);
	}
}
