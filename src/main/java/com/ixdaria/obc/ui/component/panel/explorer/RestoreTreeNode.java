package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.RestoreSource;

import javax.swing.Icon;

/**
 * A node of the VMware restore trees: an entry of the backup set, with the restore source
 * (the restore wizard) it is restored for, whose children are nodes of the same kind.
 */
public class RestoreTreeNode extends FileTreeNode
{
	protected RestoreSource restoreSource;

	/**
	 * @param restoreSource the window the restore is made for; null where the tree has none
	 */
	public RestoreTreeNode(RestoreFile item, BackupSet2 backupSet, RestoreSource restoreSource, Icon icon, String displayName, boolean folder, boolean selectable, boolean checkable, boolean childrenGiven)
	{
		super(item, backupSet, icon, displayName, folder, selectable, checkable, childrenGiven);
		this.restoreSource = restoreSource;
	}

	public RestoreSource getRestoreSource()
	{
		return restoreSource;
	}

	protected FileTreeNode createChildNode(RestoreFile item)
	{
		return new RestoreTreeNode(item, backupSet, restoreSource, getItemIcon(item), item.getName(), item.isDir(), isSelectable(), isCheckable(), false);
	}
}
