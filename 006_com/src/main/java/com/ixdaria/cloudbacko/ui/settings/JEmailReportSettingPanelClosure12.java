/*
 * Key listener for the report sender field. A key press clears the text when it still equals the
 * hint message, and each typed key sets the text color to black.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class JEmailReportSettingPanelClosure12 extends KeyAdapter
{

	private final JEmailReportSettingPanel panel;

	JEmailReportSettingPanelClosure12(JEmailReportSettingPanel jemailreportsettingpanel)
	{
		super();
		panel = jemailreportsettingpanel;
	}

	/**
	 * Press events come before the character is inserted, so the first typed character lands in an
	 * empty field.
	 */
	public final void keyPressed(KeyEvent e)
	{
		if (Messages.bundle.getMessage("SENDER_EMAIL_HINT_MSG").equals(JEmailReportSettingPanel.getReportSenderField(panel).getText()))
		{
			JEmailReportSettingPanel.getReportSenderField(panel).setText("");
		}
	}

	public final void keyTyped(KeyEvent e)
	{
		JEmailReportSettingPanel.getReportSenderField(panel).setTextColor(Color.BLACK);
	}
}
