// Written for this build: the language listener of JBasicCtrlDialog; members taken from its caller.
package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.ui.component.panel.LanguageChangeEvent;
import com.ixdaria.obc.ui.component.panel.LanguageChangeListener;

/** Rewrites the OK and Cancel texts of a dialog in the new language. */
class CtrlDialogEventListener implements LanguageChangeListener
{
	private final JBasicCtrlDialog dialog;

	CtrlDialogEventListener(JBasicCtrlDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void stateChange(LanguageChangeEvent e)
	{
		dialog.updateButtonTexts();
	}
}
