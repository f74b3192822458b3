package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.cloud.office365.Office365Attribute;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.office365.CloudNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * Written for this build (in no file): a node of the Office 365 source tree
 * (JOffice365TreeExplorer) and a row of its file table (JOffice365Explorer). Its user object is the built CloudNode the
 * Office365BackupMgr lists (or an Office365Name for a row that shows only a name); folders list their children once through
 * the manager (listChildren), sub-folders become tree children and every child a table row.
 */
public class Office365FolderNode extends ExplorerItem
{
	protected final JOffice365TreeExplorer explorer;

	/** The listed children (folders and items), null until listed or when the listing failed. */
	protected CloudNode[] entries = null;

	public Office365FolderNode(JOffice365TreeExplorer explorer, Object userObject)
	{
		super(userObject);
		this.explorer = explorer;
		this.displayName = String.valueOf(userObject);
	}

	public Office365FolderNode(JOffice365TreeExplorer explorer, CloudNode node, BackupSet set, boolean lazy)
	{
		super(node, set, node.isDir() ? FileIcons.getDirectoryIcon(node.getPath()) : FileIcons.getFileIconByName(node.getPath()),
				node.getDisplayName(), node.isExpandable(), explorer.isNodeSelectable(node), node.isIncluded(), lazy);
		this.explorer = explorer;
	}

	@Override
	public String getFilePath()
	{
		return userObject instanceof CloudNode ? ((CloudNode) userObject).getPath() : "";
	}

	/**
	 * The name (enum name) of the Exchange standard folder this node is or lies in, as the explorer's column headers and
	 * cells test it (ExchangeStandardFolder.X.name()); "" outside a standard folder.
	 */
	public String getFolderName()
	{
		if (userObject instanceof CloudNode && ((CloudNode) userObject).getAttribute() instanceof Office365Attribute)
		{
			Object folder = ((Office365Attribute) ((CloudNode) userObject).getAttribute()).getFolder();
			if (folder instanceof ExchangeStandardFolder)
			{
				return ((ExchangeStandardFolder) folder).name();
			}
		}
		TreeNode parentNode = getParent();
		return parentNode instanceof Office365FolderNode ? ((Office365FolderNode) parentNode).getFolderName() : "";
	}

	/** The path of display names from the tree's root down to this node ("/" between them). */
	public String getVirtualPath()
	{
		TreeNode parentNode = getParent();
		String name = userObject instanceof CloudNode ? ((CloudNode) userObject).getDisplayName() : displayName;
		if (parentNode instanceof Office365FolderNode && ((Office365FolderNode) parentNode).userObject instanceof CloudNode)
		{
			return ((Office365FolderNode) parentNode).getVirtualPath() + "/" + name;
		}
		return name;
	}

	@Override
	protected ExplorerItem createChild(Object userObject, boolean lazy)
	{
		if (userObject instanceof CloudNode)
		{
			return new Office365FolderNode(explorer, (CloudNode) userObject, backupSet, lazy && ((CloudNode) userObject).isExpandable());
		}
		return new Office365FolderNode(explorer, userObject);
	}

	@Override
	protected void populateChildren()
	{
		loadFiles();
		if (entries == null)
		{
			return;
		}
		// Only folders become tree children; items are reached through collectChildren (the file table).
		for (CloudNode entry : entries)
		{
			if (entry.isDir())
			{
				add(createChild(entry, true));
			}
		}
	}

	@Override
	public int getFileCount()
	{
		loadFiles();
		return entries == null ? 0 : entries.length;
	}

	@Override
	protected synchronized void loadFiles()
	{
		if (filesLoaded)
		{
			return; // listed once per node
		}
		entries = null;
		if (userObject instanceof CloudNode && ((CloudNode) userObject).isExpandable())
		{
			List<CloudNode> list = explorer.listChildren((CloudNode) userObject);
			if (list != null && !list.isEmpty())
			{
				entries = list.toArray(new CloudNode[list.size()]);
			}
		}
		filesLoaded = true;
	}

	@Override
	public int collectChildren(Collection<TreeNode> c, int offset, int limit)
	{
		if (c == null || offset < 0 || limit <= 0)
		{
			return -1;
		}
		loadChildren();
		return addFileNodes(c, offset, limit);
	}

	@Override
	protected int addFileNodes(Collection<TreeNode> c, int offset, int limit)
	{
		int count = getFileCount();
		for (int i = offset, added = 0; i < count && added < limit; i++, added++)
		{
			c.add(createChild(entries[i], false));
		}
		return count;
	}

	/** The children the manager lists under a node, sorted as the manager sorts nodes; a failed listing gives none. */
	static List<CloudNode> drain(Iterator<? extends CloudNode> it)
	{
		List<CloudNode> list = new ArrayList<CloudNode>();
		while (it != null && it.hasNext())
		{
			CloudNode node = it.next();
			if (node != null)
			{
				list.add(node);
			}
		}
		return list;
	}
}
