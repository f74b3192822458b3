// Written for this build: the item listener of JOBMLocalCopySettingPanel's retention policy check box; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The retention period can be edited while the box is ticked and local copy is on (as setLocalCopyEnabled). */
class RetentionCheckListener implements ItemListener
{
	private final JOBMLocalCopySettingPanel panel;

	RetentionCheckListener(JOBMLocalCopySettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JOBMLocalCopySettingPanel.applyRetentionPolicyEnabled(panel,
			e.getStateChange() == ItemEvent.SELECTED && panel.jEnableLocalCopyCheckBox.isChecked());
	}
}
