package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ParentFolder;

import javax.swing.Icon;

/**
 * A node of the Windows Server 2008 system state decrypt trees: an entry of the folder of
 * backed-up data being decrypted, whose children are nodes of the same kind.
 */
public class DecryptNode extends FileTreeNode
{
	/**
	 * @param parentFolder the data being decrypted; null when the tree has none
	 * @param childrenGiven whether the children are put in by the tree rather than listed
	 */
	public DecryptNode(RestoreFile item, ParentFolder parentFolder, Icon icon, String displayName, boolean folder, boolean selectable, boolean checkable, boolean childrenGiven)
	{
		super(item, parentFolder, icon, displayName, folder, selectable, checkable, childrenGiven);
	}

	public ParentFolder getParentFolder()
	{
		return (ParentFolder) backupSet;
	}

	protected FileTreeNode createChildNode(RestoreFile item)
	{
		return new DecryptNode(item, getParentFolder(), getItemIcon(item), item.getName(), item.isDir(), isSelectable(), isCheckable(), false);
	}
}
