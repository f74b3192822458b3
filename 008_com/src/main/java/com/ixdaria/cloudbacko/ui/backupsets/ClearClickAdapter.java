/*
 * Mouse-click handler whose click makes the owning GwsBackupSourcePanel show its groups panel.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.backup.cmd.ButtonBase;

import java.awt.event.MouseEvent;

class ClearClickAdapter extends ButtonBase
{
	final GwsBackupSourcePanel owner;

	ClearClickAdapter(GwsBackupSourcePanel owner)
	{
		this.owner = owner;
	}

	@Override
	protected void onClick(MouseEvent e)
	{
		owner.showGroupsPanel();
	}
}
