package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Folder tree for Windows Server 2008 restores that moves the selection one level down after each
 * reload.
 */
public class JWinServer2008TreeRestorer extends JFileTreeRestorer {

	public JWinServer2008TreeRestorer(MainController owner, RestoreOption restoreOption) {
		super(owner, restoreOption);
	}

	@Override
	protected void reloadTree() throws Exception {
		// The parent reload must finish first so the selection path and its children reflect the
		// new data.
		super.reloadTree();

		// move the selection to the first child of the selected node
		Object lastPathComponent = tree.getSelectionPath().getLastPathComponent();
		if (!(lastPathComponent instanceof ExplorerItem)) {
			return;
		}

		ExplorerItem node = (ExplorerItem) lastPathComponent;
		// A selected node with no children keeps the selection.
		if (node.getChildCount() > 0) {
			TreeNode firstChild = node.getChildAt(0);
			if (firstChild != null && firstChild instanceof ExplorerItem) {
				tree.setSelectionPath(new TreePath(((ExplorerItem) firstChild).getPath()));
			}
		}
	}

	/**
	 * Creates a <code>RestoreTreeNode</code> for the given
	 * <code>RestoreFile</code>.
	 * 
	 * @param f
	 *        <code>RestoreFile</code> which is composed in the tree node
	 */
	@Override
	protected RestoreTreeNode createNode(RestoreFile f, CloudRestoreSet rs, Icon icon, String str, boolean isComplete, boolean isLeaf, boolean checkVisible, boolean isLeaf1) {
		return new RestoreTreeNode(f, rs, icon, str, isComplete, isLeaf, checkVisible, isLeaf1); // WinServer2008RestoreTreeNode (in no file, nor its v7 twin) -> the restore tree node itself (same 8-arg form)
	}
}
