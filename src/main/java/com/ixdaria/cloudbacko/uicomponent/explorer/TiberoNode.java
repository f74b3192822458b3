package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.backup.tiberodb.TiberoDatabase;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * Tree node for the Tibero database, its tablespaces and paths from the backup set's selection;
 * selectedPaths holds those paths below this node.
 */
public class TiberoNode extends ExplorerItem
{
	protected List<Object> items = null; // a list of sub folders/files when creating children
	protected List<String> selectedPaths = null;

	final TiberoExplorer owner;

	public TiberoNode(TiberoExplorer owner, Object userObject, BackupSet backupSet, Icon systemIcon, String name, boolean canExpand, boolean showCheckBox, boolean isSelectable, boolean loadFiles, List selectedPaths)
	{
		super(userObject, backupSet, systemIcon, name, canExpand, showCheckBox, isSelectable, loadFiles);
		this.owner = owner;
		this.selectedPaths = selectedPaths;
	}

	@Override
	protected String getFilePath()
	{
		return toPath(userObject);
	}

	/**
	 * Gives null for any other type, and then this node matches no selected path.
	 */
	protected String toPath(Object obj)
	{
		if (obj instanceof File)
		{
			return ((File) obj).getPath();
		}

		if (obj instanceof TiberoTablespace)
		{
			return TiberoExplorer.getTablespaceName((TiberoTablespace) obj);
		}

		if (obj instanceof TiberoDatabase)
		{
			return TiberoDatabase.getRootPath();
		}

		return null;
	}

	@Override
	protected void populateChildren()
	{
		loadFiles();

		if (items != null)
		{
			for (int i = 0; i < items.size(); i++)
			{
				Object child = items.get(i);
				boolean canExpand = false;
				if (child instanceof File)
					canExpand = ((File) child).isDirectory();
				else if (child instanceof TiberoTablespace)
					canExpand = ((TiberoTablespace) child).isRoot();

				add(createChild(child, canExpand));
			}
		}
	}

	@Override
	public int getFileCount()
	{
		loadFiles();
		return ((items == null) ? 0 : items.size());
	}

	/**
	 * True when sPath is a child's path or lies under one; a path with no separator never matches.
	 */
	protected boolean isPathInItemList(String sPath)
	{
		if (sPath == null)
			throw new NullPointerException("[JTiberoTreeExplorer][isPathInItemList] sPath is NULL");

		String sep = getPathSeparator(sPath);
		if (sep == null)
			return false;

		if (items != null)
		{
			for (int i = 0; i < items.size(); i++)
			{
				String childPath = toPath(items.get(i));
				if (sPath.equals(childPath) || sPath.startsWith(childPath + sep))
				{
					return true;
				}
			}
		}

		return false;
	}

	protected Object createItemForPath(String sPath)
	{
		if (sPath == null || sPath.length() == 0)
			return null;

		String ancestorPath = getFilePath();
		String sep = getPathSeparator(sPath);
		// Only a path strictly below this node gives an item; the item is the next segment down.
		// For ancestor "/db" and path "/db/ts/f", the item is "/db/ts" and can expand because one
		// more segment follows.
		if ((sep != null) && !sPath.equals(ancestorPath) && sPath.startsWith(ancestorPath + sep))
		{
			String[] thisPathSplit = StringUtil.split(sPath, sep);
			String[] ancestorSplit = StringUtil.split(ancestorPath, sep);
			// check if it has child node
			// if the path length of thisPathSplit is bigger than
			// ancestorSplit with more than 1 segment,
			// then it means we can create its child node; otherwise,
			// it doesn't have child node.
			return new PathItem(ancestorPath + sep + thisPathSplit[ancestorSplit.length], (thisPathSplit.length > ancestorSplit.length + 1));
		}

		return null;
	}

