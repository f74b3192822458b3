// Written for this build (in no file; 009 RestoreDestination and EditM365TopDir call it, 013
// M365GwsSourceExplorer extends it): the source listing of the web folder trees, on the built
// listing sources.
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.obx.core.backup.office365.CloudNode;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists the children of a node for the alternate-location and top-folder trees. The source is a
 * built Office365BackupMgr (Microsoft 365 sets: the children of a CloudNode, as the manager lists
 * them) or a CloudStorage (cloud-file sets: the folders under a path; the trees show folders only).
 */
public class SourceExplorer
{
	/** The icon of a tree's top node when nothing more specific is known: the folder icon. */
	private static final String DEFAULT_ICON = "dir";

	/** Base of the suite source explorers (M365GwsSourceExplorer); the listing members are static. */
	protected SourceExplorer()
	{
	}

	/**
	 * The children of parent (Microsoft 365) or of path (cloud storage). An unknown source or a
	 * listing that fails gives an empty list.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static ArrayList<SourceFileNode> listNodes(Object source, CloudNode parent, String path)
	{
		ArrayList<SourceFileNode> nodes = new ArrayList<SourceFileNode>();
		if (source instanceof Office365BackupMgr)
		{
			Iterator<? extends CloudNode> it = ((Office365BackupMgr) source).listChildren(parent);
			while (it != null && it.hasNext())
			{
				CloudNode node = it.next();
				if (node != null)
					nodes.add(new SourceFileNode(node.getPath(), node));
			}
		}
		else if (source instanceof CloudStorage)
		{
			String dir = path == null ? "" : path;
			RowIterator it = ((CloudStorage) source).listFiles(dir, false, true, false, "", null);
			if (it == null)
				return nodes;
			try
			{
				while (it.hasNext())
				{
					FileAttribute attribute = (FileAttribute) it.next();
					String childPath = "".equals(dir) ? attribute.getName() : (dir.endsWith("/") ? dir : dir + "/") + attribute.getName();
					nodes.add(new SourceFileNode(childPath, FileEntry.create(childPath, attribute)));
				}
			}
			finally
			{
				it.close();
			}
		}
		return nodes;
	}

	/** EditM365TopDir's name for listNodes. */
	public static ArrayList<SourceFileNode> listChildren(Object source, CloudNode parent, String path)
	{
		return listNodes(source, parent, path);
	}

	/** The tree alias of a node path: the path itself ("" for none). */
	public static String toNodePath(String path)
	{
		return path == null ? "" : path;
	}

	/** The text of a node: a Microsoft 365 node's display name, else the last part of its path. */
	public static String getDisplayName(SourceFileNode node, String cloudFileSourceType)
	{
		CloudNode officeNode = node.getOffice365Node();
		if (officeNode != null)
			return officeNode.getDisplayName();
		String name = FileUtil.getName(node.getPath());
		return name == null || name.isEmpty() ? node.getPath() : name;
	}

	/** The icon type of a node: a Microsoft 365 node's kind, else the folder icon; null for none. */
	public static String getIconType(String backupSetType, SourceFileNode node)
	{
		CloudNode officeNode = node.getOffice365Node();
		if (officeNode != null)
			return officeNode.getItemType();
		return node.getFileObject() != null && node.getFileObject().getFileSystemObjectType() != null
				&& node.getFileObject().getFileSystemObjectType().isDir() ? DEFAULT_ICON : null;
	}

	public static String getDefaultIcon()
	{
		return DEFAULT_ICON;
	}
}
