// Written for this build: the document listener of JContactDialog's name and email fields; members taken from its caller.
package com.ixdaria.obc.ui.window;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Passes every edit of the name or email to the dialog, which enables OK only when both are filled. */
class ContactDocumentListener implements DocumentListener
{
	private final JContactDialog dialog;

	ContactDocumentListener(JContactDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		JContactDialog.refreshOkButton(dialog);
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		JContactDialog.refreshOkButton(dialog);
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		JContactDialog.refreshOkButton(dialog);
	}
}
