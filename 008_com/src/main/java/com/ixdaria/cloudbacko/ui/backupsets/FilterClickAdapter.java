/*
 * Mouse-click handler whose click makes the owning GwsBackupSourcePanel show its users panel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.ButtonBase;

import java.awt.event.MouseEvent;

class FilterClickAdapter extends ButtonBase
{
	final GwsBackupSourcePanel owner;

	FilterClickAdapter(GwsBackupSourcePanel owner)
	{
		this.owner = owner;
	}

	@Override
	protected void onClick(MouseEvent e)
	{
		owner.showUsersPanel();
	}
}
