// Written for this build: the key listener of JBasicCtrlDialog; members taken from its callers.
package com.ixdaria.obc.ui.window;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Added by the dialogs to their input fields: Enter runs the dialog's OK action and Escape its
 * Cancel action.
 */
class CtrlDialogKeyListener extends KeyAdapter
{
	private final JBasicCtrlDialog dialog;

	CtrlDialogKeyListener(JBasicCtrlDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			dialog.onOk();
		}
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			dialog.onCancel();
		}
	}
}