	protected String getPathSeparator(String sPath)
	{
		// Returns null when the path has no such separator, and callers then skip the path.
		String sep = FileUtil.getFileSeparatorString(sPath);

		if (sep != null && sPath.contains(sep))
			return sep;

		return null;
	}

	// load all sub folders of this node into the items variable
	@Override
	protected synchronized void loadFiles()
	{
		// When no items result, filesLoaded stays false and the next call loads again.
		if (filesLoaded)
			return;

		if (userObject == null)
		{
			items = null;
			return;
		}

		items = null;

		if (userObject instanceof TiberoTablespace && ((TiberoTablespace) userObject).isRoot())
		{
			items = new LinkedList<Object>();

			try
			{
				List rstList = owner.tiberoDb.getChildTablespaces((TiberoTablespace) userObject);

				if (rstList != null)
				{
					for (Iterator i = rstList.iterator(); i.hasNext();)
					{
						TiberoTablespace tsp = (TiberoTablespace) i.next();
						items.add(tsp);
					}
				}
			}
			catch (Exception e)
			{
				// If the child query fails, the error is logged and filesLoaded stays unset so a later
				// call retries, and the selected paths are not merged.
				e.printStackTrace();
				return;
			}
		}

		// find selected child merge to items
		if (selectedPaths != null && selectedPaths.size() > 0)
		{
			// Adds selected paths that no loaded tablespace covers, so those paths still get
			// nodes.
			for (String path : selectedPaths)
			{
				// skip the selected path which equal to this node path
				if (path.equals(getFilePath()))
					continue;

				// skip the selected path which already exist in items list
				if (isPathInItemList(path))
					continue;

				Object item = createItemForPath(path);
				if (item != null)
				{
					if (items == null)
					{
						items = new LinkedList<Object>();
					}
					items.add(item);
				}
			}
		}

		if (items == null)
			return;

		filesLoaded = true;
	}

	@Override
	public int collectChildren(Collection<TreeNode> nodes, int from, int total)
	{
		// Adds up to total children, starting at index from, and returns the full file count, not
		// the number added; bad arguments return -1.
		if (nodes == null || from < 0 || total <= 0)
			return -1;

		loadChildren();
		int childCount = getChildCount();
		if (from < childCount)
		{
			for (int index = from, cnt = 0; index < childCount && cnt < total; index++, cnt++)
			{
				nodes.add(this.getChildAt(index));
			}
		}
		return this.getFileCount();
	}

	/*
	 * Creates a child element in the tree corresponding to the given parameters.
	 */
	@Override
	protected ExplorerItem createChild(Object userObject, boolean canExpand)
	{
		String name = "";
		if (userObject instanceof File)
			name = FileUtil.getName(((File) userObject).getPath());
		if (userObject instanceof TiberoTablespace)
			name = ((TiberoTablespace) userObject).getName();

		List selectedChildList = new LinkedList();
		// Hands down only the selected paths under this child, so each level keeps a smaller list;
		// this is a plain prefix match with no separator check.
		if (canExpand && selectedPaths != null && selectedPaths.size() > 0)
		{
			String userObjectPath = toPath(userObject);
			if (userObjectPath != null && !"".equals(userObjectPath))
			{
				for (String path : selectedPaths)
				{
					if (path == null || "".equals(path))
					{
						continue;
					}

					// skip the selected path which equal to this node path
					if (path.equals(userObjectPath))
						continue;

					if (path.startsWith(userObjectPath))
						selectedChildList.add(path);
				}
			}
		}

		Icon icon = TiberoExplorer.tablespaceIcon;
		if (userObject instanceof PathItem)
		{
			icon = ((PathItem) userObject).isDirectory() ? TiberoExplorer.pluggableDatabaseIcon : ((PathItem) userObject).getIcon();
		}

		// Selectable state follows the parent's visibility, and only expandable children load
		// their files.
		return new TiberoNode(owner, userObject, backupSet, icon, name, canExpand, true, isVisible(), canExpand, selectedChildList);
	}

}
