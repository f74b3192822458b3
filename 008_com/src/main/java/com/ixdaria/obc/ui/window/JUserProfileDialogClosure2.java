/*
 * A JIxdariaComboBox that holds a reference to its JUserProfileDialog and adds no behaviour of its
 * own.
 */
package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.ui.JIxdariaComboBox;

class JUserProfileDialogClosure2 extends JIxdariaComboBox
{
	private final JUserProfileDialog dialog;

	JUserProfileDialogClosure2(final JUserProfileDialog argDialog)
	{
		super();
		this.dialog = argDialog;
	}
	
}
