package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ticks only the folder of the branch popup menu, nothing below it, then redraws it and tells the explorer's listeners.
 */
class SelectOnlyAction implements ActionListener
{
	private final JTreeExplorer explorer;

	SelectOnlyAction(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void actionPerformed(ActionEvent e)
	{
		ExplorerNode node = explorer.branchPopupMenu.getNode();
		if (node == null)
			return;
		node.selectOnly();
		explorer.updateNode(node);
	}
}
