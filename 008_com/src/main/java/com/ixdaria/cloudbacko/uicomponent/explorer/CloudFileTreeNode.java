/*
 * Tree node for browsing a cloud file destination. loadFiles lists the entries under the node's
 * path once, through the chooser's backup manager, then sorts them and caches them in children.
 * populateChildren adds a lazily loaded child for each directory only, while getFileCount and
 * addFileNodes expose every entry, files included, for paged collection. Each child gets the
 * chooser and backup set of its parent and the parent's visibility at creation time.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.obx.core.backup.file.NodeIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

public class CloudFileTreeNode extends ExplorerItem
{
	/**
	 * Sorted entries from the one listing; null when the listing threw before anything was read,
	 * came back empty, or the user object is an UnavailableItem.
	 */
	protected FileEntry[] children = null;

	public CloudFileTreeNode(CloudFileRestoreTreeChooser outer, Object userObject)
	{
		// Node for a user object that is not a file entry.
		super(userObject);
		this.outer = outer;
	}

	public CloudFileTreeNode(CloudFileRestoreTreeChooser outer, FileEntry file, BackupSet set, boolean visible)
	{
		// Directories get a directory icon and files an icon chosen by name. The title is the
		// entry name in display form for the set's cloud file source type, and only directories
		// are expandable.
		this(outer, file, set, file.isDir() ? FileIcons.getDirectoryIcon(file.getPath()) : FileIcons.getFileIconByName(file.getPath()),
				CloudStorage.getDisplayPath(set.getCloudFileSourceType(), file.getEntryName()), file.isDir(), true, visible, true);
	}

	public CloudFileTreeNode(CloudFileRestoreTreeChooser outer, Object userObject, BackupSet set, Icon icon, String title, boolean expandable, boolean lazyLoad, boolean visible, boolean hidden)
	{
		super(userObject, set, icon, title, expandable, lazyLoad, visible, hidden);
		this.outer = outer;

		if(set != null)
		{
			ArrayList<Object> selected = new ArrayList<>(set.getSelectedSourceList());
			selected.addAll(set.getDeselectedSourceList());
		}
	}

	/**
	 * Chooser whose backupManager every listing uses; each constructor sets it.
	 */
	final CloudFileRestoreTreeChooser outer;

	@Override
	public String getFilePath()
	{
		// Any other user object lists from the empty path.
		return userObject instanceof FileEntry ? ((FileEntry)userObject).getPath() : "";
	}

	@Override
	protected void populateChildren()
	{
		loadFiles();

		if(children == null)
			return;

		// Only directories become tree children here; plain files reach the tree only through
		// addFileNodes.
		for(FileEntry file : children)
		{
			if(file.isDir())
			{
				ExplorerItem child = createChild(file, true);
				add(child);
			}
		}
	}

	@Override
	public int getFileCount()
	{
		loadFiles();

		return children == null ? 0 : children.length;
	}

	@Override
	protected synchronized void loadFiles()
	{
		// Because the method is synchronized and checks filesLoaded, the listing runs at most once
		// per node, even when getFileCount and populateChildren both call it.
		if(filesLoaded)
		{
			return; // Don't do it more than once!
		}

		children = null; // 0 child nodes is okay.
		ArrayList<FileEntry> list = null;
		if(!(userObject instanceof UnavailableItem))
		{
			try
			{
				Iterator<?> iterator = outer.backupManager.listEntries(getFilePath(), null, "");
				list = new ArrayList<>();
				try
				{
					while(iterator.hasNext())
					{
						// A non-FileEntry element throws ClassCastException, which is caught
						// below. The entries read before it stay in the list and are still sorted
						// and kept.
						list.add((FileEntry)iterator.next());
					}
				}
				finally
				{
					if(iterator instanceof NodeIterator)
						((NodeIterator)iterator).close();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace(); // Logged; the node is still marked loaded, listed once.
			}

			if(list != null && !list.isEmpty())
			{
				Collections.sort(list, CloudFileTreeExplorer.nodeComparator);
				children = list.toArray(new FileEntry[list.size()]);
			}
		}
		filesLoaded = true;
	}

	@Override
	public int collectChildren(Collection<TreeNode> c, int offset, int limit)
	{
		// Invalid arguments return -1 and load nothing.
		if(c == null || offset < 0 || limit <= 0)
			return -1;

		loadChildren();

		return addFileNodes(c, offset, limit);
	}

	@Override
	protected int addFileNodes(Collection<TreeNode> c, int offset, int limit)
	{
		int count = getFileCount();
		// Example: with 25 entries, offset 20 and limit 10, entries 20 to 24 are added and 25 is
		// returned. The result is the total count, not the number added.
		for(int i = offset, added = 0; i < count && added < limit; i++, added++)
			c.add(createChild(children[i], false));

		return count;
	}

	@Override
	protected ExplorerItem createChild(Object userObject, boolean lazyLoad)
	{
		if(!(userObject instanceof FileEntry))
			return new CloudFileTreeNode(outer, userObject);

		FileEntry file = (FileEntry)userObject;
		// The child takes this node's backupSet and its visibility at the moment of creation.
		CloudFileTreeNode newNode = new CloudFileTreeNode(outer, file, backupSet, isVisible());
		return newNode;
	}
}
