/*
 * Key listener for a numeric field that accepts only digits, caps the text at five characters, and
 * resets the panel's connection status on typed and released keys.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class JEmailReportSettingPanel$6 extends KeyAdapter
{
	final JEmailReportSettingPanel panel;

	JEmailReportSettingPanel$6(JEmailReportSettingPanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void keyTyped(KeyEvent keyEvent)
	{
		char keyChar = keyEvent.getKeyChar();
		// Editing and navigation keys pass untouched and skip the reset on keyTyped.
		if ((keyChar == KeyEvent.VK_BACK_SPACE) || (keyChar == KeyEvent.VK_ESCAPE) || (keyChar == KeyEvent.VK_DELETE) || (keyChar == KeyEvent.VK_TAB))
		{
		}
		else
		{
			if (!(Character.isDigit(keyChar)))
			{
				keyEvent.consume();
			}

			// limit the input to at most 5 characters
			Component textField = keyEvent.getComponent();
			// The length is checked before the new character lands, so with 5 characters present
			// even a digit is consumed; consumed keys still reset the status.
			if (textField instanceof JTextField && ((JTextField) textField).getText().length() == 5)
			{
				keyEvent.consume();
			}
			panel.resetConnectionStatus();
		}
	}

	@Override
	public void keyReleased(KeyEvent keyevent)
	{
		panel.resetConnectionStatus();
	}
}
