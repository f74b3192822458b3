/*
 * Warns the user each time the watched option becomes selected, then forces the ShadowProtect full
 * backup button on.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

class EnforceFullBackupListener implements ItemListener
{
	final JBackupTypePanel panel;
	
	EnforceFullBackupListener(JBackupTypePanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// Deselection events are ignored, so the warning appears only when the option is turned
		// on.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			String message = Messages.messages.getMessage("ENFORCE_FULL_BACKUP_WARNING");
			
			// The warning uses the type panel's owner and section color.
			JMainPanel.showColoredMessage(panel.owner, panel.sectionColor, JOptionPane.WARNING_MESSAGE, message);
			
			// make sure the full backup option is selected
			panel.shadowProtectFullButton.setSelected(true);
		}
	}
}
