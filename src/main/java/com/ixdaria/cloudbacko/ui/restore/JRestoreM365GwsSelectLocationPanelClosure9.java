package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener of the Microsoft 365 / Google Workspace location page's Teams chat notification check box (teamsChatCheckbox):
 * hands the event to JRestoreM365GwsSelectLocationPanel.onSendAction.
 */
class JRestoreM365GwsSelectLocationPanelClosure9 implements ActionListener
{
	final JRestoreM365GwsSelectLocationPanel panel;

	JRestoreM365GwsSelectLocationPanelClosure9(JRestoreM365GwsSelectLocationPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		panel.onSendAction(evt);
	}
}
