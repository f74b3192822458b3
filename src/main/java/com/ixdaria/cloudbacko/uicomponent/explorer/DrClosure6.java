package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Deselect" menu item of a tree explorer: acts on the node the selectionPopupMenu was opened on.
 */
class DrClosure6 implements ActionListener
{
	final JTreeExplorer explorer;

	DrClosure6(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		explorer.handleDeselect(explorer.selectionPopupMenu.getNode());
	}
}
