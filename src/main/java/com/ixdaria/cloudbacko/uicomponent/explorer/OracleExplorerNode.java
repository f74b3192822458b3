package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.cloudbacko.TablespaceItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * Node of the Oracle source tree (JOracleTreeExplorer): the "Oracle Database Server" root (user
 * object: the source's root item), a database (a container TablespaceItem) or a tablespace. The
 * children of a node are the source items whose parent is the node's item; a stored source (from
 * the selected/deselected lists the explorer hands down) that the server no longer lists gets a
 * VirtualFile node, so earlier selections stay visible (as the SQL dump and Tibero trees do). A
 * node's source path, its selection key, is JOracleTreeExplorer.getNodeName of its item.
 */
public class OracleExplorerNode extends ExplorerItem
{
	final JOracleTreeExplorer owner;

	/** Stored source paths at or below this node (null: none). */
	protected List selectedPaths = null;

	public OracleExplorerNode(JOracleTreeExplorer owner, Object userObject, BackupSet backupSet, Icon icon, String name, boolean expandable, boolean selectable, boolean visible, boolean lazy, List selectedPaths)
	{
		super(userObject, backupSet, icon, name, expandable, selectable, visible, lazy);
		this.owner = owner;
		this.selectedPaths = selectedPaths;
	}

	@Override
	protected String getFilePath()
	{
		if (userObject instanceof TablespaceItem)
		{
			return JOracleTreeExplorer.getNodeName((TablespaceItem) userObject);
		}
		if (userObject instanceof File)
		{
			return ((File) userObject).getPath();
		}
		return null;
	}

	/**
	 * Loads the children at once (the root: its databases are listed when the tree is built, 006
	 * twin loadTablespaces).
	 */
	public void loadChildNodes()
	{
		removeAllChildren();
		populateChildren();
		childrenLoaded = true;
	}

	/**
	 * True when the item hangs directly under this node's item; the tree root also takes the
	 * top-level items (no parent item).
	 */
	protected boolean isChildItem(TablespaceItem item)
	{
		Object parent = item.getParent();
		boolean treeRoot = getParent() == null;
		if (userObject instanceof TablespaceItem)
		{
			return userObject.equals(parent) || (treeRoot && parent == null && !userObject.equals(item));
		}
		return treeRoot && parent == null;
	}

	@Override
	protected void populateChildren()
	{
		if (userObject instanceof File)
		{
			// a stored source the server no longer lists has no items below it
			return;
		}

		List<String> listedPaths = new ArrayList<String>();
		try
		{
			for (TablespaceItem item : owner.initialize())
			{
				if (item != null && isChildItem(item))
				{
					add(createChild(item, item.isContainer()));
					listedPaths.add(JOracleTreeExplorer.getNodeName(item));
				}
			}
		}
		catch (Exception e)
		{
			// the database cannot be listed: only the stored sources are shown
			e.printStackTrace();
		}

		if (selectedPaths == null)
		{
			return;
		}

		// stored sources directly under this node that the listing lacks
		String myPath = getFilePath();
		String prefix = (myPath == null || "".equals(myPath)) ? "" : myPath + File.separator;
		for (Object o : selectedPaths)
		{
			if (!(o instanceof String))
			{
				continue;
			}
			String path = (String) o;
			if (!path.startsWith(prefix) || path.length() <= prefix.length() || listedPaths.contains(path))
			{
				continue;
			}
			String rest = path.substring(prefix.length());
			if (rest.contains(File.separator))
			{
				continue;
			}
			add(createChild(new VirtualFile(path, false), false));
			listedPaths.add(path);
		}
	}

	/** Stored paths at or below the given path (a child keeps only its own part of the list). */
	protected List<String> narrowPaths(String path)
	{
		if (selectedPaths == null || path == null)
		{
			return null;
		}
		List<String> result = new ArrayList<String>();
		for (Object o : selectedPaths)
		{
			if (o instanceof String && (((String) o).equals(path) || ((String) o).startsWith(path + File.separator)))
			{
				result.add((String) o);
			}
		}
		return result;
	}

	@Override
	protected ExplorerItem createChild(Object userObject, boolean lazy)
	{
		if (userObject instanceof TablespaceItem)
		{
			TablespaceItem item = (TablespaceItem) userObject;
			// a database holding tablespaces takes the pluggable-database icon, a tablespace the
			// tablespace icon (the restore tree's RestoreDatabaseFile rule)
			Icon icon = item.isContainer() ? JOracleTreeExplorer.OraclePluggableDBIcon : JOracleTreeExplorer.TablespaceIcon;
			return new OracleExplorerNode(owner, item, backupSet, icon, item.getName(), item.isContainer(), true, isVisible(), lazy,
					narrowPaths(JOracleTreeExplorer.getNodeName(item)));
		}

		String path = userObject instanceof File ? ((File) userObject).getPath() : String.valueOf(userObject);
		String name = userObject instanceof File ? ((File) userObject).getName() : path;
		return new OracleExplorerNode(owner, userObject, backupSet, JOracleTreeExplorer.TablespaceIcon, name, false, true, isVisible(), false, null);
	}
}
