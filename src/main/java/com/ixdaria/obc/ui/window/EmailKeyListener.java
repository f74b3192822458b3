// Written for this build: the key listener of JContactDialog's email field; members taken from its caller.
package com.ixdaria.obc.ui.window;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Refreshes the dialog's OK button after each key typed in the email field (as its document listener). */
class EmailKeyListener extends KeyAdapter
{
	private final JContactDialog dialog;

	EmailKeyListener(JContactDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
		JContactDialog.refreshOkButton(dialog);
	}
}
