// Written for this build: the document listener of JPatternDialog's pattern field; members taken from its caller.
package com.ixdaria.obc.ui.window;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Re-checks the dialog's OK button on every edit of the pattern text. */
class PatternTextListener implements DocumentListener
{
	private final JPatternDialog dialog;

	PatternTextListener(JPatternDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		dialog.initialize();
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		dialog.initialize();
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		dialog.initialize();
	}
}
