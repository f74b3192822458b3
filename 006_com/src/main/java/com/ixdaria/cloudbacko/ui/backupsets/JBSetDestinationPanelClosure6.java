/*
 * Action listener that passes each action event on to the destination panel's static
 * moveDestinationDown handler, together with the panel given at construction.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class JBSetDestinationPanelClosure6 implements ActionListener
{
	private final JBSetDestinationPanel panel;

	JBSetDestinationPanelClosure6(JBSetDestinationPanel paramJBSetDestinationPanel)
	{
		panel = paramJBSetDestinationPanel;
	}

	public final void actionPerformed(ActionEvent paramActionEvent)
	{
		JBSetDestinationPanel.moveDestinationDown(panel, paramActionEvent);
	}
}
