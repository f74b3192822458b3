/*
 * Restore tree whose entries are plain FileRestoreNode objects. After the base class expands the
 * selection, the selection moves down to the first child of the selected node.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JWinServer2008TreeRestorer extends JFileTreeRestorer
{

	public JWinServer2008TreeRestorer(MainController controller, RestoreOption ro)
	{
		super(controller, ro);
	}

	@Override
	protected void expandSelection() throws Exception
	{
		super.expandSelection();

		// If the last component of the selected path is not an ExplorerItem, the selection stays
		// where the base class left it.
		Object userObj = this.jExplorerTree.getSelectionPath().getLastPathComponent();
		if (!(userObj instanceof ExplorerItem))
		{
			return;
		}

		ExplorerItem node = (ExplorerItem) userObj;
		// A node with no children keeps the selection. Otherwise the first child is selected,
		// provided it is an ExplorerItem.
		if (node.getChildCount() > 0)
		{
			TreeNode cn = node.getChildAt(0);
			if (cn != null && cn instanceof ExplorerItem)
			{
				jExplorerTree.setSelectionPath(new TreePath(((ExplorerItem) cn).getPath()));
			}
		}
	}

	@Override
	protected RestoreNode createNode(RestoreFile f, RestoreSet set, Icon icon, String name, boolean highLightNode, boolean highLightSelected, boolean quickAccess, boolean isPreload)
	{
		return new FileRestoreNode(f, set, icon, name, highLightNode, highLightSelected, quickAccess, isPreload);
	}

}
