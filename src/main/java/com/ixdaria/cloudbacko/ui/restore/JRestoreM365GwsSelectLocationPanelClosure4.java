package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener of the Microsoft 365 / Google Workspace location page's original-organisation radio (originalTypeRadio):
 * hands the event to JRestoreM365GwsSelectLocationPanel.onOriginalTypeChanged.
 */
class JRestoreM365GwsSelectLocationPanelClosure4 implements ItemListener
{
	final JRestoreM365GwsSelectLocationPanel panel;

	JRestoreM365GwsSelectLocationPanelClosure4(JRestoreM365GwsSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent evt)
	{
		panel.onOriginalTypeChanged(evt);
	}
}
