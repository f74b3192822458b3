/*
 * A text-and-icon button tied to one JUserProfileDialog. Its handleMouse passes that dialog to the
 * static JUserProfileDialog.removeContactAction, whatever the mouse event is.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JUserProfileDialogClosure4 extends JTextIconButton
{
	private final JUserProfileDialog dialog;

	JUserProfileDialogClosure4(final JUserProfileDialog argDialog, final String argText, final Icon argIcon)
	{
		super(argText, argIcon);
		dialog = argDialog;
	}

	@Override
	public void handleMouse(final MouseEvent argEvent)
	{
		JUserProfileDialog.removeContactAction(dialog);
	}
	
}
