package com.ixdaria.afc.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing a JDefaultDialog from its title bar cancels it (the dialog does nothing on close itself). */
class DialogWindowListener extends WindowAdapter
{
	private final JDefaultDialog dialog;

	DialogWindowListener(JDefaultDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		dialog.cancel();
	}
}
