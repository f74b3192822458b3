package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Select" menu item of a tree explorer: acts on the node the selectionPopupMenu was opened on.
 */
class DrClosure5 implements ActionListener
{
	final JTreeExplorer explorer;

	DrClosure5(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		explorer.handleSelect(explorer.selectionPopupMenu.getNode());
	}
}
