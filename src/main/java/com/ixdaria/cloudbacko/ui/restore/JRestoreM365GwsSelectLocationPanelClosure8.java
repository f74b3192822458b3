package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener of the Microsoft 365 / Google Workspace location page's e-mail notification check box (emailCheckbox):
 * hands the event to JRestoreM365GwsSelectLocationPanel.onEmailToggled.
 */
class JRestoreM365GwsSelectLocationPanelClosure8 implements ActionListener
{
	final JRestoreM365GwsSelectLocationPanel panel;

	JRestoreM365GwsSelectLocationPanelClosure8(JRestoreM365GwsSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		panel.onEmailToggled(evt);
	}
}
