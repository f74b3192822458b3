package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.backup.cmd.ExchangeMailManagerBase;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.core.profile.Office365FilterSet;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * Restore tree node of an Office 365 backup set (users, groups, sites, public folders). It keeps
 * the restore option and the Office 365 filter set of its branch; its children are listed with that
 * filter set and get the same option and filter set. The Google Workspace twin is RestoreFileNode.
 */
public class Office365TreeNode extends RestoreTreeNode
{
	protected RestoreOption restoreOption;

	protected Office365FilterSet filterSet;

	/**
	 * Set by the parent's listing: false when the parent's filter set leaves this file out.
	 */
	protected boolean included = true;

	public Office365TreeNode(RestoreFile file, CloudRestoreSet restoreSet, String parentPath, RestoreOption option, Office365FilterSet filterSet)
	{
		super(file, restoreSet, parentPath);
		this.restoreOption = option;
		this.filterSet = filterSet;
	}

	public Office365TreeNode(RestoreFile file, CloudRestoreSet restoreSet, Icon icon, String displayName, boolean expandable, boolean selectable, boolean lazy, boolean hidden, RestoreOption option, Office365FilterSet filterSet)
	{
		super(file, restoreSet, icon, displayName, expandable, selectable, lazy, hidden);
		this.restoreOption = option;
		this.filterSet = filterSet;
	}

	public Office365FilterSet getFilterSet()
	{
		return filterSet;
	}

	/**
	 * Set before the children are loaded: they are listed with it and inherit it.
	 */
	public void setFilterSet(Office365FilterSet filterSet)
	{
		this.filterSet = filterSet;
	}

	public RestoreOption getRestoreOption()
	{
		return restoreOption;
	}

	/**
	 * Public here: the Office 365 restore panels read the file of the node they were opened on.
	 */
	@Override
	public RestoreFile getFile()
	{
		return super.getFile();
	}

	/**
	 * Whether the file of this node passed the filter set of its parent when the parent listed its
	 * children; true when the parent had no filter set.
	 */
	public boolean isIncluded()
	{
		return included;
	}

	@Override
	protected RestoreTreeNode createChildNode(RestoreFile file)
	{
		String parentPath = "";
		if (userObject instanceof RestoreFile)
		{
			parentPath = ((RestoreFile) userObject).getFullPath();
		}
		return new Office365TreeNode(file, profile, parentPath, restoreOption, filterSet);
	}

	/**
	 * As RestoreTreeNode; with a filter set, the children it leaves out are still added but marked
	 * not included.
	 */
	@Override
	protected void populateChildren()
	{
		if (!(userObject instanceof RestoreFile)) return;

		RestoreFile dir = (RestoreFile) userObject;
		Collection<RestoreFile> c = listChildren(profile, dir);
		if (c == null || c.size() <= 0) return;

		Set<String> includedPaths = null;
		if (filterSet != null)
		{
			includedPaths = new HashSet<String>();
			Collection<RestoreFile> filtered = listChildren(profile, dir, filterSet);
			if (filtered != null)
			{
				for (RestoreFile f : filtered)
				{
					includedPaths.add(f.getFullPath());
				}
			}
		}

		Iterator<RestoreFile> i = c.iterator();
		while (i.hasNext())
		{
			RestoreFile aRestoreFile = i.next();
			aRestoreFile.setParentRestoreFile(dir);
			RestoreTreeNode child = createChildNode(aRestoreFile);
			if (includedPaths != null && child instanceof Office365TreeNode)
			{
				((Office365TreeNode) child).included = includedPaths.contains(aRestoreFile.getFullPath());
			}
			add(child);
		}
	}

	/**
	 * The name (ExchangeStandardFolder.name()) of the nearest standard folder at or above this
	 * node: a standard folder node carries the folder's name as its ext type
	 * (ExchangeMailManagerBase.getItemKind). Null when the node lies in no standard folder.
	 */
	public String getFolderName()
	{
		TreeNode node = this;
		while (node != null)
		{
			if (node instanceof ExplorerItem)
			{
				Object userObject = ((ExplorerItem) node).getUserObject();
				if (userObject instanceof RestoreFile)
				{
					ExchangeStandardFolder folder = ExchangeMailManagerBase.getItemKind(((RestoreFile) userObject).getExtType());
					if (folder != ExchangeStandardFolder.UNKNOWN)
					{
						return folder.name();
					}
				}
			}
			node = node.getParent();
		}
		return null;
	}

	/** The formatted size of a mail item; empty for a folder or a node without a file. */
	public String getDisplaySize()
	{
		Object userObject = getUserObject();
		if (userObject instanceof RestoreFile && ((RestoreFile) userObject).isFile())
		{
			return SizeFormatter.format(((RestoreFile) userObject).getFileSize());
		}
		return "";
	}
}
