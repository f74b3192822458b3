package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Unticks the node of the leaf popup menu, then redraws it and tells the explorer's listeners.
 */
class DeselectAction implements ActionListener
{
	private final JTreeExplorer explorer;

	DeselectAction(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void actionPerformed(ActionEvent e)
	{
		ExplorerNode node = explorer.leafPopupMenu.getNode();
		if (node == null)
			return;
		node.deselect();
		explorer.updateNode(node);
	}
}
