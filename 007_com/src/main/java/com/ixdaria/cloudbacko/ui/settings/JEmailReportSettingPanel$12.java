/*
 * Key listener on the panel's sender email field that swaps its placeholder hint for real input.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JEmailReportSettingPanel$12 extends KeyAdapter
{
	final JEmailReportSettingPanel panel;

	JEmailReportSettingPanel$12(JEmailReportSettingPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// Clears the field only while it still shows exactly the hint message, so an address
		// already typed is kept.
		if (Messages.resources.getMessage("SENDER_EMAIL_HINT_MSG").equals(panel.senderEmailField.getInputText()))
			panel.senderEmailField.setInputText("");
	}

	@Override
	public void keyTyped(KeyEvent keyevent)
	{
		panel.senderEmailField.setInputColor(Color.BLACK);
	}
}
