/*
 * Restore tree for cloud file backups: it adds RestoreFile items under the root as child nodes
 * with lazy loading, and builds RestoreFileNode objects that carry this restorer's RestoreOption.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import javax.swing.Icon;

public class JCloudFileTreeRestorer extends JFileTreeRestorer
{
	public JCloudFileTreeRestorer(MainController p_mainCtrl, RestoreOption restoreOption)
	{
		super(p_mainCtrl, restoreOption);
	}
	
	@Override
	protected void addFileNode(RestoreFile bfsItem) 
	{
		// The call does nothing when the root has not been built, the item is null, or the root
		// yields no child node for it.
		if (rootNode2 == null || bfsItem == null) 
		{
			return;
		}
		
		RestoreTreeNode fileNode = rootNode2.createChildNode(bfsItem);
		if (fileNode == null) 
		{
			return;
		}
		
		// The node is added with lazy loading enabled instead of having its children built in this
		// method.
		fileNode.enableLazyLoading();
		rootNode2.add(fileNode);
	}
	
	@Override
	protected RestoreTreeNode createNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String name, boolean isOpen, boolean isCheckable, boolean isEditable, boolean isVisible) 
	{
		// Every node built here receives the same restoreOption that was given to the constructor.
		return new RestoreFileNode(file, restoreSet, icon, name , isOpen , isCheckable, isEditable , isVisible, restoreOption); // the node keeps the restorer's option (RestoreFileNode ctor)
	}
}
