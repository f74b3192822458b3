package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the Microsoft 365 / Google Workspace location page's notification radio (notificationRadio):
 * hands the event to JRestoreM365GwsSelectLocationPanel.onNotificationChanged.
 */
class JRestoreM365GwsSelectLocationPanelClosure7 implements ItemListener
{
	final JRestoreM365GwsSelectLocationPanel panel;

	JRestoreM365GwsSelectLocationPanelClosure7(JRestoreM365GwsSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		panel.onNotificationChanged(evt);
	}
}
