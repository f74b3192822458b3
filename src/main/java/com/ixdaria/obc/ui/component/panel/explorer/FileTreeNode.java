package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.obc.BackupSet2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

/**
 * A node of a restore tree: one entry (file or folder) of the backed-up data of a restore set.
 * A folder lists its entries when it is first expanded; the entries of a folder are the listings
 * the restore set keeps in its folder cache ({@link BackupSet2#getDirCache()}: the full path of
 * the folder, "" for the top, to the collection of its RestoreFile entries).
 */
public class FileTreeNode extends ExplorerNode
{
	protected BackupSet2 backupSet;

	protected String displayName;

	/** The folder a search result was found in ("" for a tree node). */
	protected String parentPath = "";

	/** The children are put in by the tree that made the node, not listed from the set. */
	protected boolean childrenGiven;

	/**
	 * A row of a search result: the entry, shown by its name with the icon of its kind.
	 */
	public FileTreeNode(RestoreFile item, BackupSet2 backupSet, String parentPath)
	{
		this(item, backupSet, getItemIcon(item), item == null ? "" : item.getName(), item != null && item.isDir(), true, true);
		this.parentPath = parentPath == null ? "" : parentPath;
	}

	/**
	 * @param folder whether the entry is a folder (has children)
	 * @param selectable whether the node can be chosen
	 * @param checkable whether it has a tick box
	 */
	public FileTreeNode(RestoreFile item, BackupSet2 backupSet, Icon icon, String displayName, boolean folder, boolean selectable, boolean checkable)
	{
		this(item, backupSet, icon, displayName, folder, selectable, checkable, false);
	}

	/**
	 * @param childrenGiven whether the children are put in by the tree (the server node of a
	 *            chooser) rather than listed from the set on the first expand
	 */
	public FileTreeNode(RestoreFile item, BackupSet2 backupSet, Icon icon, String displayName, boolean folder, boolean selectable, boolean checkable, boolean childrenGiven)
	{
		super(item, folder);
		this.backupSet = backupSet;
		this.displayName = displayName;
		this.childrenGiven = childrenGiven;
		setIcon(icon);
		setSelectable(selectable);
		setCheckable(checkable);
	}

	public RestoreFile getItem()
	{
		Object obj = getUserObject();
		return obj instanceof RestoreFile ? (RestoreFile) obj : null;
	}

	public BackupSet2 getBackupSet()
	{
		return backupSet;
	}

	public String getParentPath()
	{
		return parentPath;
	}

	/** Lists the children now, so a top-level node is complete when it is added to the tree. */
	public void populate()
	{
		loadChildren();
	}

	protected List<ExplorerNode> createChildren()
	{
		List<ExplorerNode> result = new ArrayList<ExplorerNode>();
		RestoreFile item = getItem();
		if (childrenGiven || item == null || !isFolder())
			return result;

		Collection children = queryChildren(backupSet, item);
		if (children == null)
			return result;

		for (Object o : children)
		{
			ExplorerNode child = createChildNode((RestoreFile) o);
			if (child != null)
				result.add(child);
		}
		return result;
	}

	/** A node of this kind for an entry listed under this one. */
	protected FileTreeNode createChildNode(RestoreFile item)
	{
		return new FileTreeNode(item, backupSet, getItemIcon(item), item.getName(), item.isDir(), isSelectable(), isCheckable());
	}

	public String toString()
	{
		return displayName != null && displayName.length() > 0 ? displayName : super.toString();
	}

	/** The icon of an entry: its folder or file icon by its path. */
	public static Icon getItemIcon(RestoreFile item)
	{
		if (item == null)
			return null;
		return item.isDir() ? FileIcons.getDirectoryIcon(item.getFullPath()) : FileIcons.getFileIconByName(item.getFullPath());
	}

	/**
	 * The entries at a path of the set ("" for the top: the backed-up sources).
	 *
	 * @param backupJob "" for all backup jobs, else only the entries of that job
	 * @param view the view of the listing; the cache keeps one listing a folder, whatever the view
	 * @return null when the set has no listing of the path
	 */
	public static Collection queryBackupSets(BackupSet2 set, String path, String backupJob, String view)
	{
		if (set == null || path == null)
			return null;

		Object cached = set.getDirCache().get(path);
		if (!(cached instanceof Collection))
			return null;

		List<RestoreFile> result = new ArrayList<RestoreFile>();
		for (Object o : (Collection) cached)
		{
			if (!(o instanceof RestoreFile))
				continue;
			RestoreFile item = (RestoreFile) o;
			if (backupJob == null || "".equals(backupJob) || backupJob.equals(item.getBackupJob()))
				result.add(item);
		}
		return result;
	}

	/**
	 * The entries in a folder of the set, each with the folder as its parent; null for no folder.
	 */
	public static Collection queryChildren(BackupSet2 set, RestoreFile dir)
	{
		if (set == null || dir == null || !dir.isDir())
			return null;

		Collection result = queryBackupSets(set, dir.getFullPath(), "", "");
		if (result != null)
		{
			for (Object o : result)
				((RestoreFile) o).setParentRestoreFile(dir);
		}
		return result;
	}
}
