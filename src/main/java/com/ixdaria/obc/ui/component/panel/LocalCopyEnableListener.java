// Written for this build: the item listener of JOBMLocalCopySettingPanel's local copy check box; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** The local copy options follow the check box. */
class LocalCopyEnableListener implements ItemListener
{
	private final JOBMLocalCopySettingPanel panel;

	LocalCopyEnableListener(JOBMLocalCopySettingPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		JOBMLocalCopySettingPanel.applyLocalCopyEnabled(panel, e.getStateChange() == ItemEvent.SELECTED);
	}
}
