package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the Microsoft 365 / Google Workspace location page's alternate-login radio (alternateLoginRadio):
 * hands the event to JRestoreM365GwsSelectLocationPanel.onAlternateLoginChanged.
 */
class JRestoreM365GwsSelectLocationPanelClosure6 implements ItemListener
{
	final JRestoreM365GwsSelectLocationPanel panel;

	JRestoreM365GwsSelectLocationPanelClosure6(JRestoreM365GwsSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		panel.onAlternateLoginChanged(evt);
	}
}
