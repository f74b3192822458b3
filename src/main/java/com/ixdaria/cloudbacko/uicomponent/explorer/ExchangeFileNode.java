package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * Node of the Exchange Server (VSS) source tree (JMSExchangeTreeExplorer): the hidden holder, the
 * top-level server node and the storage groups and databases below it, each with the File of its
 * selection path (a VirtualFile for a stored source the backup manager no longer lists).
 * selectedPaths are the stored selected and deselected sources; a stored path below this node
 * that the manager does not list still gets a child, so it stays visible. Same scheme as the MS SQL
 * tree's MSSQLExplorerNode.
 */
public class ExchangeFileNode extends ExplorerItem
{
	final JMSExchangeTreeExplorer owner;
	protected List selectedPaths = null;
	protected List<Object> items = null; // manager nodes and stored paths below this node

	/** The hidden holder of the top-level node. */
	public ExchangeFileNode(JMSExchangeTreeExplorer owner)
	{
		super();
		this.owner = owner;
	}

	public ExchangeFileNode(JMSExchangeTreeExplorer owner, Object userObject, BackupSet backupSet, Icon icon, String name, boolean canExpand, boolean showCheckBox, boolean isSelectable, boolean loadFiles, List selectedPaths)
	{
		super(userObject, backupSet, icon, name, canExpand, showCheckBox, isSelectable, loadFiles);
		this.owner = owner;
		this.selectedPaths = selectedPaths;
	}

	/** Loads the children from the backup manager now (the explorer calls it on the top-level node). */
	public void initNode()
	{
		lazy = true;
		childrenLoaded = false;
		filesLoaded = false;
		loadChildren();
	}

	@Override
	protected BackupApplicationManager getFileInfo()
	{
		return owner.backupManager;
	}

	@Override
	protected void populateChildren()
	{
		loadFiles();

		if (items != null)
		{
			for (Object item : items)
			{
				add(createChild(item, isExpandable(item)));
			}
		}
	}

	/** Databases are the leaves; the server, storage groups and folders expand. */
	protected boolean isExpandable(Object item)
	{
		if (item instanceof IVSSBasic$Node)
		{
			String type = ((IVSSBasic$Node)item).getType();
			return !"DATABASE_TYPE".equals(type) && !"MAILBOX_DATABASE_TYPE".equals(type) && !"PUBLIC_FOLDER_DATABASE_TYPE".equals(type);
		}
		return item instanceof File && ((File)item).isDirectory();
	}

	@Override
	public int getFileCount()
	{
		loadFiles();
		return items == null ? 0 : items.size();
	}

	@Override
	public int collectChildren(Collection<TreeNode> nodes, int from, int total)
	{
		if (nodes == null || from < 0 || total <= 0)
			return -1;

		loadChildren();
		int childCount = getChildCount();
		for (int index = from, cnt = 0; index < childCount && cnt < total; index++, cnt++)
		{
			nodes.add(getChildAt(index));
		}
		return getFileCount();
	}

	/**
	 * Lists the manager's nodes under this node's path, then the stored paths below it that the
	 * manager did not list. A failed listing leaves filesLoaded unset, so the next expansion asks
	 * again.
	 */
	@Override
	protected synchronized void loadFiles()
	{
		if (filesLoaded)
			return;

		String path = getFilePath();
		if (path == null || owner.backupManager == null || userObject instanceof VirtualFile)
		{
			items = null;
			return;
		}

		List<Object> list = new LinkedList<Object>();
		try
		{
			Collection children = owner.backupManager.getChildNodes(path);
			if (children != null)
			{
				for (Object child : children)
				{
					if (child instanceof IVSSBasic$Node)
						list.add(child);
				}
			}
		}
		catch (Exception e)
		{
			items = null;
			return;
		}

		if (selectedPaths != null)
		{
			for (Object o : selectedPaths)
			{
				if (!(o instanceof String))
					continue;

				String childPath = getChildPath((String)o, path);
				if (childPath != null && !isListed(list, childPath))
				{
					list.add(new VirtualFile(childPath, !childPath.equals(o)));
				}
			}
		}

		items = list;
		filesLoaded = true;
	}

	/** The path of the child of parentPath on the way to a stored path; null when it is not below. */
	protected static String getChildPath(String storedPath, String parentPath)
	{
		String prefix = parentPath + File.separator;
		if (!storedPath.toUpperCase().startsWith(prefix.toUpperCase()) || storedPath.length() == prefix.length())
			return null;

		String[] rest = StringUtil.split(storedPath.substring(prefix.length()), File.separator);
		return rest.length > 0 ? storedPath.substring(0, prefix.length()) + rest[0] : null;
	}

	protected static boolean isListed(List<Object> list, String path)
	{
		for (Object item : list)
		{
			String itemPath = item instanceof IVSSBasic$Node ? ((IVSSBasic$Node)item).getSelectionPath() : ((File)item).getPath();
			if (path.equalsIgnoreCase(itemPath))
				return true;
		}
		return false;
	}

	@Override
	protected ExplorerItem createChild(Object item, boolean canExpand)
	{
		Object childObject;
		String name;
		Icon childIcon;
		String version = backupSet != null ? backupSet.getApplicationVersion() : "";
		if (item instanceof IVSSBasic$Node)
		{
			IVSSBasic$Node node = (IVSSBasic$Node)item;
			childObject = new File(node.getSelectionPath());
			name = "".equals(node.getDisplayName()) ? node.getName() : node.getDisplayName();
			childIcon = NodeIcons.getIcon(version, node.getType());
		}
		else
		{
			childObject = item;
			name = ((File)item).getName();
			childIcon = NodeIcons.getIcon(version, ((File)item).isDirectory() ? "STORAGE_GROUP_TYPE" : "DATABASE_TYPE");
		}

		List childSelected = new LinkedList();
		String childPath = ((File)childObject).getPath();
		if (canExpand && selectedPaths != null)
		{
			for (Object o : selectedPaths)
			{
				if (o instanceof String && getChildPath((String)o, childPath) != null)
					childSelected.add(o);
			}
		}

		return new ExchangeFileNode(owner, childObject, backupSet, childIcon, name, canExpand, true, isVisible(), canExpand, childSelected);
	}
}
