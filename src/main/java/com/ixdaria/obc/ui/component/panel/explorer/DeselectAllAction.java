package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unticks the folder of the branch popup menu and all below it, then redraws it and tells the explorer's listeners.
 */
class DeselectAllAction implements ActionListener
{
	private final JTreeExplorer explorer;

	DeselectAllAction(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void actionPerformed(ActionEvent e)
	{
		ExplorerNode node = explorer.branchPopupMenu.getNode();
		if (node == null)
			return;
		node.deselect();
		explorer.updateNode(node);
	}
}
