package com.ixdaria.afc.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** The Escape key cancels a JDefaultDialog. */
class DialogKeyListener extends KeyAdapter
{
	private final JDefaultDialog dialog;

	DialogKeyListener(JDefaultDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			dialog.cancel();
		}
	}
}
