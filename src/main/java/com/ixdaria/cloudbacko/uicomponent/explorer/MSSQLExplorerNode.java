package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.afc.microsoft.MSSQLBackupManager$MSSQLNode;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vssdatabase.IVSSBasic$Node;
import com.ixdaria.cloudbacko.SqlBackupHelper;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * Node of the MS SQL Server source tree (JMSSQLTreeExplorer): the hidden root, an instance, the
 * system databases folder or a database. Its user object is the File of its selection path (an
 * VirtualFile for a stored source the helper does not list any more); the node the helper
 * listed is kept for the recovery model menu. selectedPaths are the stored selected and deselected
 * sources: a stored path under this node that the helper does not list still gets a child, so it
 * stays visible (as the root does for stored instances).
 */
public class MSSQLExplorerNode extends ExplorerItem
{
	final JMSSQLTreeExplorer owner;
	protected String instanceName = "";
	protected List selectedPaths = null;
	protected IVSSBasic$Node serverNode = null; // the helper's node this tree node shows
	protected List<Object> items = null; // helper nodes and stored paths below this node

	/** The hidden root: the instances are added to it by the explorer. */
	public MSSQLExplorerNode(JMSSQLTreeExplorer owner)
	{
		super();
		this.owner = owner;
	}

	public MSSQLExplorerNode(JMSSQLTreeExplorer owner, Object userObject, BackupSet backupSet, Icon icon, String name, boolean canExpand, boolean showCheckBox, boolean isSelectable, boolean loadFiles, String instanceName, List selectedPaths)
	{
		super(userObject, backupSet, icon, name, canExpand, showCheckBox, isSelectable, loadFiles);
		this.owner = owner;
		this.instanceName = instanceName;
		this.selectedPaths = selectedPaths;
	}

	/** The instance this node belongs to (children share their instance node's name). */
	public String getInstanceName()
	{
		return instanceName;
	}

	/** The database the helper listed for this node; null for the root, instances, folders and stored paths. */
	public MSSQLBackupManager$MSSQLNode getDatabaseNode()
	{
		return serverNode instanceof MSSQLBackupManager$MSSQLNode ? (MSSQLBackupManager$MSSQLNode)serverNode : null;
	}

	/**
	 * Reloads the children from the helper now (the explorer calls it on each instance node
	 * before adding it to the root); later expansions keep them.
	 */
	public void refreshState()
	{
		lazy = true;
		childrenLoaded = false;
		filesLoaded = false;
		loadChildren();
	}

	@Override
	protected BackupApplicationManager getFileInfo()
	{
		return owner.mssqlHelper;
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

	/** Databases are the leaves; instances and folders (and stored folder paths) expand. */
	protected boolean isExpandable(Object item)
	{
		if (item instanceof IVSSBasic$Node)
		{
			return !"DATABASE_TYPE".equals(((IVSSBasic$Node)item).getType());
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
		// Same paging as TiberoNode: adds up to total children from index from and returns the
		// full child count; bad arguments return -1.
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
	 * Lists the helper's nodes under this node's selection path (sorted as the explorer sorts
	 * them), then the stored paths under it that the helper did not list. A failed listing leaves
	 * filesLoaded unset, so the next expansion asks the helper again.
	 */
	@Override
	protected synchronized void loadFiles()
	{
		if (filesLoaded)
			return;

		String path = getFilePath();
		if (path == null || owner.mssqlHelper == null || userObject instanceof VirtualFile)
		{
			items = null;
			return;
		}

		List<Object> list = new LinkedList<Object>();
		try
		{
			Collection children = owner.mssqlHelper.getChildNodes(path);
			if (children != null)
			{
				ArrayList<IVSSBasic$Node> nodes = new ArrayList<IVSSBasic$Node>();
				for (Object child : children)
				{
					if (child instanceof IVSSBasic$Node)
						nodes.add((IVSSBasic$Node)child);
				}
				Collections.sort(nodes, JMSSQLTreeExplorer.NODE_COMPARATOR);
				list.addAll(nodes);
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

	/**
	 * The path of the child of parentPath on the way to a stored path, e.g. "HOST\SQL1\db" under
	 * "HOST\SQL1" gives "HOST\SQL1\db"; null when the stored path is not below parentPath.
	 */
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

	/**
	 * A helper node becomes a child with the File of its selection path; a stored path keeps its
	 * VirtualFile. Each child gets only the stored paths below it, and this node's instance.
	 */
	@Override
	protected ExplorerItem createChild(Object item, boolean canExpand)
	{
		Object childObject;
		String name;
		Icon childIcon;
		if (item instanceof IVSSBasic$Node)
		{
			IVSSBasic$Node node = (IVSSBasic$Node)item;
			childObject = new File(node.getSelectionPath());
			name = "".equals(node.getDisplayName()) ? node.getName() : node.getDisplayName();
			childIcon = NodeIcons.getIcon(node.getType());
		}
		else
		{
			childObject = item;
			String childPath = ((File)item).getPath();
			name = UrlEncoder.decode(childPath.substring(childPath.lastIndexOf(File.separator) + 1));
			childIcon = NodeIcons.getIcon(SqlBackupHelper.getSourceType(childPath, true));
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

		MSSQLExplorerNode child = new MSSQLExplorerNode(owner, childObject, backupSet, childIcon, name, canExpand, true, isVisible(), canExpand, instanceName, childSelected);
		if (item instanceof IVSSBasic$Node)
		{
			child.serverNode = (IVSSBasic$Node)item;
		}
		return child;
	}
}
