/*
 * Restore tree whose file nodes are RestoreFileTreeNode2 instances. addFileNode puts each new
 * child directly under the root, giving it a placeholder child first, and createNode decides which
 * node class the tree builds.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

public class RestoreFileTreeExplorer extends RestoreTreeExplorer
{
	public RestoreFileTreeExplorer(MainController mainController, RestoreOption restoreOption)
	{
		super(mainController, restoreOption);
	}

	@Override
	protected void addFileNode(RestoreFile child)
	{		
		// Files are dropped silently before the root exists, and so are null files.
		if (rootNode == null || child == null)
		{
			return;
		}

		// Add child to node
    	RestoreTreeNode childNode = rootNode.createChildNode(child);
    	// A null child node from createChildNode is skipped rather than added.
    	if (childNode == null)
    	{
    		return;
    	}
    	
    	childNode.addPlaceholderChild();
    	rootNode.add(childNode);
    }

	@Override
	protected RestoreTreeNode createNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean selectable, boolean hidden, boolean readOnly, boolean emailItem)
	{
		// Only the first four flags go to the node's constructor, in order; their parameter names
		// there differ.
		return new RestoreFileTreeNode2(file, restoreSet, icon, displayName, selectable, hidden, readOnly, emailItem);
	}
}
