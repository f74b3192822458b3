// Written for this build: the document listener of JEncryptingKeyRequestDialog's key field; members taken from its caller.
package com.ixdaria.obc.ui.window;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Passes every edit of the key to the dialog, which updates its buttons. */
class EncryptingKeyDocumentListener implements DocumentListener
{
	private final JEncryptingKeyRequestDialog dialog;

	EncryptingKeyDocumentListener(JEncryptingKeyRequestDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		JEncryptingKeyRequestDialog.callUpdateButtonState(dialog);
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		JEncryptingKeyRequestDialog.callUpdateButtonState(dialog);
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		JEncryptingKeyRequestDialog.callUpdateButtonState(dialog);
	}
}
