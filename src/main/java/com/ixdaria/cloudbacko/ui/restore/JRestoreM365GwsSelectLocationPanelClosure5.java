package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the Microsoft 365 / Google Workspace location page's alternate-organisation radio (alternateOrgRadio):
 * hands the event to JRestoreM365GwsSelectLocationPanel.onAlternateOrgChanged.
 */
class JRestoreM365GwsSelectLocationPanelClosure5 implements ItemListener
{
	final JRestoreM365GwsSelectLocationPanel panel;

	JRestoreM365GwsSelectLocationPanelClosure5(JRestoreM365GwsSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		panel.onAlternateOrgChanged(evt);
	}
}
