package com.ixdaria.obc.ui.component.panel.explorer;

/**
 * Links a JFileExplorer's folder tree to its file table: the folder selected in the tree becomes
 * the table's node, and a change of ticks in the tree refreshes the table.
 */
class FolderTreeListener implements TreeExplorerListener
{
	private final JFileExplorer explorer;

	FolderTreeListener(JFileExplorer explorer)
	{
		this.explorer = explorer;
	}

	public void nodeSelected(ExplorerNode node)
	{
		explorer.setNode(node);
	}

	public void treeUpdated()
	{
		explorer.refresh();
	}
}
