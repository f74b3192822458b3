/*
 * Makes the restore tree build every node as a RestoreFileNode2 that carries the restore option,
 * and makes opening select one level deeper than the parent class does. Once the superclass has
 * made its selection, the first child of the selected node becomes the new selection if that child
 * is an ExplorerItem.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/*
 * RestoreFileExplorer
 * 
 * Displays a navigation tree for the files and folders available for restore.
 * 
 * @see RestoreTreeExplorer
 * 
 */
public class RestoreFileExplorer extends RestoreTreeExplorer
{
	public RestoreFileExplorer(MainController parent, RestoreOption restoreOption)
	{
		super(parent, restoreOption);
	}

	@Override
	protected void selectFirstChild() throws Exception
	{
		super.selectFirstChild();

		TreePath path = tree.getSelectionPath();
		// This relies on super.selectFirstChild() leaving a selection. If the selected component
		// is not an ExplorerItem, the parent's selection is kept.
		ExplorerItem temp = (path.getLastPathComponent() instanceof ExplorerItem) ? (ExplorerItem) path.getLastPathComponent() : null;
		if (temp == null)
		{
			return;
		}

		if (temp != null && temp.getChildCount() > 0)
		{
			TreeNode nTemp1 = temp.getChildAt(0);
			if (nTemp1 != null && nTemp1 instanceof ExplorerItem)
			{
				path = new TreePath(((ExplorerItem) nTemp1).getPath());
				tree.setSelectionPath(path);
			}
		}
	}

	@Override
	protected RestoreTreeNode createNode(RestoreFile rf, CloudRestoreSet backupSet, Icon icon, String displayName, boolean isPathOnly, boolean isExpandable, boolean isSelectable, boolean selectChildren)
	{
		// The restore option is passed through so that each node can apply the option-based
		// selectability rule.
		return new RestoreFileNode2(rf, backupSet, icon, displayName, isPathOnly, isExpandable, isSelectable, selectChildren, restoreOption);
	}

}
