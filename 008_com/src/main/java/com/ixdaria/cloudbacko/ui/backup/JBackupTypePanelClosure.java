/*
 * Item listener tied to a JBackupTypePanel. Whenever the watched item becomes selected, it shows a
 * warning message in the panel's section color and then forces the panel's full-backup button back
 * to selected.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

class JBackupTypePanelClosure implements ItemListener
{
	final JBackupTypePanel outer;
	
	JBackupTypePanelClosure(JBackupTypePanel panel)
	{
		outer = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent event)
	{
		if (event.getStateChange() == ItemEvent.SELECTED)
		{
			JMainPanel.showColoredMessage(outer.mainController, outer.sectionColor, JOptionPane.WARNING_MESSAGE, Messages.messages.getMessage("ENFORCE_FULL_BACKUP_WARNING"));
			outer.fullBackupButton.setSelected(true);
		}
	}
}
