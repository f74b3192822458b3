package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.ShortcutRadioPanel;

import java.awt.event.ItemEvent;

/**
 * Shared drive tab shortcut; forwards radio changes to the owner under the "SharedDrive" key.
 */
class SharedDriveShortcutListener extends ShortcutRadioPanel
{
	final GwsUserRestorePanel owner;

	SharedDriveShortcutListener(GwsUserRestorePanel panel)
	{
		this.owner = panel;
	}

	@Override
	public void onItemStateChanged(ItemEvent e)
	{
		owner.onGroupRadioChanged(e, "SharedDrive");
	}
}
