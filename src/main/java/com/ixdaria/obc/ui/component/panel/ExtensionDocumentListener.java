// Written for this build: the document listener of JACBFilterListPanel's extension field; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** The extension Add button follows the text typed (while the field is editable). */
class ExtensionDocumentListener implements DocumentListener
{
	private final JACBFilterListPanel panel;

	ExtensionDocumentListener(JACBFilterListPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		JACBFilterListPanel.accessUpdateExtensionAddButton(panel, panel.jExtensionTextField.isEnabled());
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		JACBFilterListPanel.accessUpdateExtensionAddButton(panel, panel.jExtensionTextField.isEnabled());
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		JACBFilterListPanel.accessUpdateExtensionAddButton(panel, panel.jExtensionTextField.isEnabled());
	}
}
