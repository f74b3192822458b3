package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.RestoreSource;

import java.util.Collection;

import javax.swing.Icon;

/**
 * A node of the decrypt choosers: an entry of the folder of backed-up data being decrypted,
 * read through its restore source (the folder's own when none is given).
 */
public class DecryptTreeNode extends FileTreeNode
{
	protected RestoreSource restoreSource;

	public DecryptTreeNode(RestoreFile item, ParentFolder parentFolder, Icon icon, String displayName, boolean folder, boolean selectable, boolean checkable, boolean childrenGiven)
	{
		this(item, parentFolder, null, icon, displayName, folder, selectable, checkable, childrenGiven);
	}

	/**
	 * @param restoreSource the source the data is read through; null for the folder's own
	 */
	public DecryptTreeNode(RestoreFile item, ParentFolder parentFolder, RestoreSource restoreSource, Icon icon, String displayName, boolean folder, boolean selectable, boolean checkable, boolean childrenGiven)
	{
		super(item, parentFolder, icon, displayName, folder, selectable, checkable, childrenGiven);
		this.restoreSource = restoreSource != null || parentFolder == null ? restoreSource : parentFolder.getRestoreSource();
	}

	public RestoreSource getRestoreSource()
	{
		return restoreSource;
	}

	protected FileTreeNode createChildNode(RestoreFile item)
	{
		return new DecryptTreeNode(item, (ParentFolder) backupSet, restoreSource, getItemIcon(item), item.getName(), item.isDir(), isSelectable(), isCheckable(), false);
	}

	/** The entries in a folder of the data; null for no folder. */
	public static Collection listChildren(BackupSet2 set, RestoreFile dir)
	{
		return queryChildren(set, dir);
	}

	/**
	 * The entries at a path of the data ("" for the top), as queryBackupSets.
	 *
	 * @param backupJob "" for all backup jobs, else only the entries of that job
	 * @param view, filter, order further options of the listing ("" for none); the folder cache
	 *            keeps one listing a folder, so they choose nothing here
	 */
	public static Collection listBackupSets(BackupSet2 set, String path, String backupJob, String view, String filter, String order)
	{
		return queryBackupSets(set, path, backupJob, view);
	}
}
