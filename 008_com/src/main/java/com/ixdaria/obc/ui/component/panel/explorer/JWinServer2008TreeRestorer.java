package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JWinServer2008TreeRestorer extends JFileTreeRestorer
{
	/**
	 * Selects the first child of the currently selected node
	 */
	protected void selectFirstChild()
	{
		// Expects a selection after the base call; with none, getSelectionPath() is null and the
		// next line throws.
		super.selectFirstChild();

		// get the selected node from the backup tree
		Object node = jExplorerTree.getSelectionPath().getLastPathComponent();

		if(!(node instanceof ExplorerNode))
		{
			return;
		}

		ExplorerNode expNode = (ExplorerNode)node;

		// Moves the selection one level deeper, to the first child of the node the base call
		// selected.
		if (expNode.getChildCount() > 0)
		{
			// get the first child of the selected node
			TreeNode child = expNode.getChildAt(0);

			if (child != null && child instanceof ExplorerNode)
			{
				// if found, select the node
				jExplorerTree.setSelectionPath(new TreePath(((ExplorerNode)child).getPath()));
			}
		} 
	}

	/**
	 * Creates a tree node for the given item
	 */
	protected FileTreeNode createNode(RestoreFile explorerItem, BackupSet2 backupSet, Icon icon, String text, boolean isLeaf, boolean isEnabled, boolean isSelectable, boolean isContentsValid)
	{
		// The restore chooser builds the same node type, so both trees show the same items.
		return new FileRestoreNode(explorerItem, backupSet, icon, text, isLeaf, isEnabled, isSelectable, isContentsValid);
	}
}
