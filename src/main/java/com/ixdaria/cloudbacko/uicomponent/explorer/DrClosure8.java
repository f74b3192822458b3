package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Select only" menu item of a tree explorer: acts on the node the popupMenu was opened on.
 */
class DrClosure8 implements ActionListener
{
	final JTreeExplorer explorer;

	DrClosure8(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		explorer.handleSelectOnly(explorer.popupMenu.getNode());
	}
}
