package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The data node page's "sort by user-group" radio listener (RestoreDataNodeSelectPanel.userGroupRadio): passes
 * the item event to the panel's handleUserGroupChange, as its on...Item handler does.
 */
class TClosure5 implements ItemListener
{
	final RestoreDataNodeSelectPanel<?, ?> panel;

	TClosure5(RestoreDataNodeSelectPanel<?, ?> panel)
	{
		this.panel = panel;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{
		panel.handleUserGroupChange(e);
	}
}
