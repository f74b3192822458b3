package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

/**
 * Node of the cloud file source tree (JCloudFileTreeExplorer, and its 008 twin CloudFileTreeExplorer):
 * the root (the "/" entry, shown with the destination type) and every folder and file below it, each
 * holding the FileEntry of its cloud path ("/" rooted, as the explorer's findNode and "/Team Members"
 * lookups expect). Its children are the entries the explorer's cloud file backup manager lists under
 * the node's path, sorted with JCloudFileTreeExplorer.fileComparator. A stored source (selected or
 * deselected) below the node that the listing lacks still gets a child, as an UnavailableItem (drawn
 * in red by the explorer's renderers), so a selection whose cloud object is gone stays visible.
 * Same scheme as the chooser's CloudFileTreeNode and the Exchange tree's ExchangeFileNode.
 */
public class CloudFileRootNode extends ExplorerItem
{
	final JCloudFileTreeExplorer owner;

	/** The backup set's selected and deselected sources ("/" rooted cloud paths). */
	protected List sources = null;

	/** The entries below this node, listed once (null: none or the listing failed). */
	protected List<FileEntry> entries = null;

	public CloudFileRootNode(JCloudFileTreeExplorer owner, Object userObject, BackupSet backupSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean visible, boolean lazy, List sources)
	{
		super(userObject, backupSet, icon, displayName, expandable, selectable, visible, lazy);
		this.owner = owner;
		this.sources = sources;
	}

	/** A child of this node for a listed or stored entry, with the icon and name of its kind. */
	protected CloudFileRootNode(CloudFileRootNode parent, FileEntry entry, boolean lazy)
	{
		this(parent.owner, entry, parent.backupSet,
				entry.isDir() ? FileIcons.getDirectoryIcon(entry.getPath()) : FileIcons.getFileIconByName(entry.getPath()),
				entry.getDisplayName(), entry.isDir(), parent.selectable, parent.isVisible(), lazy, parent.sources);
	}

	@Override
	public String getFilePath()
	{
		return userObject instanceof FileEntry ? ((FileEntry) userObject).getPath() : "";
	}

	@Override
	public int getFileCount()
	{
		loadFiles();
		return entries == null ? 0 : entries.size();
	}

	@Override
	protected void populateChildren()
	{
		loadFiles();

		if (entries == null)
			return;

		for (FileEntry entry : entries)
		{
			add(createChild(entry, entry.isDir()));
		}
	}

	/**
	 * Lists the cloud entries under this node's path (the explorer's manager, "/" rooted paths),
	 * then adds the stored sources below this node that the listing lacks. A stored entry (an
	 * UnavailableItem) is not listed: it has no cloud object.
	 */
	@Override
	protected synchronized void loadFiles()
	{
		if (filesLoaded)
			return;

		entries = null;
		String path = getFilePath();
		if (!(userObject instanceof FileEntry) || userObject instanceof UnavailableItem || owner.cloudFileBackupManager == null)
		{
			filesLoaded = true;
			return;
		}

		ArrayList<FileEntry> list = new ArrayList<FileEntry>();
		try
		{
			Iterator<? extends com.ixdaria.backup.cmd.FileEntry> iterator = owner.cloudFileBackupManager.listObjects(path, null, "", true);
			while (iterator != null && iterator.hasNext())
			{
				FileEntry entry = iterator.next();
				if (entry != null)
					list.add(entry);
			}
		}
		catch (Exception e)
		{
			// A failed listing shows no listed children; the stored sources below still show.
			list.clear();
		}

		if (sources != null)
		{
			for (Object o : sources)
			{
				if (!(o instanceof String))
					continue;

				String childPath = getChildPath((String) o, path);
				if (childPath != null && !JCloudFileTreeExplorer.containsPath(list, childPath))
				{
					// a stored path deeper than the child is reached through a folder
					boolean isDir = !childPath.equals(o);
					list.add(new UnavailableItem(childPath, childPath.substring(childPath.lastIndexOf('/') + 1), isDir));
				}
			}
		}

		if (!list.isEmpty())
		{
			Collections.sort(list, JCloudFileTreeExplorer.fileComparator);
			entries = list;
		}
		filesLoaded = true;
	}

	/**
	 * The path of the child of parentPath on the way to a stored path ("/a" and "/a/b/c" give
	 * "/a/b"); null when the stored path is not below parentPath.
	 */
	protected static String getChildPath(String storedPath, String parentPath)
	{
		String prefix = parentPath.endsWith("/") ? parentPath : parentPath + "/";
		if (!storedPath.startsWith(prefix) || storedPath.length() == prefix.length())
			return null;

		int end = storedPath.indexOf('/', prefix.length());
		return end < 0 ? storedPath : storedPath.substring(0, end);
	}

	@Override
	protected ExplorerItem createChild(Object userObject, boolean lazy)
	{
		return new CloudFileRootNode(this, (FileEntry) userObject, lazy);
	}
}
