/*
 * Tree restorer for Windows Server 2008 backups. It builds WinServer2008RestoreFileTreeNode nodes
 * and, after the default first selection, moves the selection one level deeper.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JWinServer2008TreeRestorer extends JFileTreeRestorer {
	
	public JWinServer2008TreeRestorer(UiContext uiContext, RestoreOption restoreOption) {
		super(uiContext, restoreOption);
	}
	
	
	/**
	 * After super makes its selection, if the selected node is an ExplorerItem with children,
	 * selection moves to its first child. A childless or non-ExplorerItem node keeps the selection
	 * super chose.
	 */
	protected final void selectFirstChild() throws Exception {
		super.selectFirstChild();
		
		Object lastSelectedPathComponent = jExplorerTree.getSelectionPath().getLastPathComponent();
		if(!(lastSelectedPathComponent instanceof ExplorerItem))
			return;
		
		ExplorerItem selectedNode = (ExplorerItem)lastSelectedPathComponent;
		if(selectedNode.getChildCount() > 0) {
			TreeNode firstChild = selectedNode.getChildAt(0);
			if((firstChild != null) && (firstChild instanceof ExplorerItem)) {
				jExplorerTree.setSelectionPath(new TreePath(((ExplorerItem)firstChild).getPath()));
			}
		}
	}
	
	
	protected final RestoreFileTreeNode createNode(RestoreFile restoreFile, RestoreSet restoreSet, Icon nodeNonSelectedIcon, String nodeText, boolean isSelectable, boolean isLeaf, boolean isChecked, boolean isEnabled) {
		// Unlike JWinServer2008RestoreTreeChooser, this keeps isSelectable as passed.
		return new WinServer2008RestoreFileTreeNode(restoreFile, restoreSet, nodeNonSelectedIcon, nodeText, isSelectable, isLeaf, isChecked, isEnabled);
	}
}
