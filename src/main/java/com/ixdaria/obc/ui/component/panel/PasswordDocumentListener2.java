// Written for this build: the document listener of JOraclePanel's password field; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Passes every edit of the password to the panel, which keeps the typed value. */
class PasswordDocumentListener2 implements DocumentListener
{
	private final JOraclePanel panel;

	PasswordDocumentListener2(JOraclePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		panel.onPasswordChanged(e);
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		panel.onPasswordChanged(e);
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		panel.onPasswordChanged(e);
	}
}
