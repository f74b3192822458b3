package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Deselect all" menu item of a tree explorer: acts on the node the popupMenu was opened on.
 */
class DrClosure9 implements ActionListener
{
	final JTreeExplorer explorer;

	DrClosure9(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		explorer.handleDeselectAll(explorer.popupMenu.getNode());
	}
}
