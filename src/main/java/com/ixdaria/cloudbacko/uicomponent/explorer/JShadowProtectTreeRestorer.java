package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

public class JShadowProtectTreeRestorer extends JFileTreeRestorer
{
	public JShadowProtectTreeRestorer(MainController mainController, RestoreOption restoreOption) 

	{
		super(mainController, restoreOption);
	}
	
	
	@Override
	protected void reloadTree() throws Exception
	{
		// After the base reload, selection moves to the first child of the selected node, when
		// that child exists and is an ExplorerItem.
		super.reloadTree();
		// Select the first child of the selected node
		Object sel = tree.getSelectionPath().getLastPathComponent();
		if (!(sel instanceof ExplorerItem)) {
			return;
		}

		ExplorerItem vnode = (ExplorerItem) sel;
		if (vnode != null) {
			int childCount = vnode.getChildCount();
			if (childCount > 0) {
				Object child = vnode.getChildAt(0);
				if(child != null && child instanceof ExplorerItem) {
					tree.setSelectionPath(new TreePath(((ExplorerItem) child).getPath()));
				}
			}
		} 		
	}
	
	@Override
	protected RestoreTreeNode createNode(RestoreFile rf, CloudRestoreSet sourceSet, 
		 Icon nodeIcon, String nodeName, boolean isLeaf, boolean dummyNode,
		 boolean isDir, boolean isRealItem) {
		
		// Nodes are built as RestoreFileNode carrying restoreOption, instead of the base class's node
		// type.
		return new RestoreFileNode(rf, sourceSet, nodeIcon, nodeName, 
			isLeaf, dummyNode, isDir, isRealItem, restoreOption); // FileTreeNode (a backup-source node) -> RestoreFileNode, the restore node with the option (006 twin builds RestoreFileNode)
	}
}
