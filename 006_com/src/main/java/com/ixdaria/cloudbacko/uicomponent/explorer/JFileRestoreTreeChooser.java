/*
 * Builds the browsing tree for a restore set, with one top-level node per drive or path listed by
 * the set and one per network share found under the share root. setRestoreSet stores the set and
 * refreshes the tree; createRootNode reuses a single root node and rebuilds its children on each
 * call. expandAndSelect walks down from a node, loading and expanding children until it finds and
 * selects the entry whose full path equals the requested one.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.ui.FileChooserUtil;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JFileRestoreTreeChooser extends JTreeChooser
{
	private RestoreSet restoreSet;

	/**
	 * Created on first use and kept afterwards; only its children are replaced.
	 */
	private RestoreTreeNode rootNode = null;

	public final void setRestoreSet(RestoreSet set)
	{
		this.restoreSet = set;
		this.refreshTree();
	}

	protected final ExplorerItem createRootNode()
	{
		if (rootNode == null)
			rootNode = createNode(null, restoreSet, FileChooserUtil.SERVER_ICON, Messages.instance.getMessage("BACKUP_SERVER"), true, false, false, true);

		// Old children are dropped first, so repeated calls do not duplicate entries.
		rootNode.removeAllChildren();

		Collection<RestoreFile> collection = getRestoreFiles();
		if (collection == null || collection.size() <= 0)
			return rootNode;

		RestoreFile networkShareFile = null;
		for (RestoreFile restoreFile : collection)
		{
			// network share root
			if ("\\\\".equals(restoreFile.getFullPath()))
			{
				networkShareFile = restoreFile;
				continue;
			}

			RestoreTreeNode childNode = createNode(restoreFile, restoreSet, FileChooserUtil.getDriveIcon(restoreFile.getFullPath()), restoreFile.getFullPath(), true, true, true, false);
			if (childNode == null)
				continue;

			childNode.initNode();

			rootNode.add(childNode);
		}

		if (networkShareFile != null)
		{
			// Two levels are flattened: each child of the share root is a host, and each host's
			// children become top-level nodes.
			Collection<RestoreFile> remoteHostCollection = getChildFiles(networkShareFile);
			if (remoteHostCollection != null && remoteHostCollection.size() > 0)
			{
				ArrayList<RestoreFile> networkShareList = new ArrayList<RestoreFile>();
				for (RestoreFile remoteHostfile : remoteHostCollection)
				{
					collection = getChildFiles(remoteHostfile);
					if (collection != null && collection.size() > 0)
						networkShareList.addAll(collection);
				}
				if (!networkShareList.isEmpty())
				{
					for (RestoreFile restoreFile : networkShareList)
					{
						if (restoreFile == null)
							continue;

						String fullPath = restoreFile.getFullPath();
						// If the share path exists locally, its system display name is shown;
						// otherwise the full path is used as the label, while the icon still uses
						// the full path.
						if (new java.io.File(fullPath).exists())
							fullPath = FileChooserUtil.getDisplayName(new java.io.File(fullPath));

						RestoreTreeNode childNode = createNode(restoreFile, restoreSet, FileChooserUtil.getShareIcon(restoreFile.getFullPath()), fullPath, true, true, true, false);
						if (childNode == null)
							continue;

						childNode.initNode();

						rootNode.add(childNode);
					}
				}
			}
		}

		return rootNode;
	}

	protected Collection<RestoreFile> getRestoreFiles()
	{
		return RestoreTreeNode.listFiles(restoreSet, "", "");
	}

	/**
	 * Ignores isNodeLoaded and isVolume; the root is built with checkable false and every listed
	 * entry with checkable true.
	 */
	protected RestoreTreeNode createNode(RestoreFile restoreFile, RestoreSet set, Icon icon, String path, boolean isNodeLoaded, boolean checkable, boolean enabled, boolean isVolume)
	{
		return new RestoreTreeNode(restoreFile, set, icon, path, true, checkable, enabled);
	}

	private Collection<RestoreFile> getChildFiles(RestoreFile restoreFile)
	{
		return RestoreTreeNode.listChildFiles(restoreSet, restoreFile);
	}

	/**
	 * Depth-first: an exact path match selects that child and returns true. A child for which
	 * isChildPath(nodePath, path) holds is searched recursively. If that descent fails, the loop
	 * moves on to later siblings, and false is returned when nothing matches.
	 */
	protected final boolean expandAndSelect(ExplorerItem node, String path)
	{
		node.loadChildren();
		jExplorerTree.expandPath(new TreePath(node.getPath()));

		int count = node.getChildCount();
		for (int i = 0; i < count; i++)
		{
			TreeNode treeNode = node.getChildAt(i);
			if (!(treeNode instanceof ExplorerItem))
				continue;

			ExplorerItem exlorerNode = (ExplorerItem) treeNode;
			Object object = exlorerNode.getUserObject();

			// Only children that wrap a RestoreFile with a full path take part in matching.
			if (!(object instanceof RestoreFile))
				continue;

			String nodePath = ((RestoreFile) object).getFullPath();
			if (nodePath == null)
				continue;

			if (nodePath.equals(path))
			{
				jExplorerTree.setSelectionPath(new TreePath(exlorerNode.getPath()));
				return true;
			}

			if (JTreeExplorer.isChildPath(nodePath, path))
			{
				if (expandAndSelect(exlorerNode, path))
					return true;
			}
		}
		return false;
	}
}
