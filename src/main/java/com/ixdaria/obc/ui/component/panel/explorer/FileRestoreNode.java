package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.BackupSet2;

import javax.swing.Icon;

/**
 * A node of the Windows Server 2008 system state restore trees (the restorer and its chooser):
 * an entry of the backup set, whose children are nodes of the same kind.
 */
public class FileRestoreNode extends FileTreeNode
{
	/**
	 * @param childrenGiven whether the children are put in by the tree rather than listed from the set
	 */
	public FileRestoreNode(RestoreFile item, BackupSet2 backupSet, Icon icon, String displayName, boolean folder, boolean selectable, boolean checkable, boolean childrenGiven)
	{
		super(item, backupSet, icon, displayName, folder, selectable, checkable, childrenGiven);
	}

	protected FileTreeNode createChildNode(RestoreFile item)
	{
		return new FileRestoreNode(item, backupSet, getItemIcon(item), item.getName(), item.isDir(), isSelectable(), isCheckable(), false);
	}
}
