package com.ixdaria.obc.ui.component.panel.explorer;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Passes the selection changes of a JTreeExplorer's tree to the explorer.
 */
class TreeSelectionHandler implements TreeSelectionListener
{
	private final JTreeExplorer explorer;

	TreeSelectionHandler(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void valueChanged(TreeSelectionEvent e)
	{
		JTreeExplorer.forwardSelection(explorer, e);
	}
}
