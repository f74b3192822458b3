/*
 * Listens to a text document and, on every insert, removal or attribute change, asks the owning
 * proxy panel to reset its test-connection button and failure label.
 */
package com.ixdaria.cloudbacko.ui.settings;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class JProxySettingPanel$2 implements DocumentListener
{
	private final JProxySettingPanel owner;

	JProxySettingPanel$2(JProxySettingPanel panel)
	{
		owner = panel;
	}

	public final void insertUpdate(DocumentEvent e)
	{
		JProxySettingPanel.resetTestButton(owner);
	}

	public final void removeUpdate(DocumentEvent e)
	{
		JProxySettingPanel.resetTestButton(owner);
	}

	public final void changedUpdate(DocumentEvent e)
	{
		JProxySettingPanel.resetTestButton(owner);
	}
}
