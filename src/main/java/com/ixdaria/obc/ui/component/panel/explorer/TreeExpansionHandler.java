package com.ixdaria.obc.ui.component.panel.explorer;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

/**
 * Passes the expansions of a JTreeExplorer's tree to the explorer, which loads the children of
 * the expanded node; a collapse needs nothing.
 */
class TreeExpansionHandler implements TreeExpansionListener
{
	private final JTreeExplorer explorer;

	TreeExpansionHandler(JTreeExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void treeExpanded(TreeExpansionEvent e)
	{
		JTreeExplorer.forwardExpansion(explorer, e);
	}

	public void treeCollapsed(TreeExpansionEvent e)
	{
	}
}
