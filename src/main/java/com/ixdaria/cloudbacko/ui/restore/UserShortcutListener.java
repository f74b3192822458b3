/*
 * A radio button that passes each item-state change to the owning panel under the "User" key, the
 * same key registered in tabsByKey.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.JRadioButtonIconLabel;

import java.awt.event.ItemEvent;

class UserShortcutListener extends JRadioButtonIconLabel
{
	final GwsUserRestorePanel owner;

	UserShortcutListener(GwsUserRestorePanel panel)
	{
		this.owner = panel;
	}

	@Override
	public void onItemChanged(ItemEvent e)
	{
		owner.onGroupRadioChanged(e, "User");
	}
}
