// Written for this build: the item listener JBackupTypePanel puts on the ShadowProtect differential and incremental buttons while a full backup is forced; members taken from its caller and the v10 EnforceFullBackupListener.
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Choosing another type warns that a full backup is enforced and selects the full backup again. */
class BackupTypeListener implements ItemListener
{
	private final JBackupTypePanel panel;

	BackupTypeListener(JBackupTypePanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			ErrorDialogs.showWarning(panel, Messages.messages.getMessage("ENFORCE_FULL_BACKUP_WARNING"));
			panel.jShadowProtectFullRadioButton.setSelected(true);
		}
	}
}
