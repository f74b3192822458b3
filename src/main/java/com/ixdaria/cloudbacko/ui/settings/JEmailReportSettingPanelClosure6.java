/*
 * Limits a text field to at most five digits by consuming unwanted typed keys, and calls
 * resetConnectionIfChanged on key events.
 */
package com.ixdaria.cloudbacko.ui.settings;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

final class JEmailReportSettingPanelClosure6 extends KeyAdapter
{

	private final JEmailReportSettingPanel panel;

	JEmailReportSettingPanelClosure6(JEmailReportSettingPanel jemailreportsettingpanel)
	{
		super();
		panel = jemailreportsettingpanel;
	}

	public final void keyTyped(KeyEvent e)
	{
		char c = e.getKeyChar();

		// Control keys pass through; otherwise only digits, at most 5 of them
		if (c != '\b' && c != '\033' && c != '\177' && c != '\t')
		{
			// A non-digit is consumed, but the length check and connection reset below still run.
			if (!Character.isDigit(c))
			{
				e.consume();
			}
			Component component = e.getComponent();
			if (component instanceof JTextField)
			{
				JTextField textField = (JTextField)component;
				String text = textField.getText();
				// The text is read before the typed character is inserted, so with "12345" in the
				// field a sixth digit is consumed.
				if (text.length() == 5)
				{
					e.consume();
				}
			}
			// Called for every non-control key, even a consumed one, and again on release when the
			// edit is visible.
			JEmailReportSettingPanel.resetConnectionIfChanged(panel);

		}
	}

	/**
	 * Runs for every key, control keys included, so Backspace and Delete edits also reach the
	 * change check.
	 */
	public final void keyReleased(KeyEvent e)
	{
		JEmailReportSettingPanel.resetConnectionIfChanged(panel);
	}
}
