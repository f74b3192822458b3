package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.ShortcutRadioPanel;

import java.awt.event.ItemEvent;

/**
 * User tab shortcut; forwards radio changes to the owner under the "User" key.
 */
class UserShortcutListener extends ShortcutRadioPanel
{
	final GwsUserRestorePanel owner;

	UserShortcutListener(GwsUserRestorePanel panel)
	{
		this.owner = panel;
	}

	@Override
	public void onItemStateChanged(ItemEvent e)
	{
		owner.onGroupRadioChanged(e, "User");
	}
}
