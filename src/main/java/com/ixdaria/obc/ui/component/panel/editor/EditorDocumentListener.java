// Written for this build: the document listener JEditor hands to its text fields; members taken from its caller.
package com.ixdaria.obc.ui.component.panel.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Rechecks the editor's input on every edit, so its listeners learn when it turns valid or invalid. */
class EditorDocumentListener implements DocumentListener
{
	private final JEditor editor;

	EditorDocumentListener(JEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		editor.updateValid();
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		editor.updateValid();
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		editor.updateValid();
	}
}
