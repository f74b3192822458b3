/*
 * A radio button that, when its item state changes, passes the event to the owning panel as a
 * change of the "SharedDrive" tab.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.JRadioButtonIconLabel;

import java.awt.event.ItemEvent;

class SharedDriveShortcutListener extends JRadioButtonIconLabel
{
	final GwsUserRestorePanel owner;

	SharedDriveShortcutListener(GwsUserRestorePanel panel)
	{
		this.owner = panel;
	}

	@Override
	public void onItemChanged(ItemEvent e)
	{
		owner.onGroupRadioChanged(e, "SharedDrive");
	}
}
