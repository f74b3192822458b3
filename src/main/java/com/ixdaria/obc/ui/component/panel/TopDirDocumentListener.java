// Written for this build: the document listener of JACBFilterListPanel's editable top directory text; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Every edit of the top directory text goes into the selected filter's path. */
class TopDirDocumentListener implements DocumentListener
{
	private final JACBFilterListPanel panel;

	TopDirDocumentListener(JACBFilterListPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		JACBFilterListPanel.accessTopDirTextChanged(panel, e);
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		JACBFilterListPanel.accessTopDirTextChanged(panel, e);
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		JACBFilterListPanel.accessTopDirTextChanged(panel, e);
	}
}
