package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ticks the node of the leaf popup menu, then redraws it and tells the explorer's listeners.
 */
class SelectAction implements ActionListener
{
	private final JTreeExplorer explorer;

	SelectAction(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void actionPerformed(ActionEvent e)
	{
		ExplorerNode node = explorer.leafPopupMenu.getNode();
		if (node == null)
			return;
		node.select();
		explorer.updateNode(node);
	}
}
