package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the Microsoft 365 / Google Workspace location page's restore method combo (methodCombo):
 * hands the event to JRestoreM365GwsSelectLocationPanel.onMethodChanged.
 */
class JRestoreM365GwsSelectLocationPanelClosure2 implements ItemListener
{
	final JRestoreM365GwsSelectLocationPanel panel;

	JRestoreM365GwsSelectLocationPanelClosure2(JRestoreM365GwsSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		panel.onMethodChanged(evt);
	}
}
