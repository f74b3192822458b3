/*
 * Item listener that passes each item state change on to the destination panel's static
 * onBackupModeChanged handler, together with the panel it was built with.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class JBSetDestinationPanelClosure4 implements ItemListener
{
	private final JBSetDestinationPanel panel;

	JBSetDestinationPanelClosure4(JBSetDestinationPanel paramJBSetDestinationPanel)
	{
		panel = paramJBSetDestinationPanel;
	}

	public final void itemStateChanged(ItemEvent paramItemEvent)
	{
		JBSetDestinationPanel.onBackupModeChanged(panel, paramItemEvent);
	}
}
