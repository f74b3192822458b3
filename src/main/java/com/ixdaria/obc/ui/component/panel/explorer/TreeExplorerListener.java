package com.ixdaria.obc.ui.component.panel.explorer;

/**
 * Told by a JTreeExplorer when the user selects a node of its tree and when the ticks of a node
 * change (select, deselect, reload).
 */
public interface TreeExplorerListener
{
	void nodeSelected(ExplorerNode node);

	void treeUpdated();
}
