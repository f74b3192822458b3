// Written for this build: the document listener of JVMwareHypervisorLoginDialog's password field; members taken from its caller.
package com.ixdaria.obc.ui.window;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Passes every edit of the password to the dialog, which enables OK only for a non-blank password. */
class PasswordDocumentListener implements DocumentListener
{
	private final JVMwareHypervisorLoginDialog dialog;

	PasswordDocumentListener(JVMwareHypervisorLoginDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		JVMwareHypervisorLoginDialog.onPasswordChanged(dialog);
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		JVMwareHypervisorLoginDialog.onPasswordChanged(dialog);
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		JVMwareHypervisorLoginDialog.onPasswordChanged(dialog);
	}
}
