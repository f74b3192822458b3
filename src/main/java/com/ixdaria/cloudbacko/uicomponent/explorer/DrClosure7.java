package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Select all" menu item of a tree explorer: acts on the node the popupMenu was opened on.
 */
class DrClosure7 implements ActionListener
{
	final JTreeExplorer explorer;

	DrClosure7(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		explorer.handleSelectAll(explorer.popupMenu.getNode());
	}
}
