// Written for this build: the document listener of JPreCmdToolListPanel's editable combo text; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Passes every edit of the command name to the panel, which renames the selected tool. */
class NameDocumentListener implements DocumentListener
{
	private final JPreCmdToolListPanel panel;

	NameDocumentListener(JPreCmdToolListPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		JPreCmdToolListPanel.dispatchDocumentEvent(panel, e);
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		JPreCmdToolListPanel.dispatchDocumentEvent(panel, e);
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		JPreCmdToolListPanel.dispatchDocumentEvent(panel, e);
	}
}
