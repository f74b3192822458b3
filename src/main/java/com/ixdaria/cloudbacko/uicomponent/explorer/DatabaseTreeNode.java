/*
 * Represents an MSSQL restore tree node whose children are database backup files. populateChildren
 * lists and sorts those children, and loadDirectory can reduce a loaded page to one entry per
 * database using NAME_COMPARATOR and containsDuplicate. Selectability adds the database-type rule
 * from DatabaseRestoreTree to the base rule, using the RestoreOption that each child inherits from
 * its parent.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.microsoft.MSSQLBackupManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.backup.cmd.SqlNodeDescriber;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;

public class DatabaseTreeNode extends RestoreTreeNode
{

	/**
	 * Entries without a database key sort last. The rest are ordered by the FileUtil.getName part
	 * of the key, case-sensitively, and then by backup job in descending order. For example, two
	 * db1 entries with jobs 200 and 100 sort with 200 first.
	 */
	public static final Comparator<RestoreFile> NAME_COMPARATOR = new Comparator()
	{

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareFiles((RestoreFile)o1, (RestoreFile)o2);
		}

		public int compareFiles(RestoreFile rf1, RestoreFile rf2)
		{
			String key1 = getNodeKey(rf1);
			String key2 = getNodeKey(rf2);

			if (key1 == null)
			{
				return key2 == null ? 0 : 1;
			}
			else if (key2 == null)
			{
				// A non-null key1 sorts before a null key2.
				return -1;
			}

			int result = FileUtil.getName(key1).compareTo(FileUtil.getName(key2)); // case sensitive!
			if (result != 0)
			{
				return result;
			}

			Long vol1 = rf1.getLongBackupJob();
			Long vol2 = rf2.getLongBackupJob();

			// Note: descending order!
			return vol2.compareTo(vol1);
		}
	};

	protected RestoreOption restoreOption;

	public DatabaseTreeNode(RestoreFile restoreFile, CloudRestoreSet pProfile, String nodePath, RestoreOption pRestoreOption)
	{
		super(restoreFile, pProfile, nodePath);
		restoreOption = pRestoreOption;
	}

	public DatabaseTreeNode(RestoreFile restoreFile, CloudRestoreSet pProfile, Icon icon, String pToolTip, boolean isLeaf, boolean isLazy, boolean isSelectable, boolean canHaveChildren, RestoreOption pRestoreOption)
	{
		super(restoreFile, pProfile, icon, pToolTip, isLeaf, isLazy, isSelectable, canHaveChildren);
		restoreOption = pRestoreOption;
	}

	public static String getNodeKey(RestoreFile pRf)
	{
		return SqlNodeDescriber.getDatabaseName(pRf);
	}

	@Override
	protected RestoreTreeNode createChildNode(RestoreFile pRestoreFile)
	{
		// Children get this node's full path as their node path, or an empty path when this node
		// is not backed by a RestoreFile.
		String thisNodePath = "";
		if (userObject instanceof RestoreFile)
		{
			RestoreFile rf = (RestoreFile)userObject;
			thisNodePath = rf.getFullPath();
		}

		return new DatabaseTreeNode(pRestoreFile, profile, thisNodePath, restoreOption);
	}

	@Override
	protected void populateChildren()
	{
		// Children can only be listed for nodes backed by a RestoreFile
		if (!(userObject instanceof RestoreFile))
		{
			return;
		}

		List<RestoreFile> children = listChildren((RestoreFile)userObject);

		// Each child is linked to this node's file as its parent before its own node is created.
		if (children != null && children.size() > 0)
		{
			if (children.size() > 1)
			{
				MSSQLBackupManager.sortDir(children);
			}

			for (RestoreFile childRf : children)
			{
				childRf.setParentRestoreFile((RestoreFile)userObject);
				add(createChildNode(childRf));
			}
		}
	}

	public boolean isSelectable(Object pRf, RestoreOption pRestoreOption)
	{
		// Only RestoreFile can be selectable
		if (!(pRf instanceof RestoreFile))
		{
			return false;
		}

		return DatabaseRestoreTree.isDatabaseSelectable((RestoreFile)pRf, pRestoreOption);
	}

	@Override
	public boolean isSelectable()
	{
		// Both conditions must hold; outside raw restore only DATABASE_TYPE files pass the second.
		return super.isSelectable() && isSelectable(userObject, restoreOption);
	}
	
	@Override
	protected int loadDirectory(CloudRestoreSet cSet, List<RestoreFile> children, String treePath, String nodePath, int pageNo, int pageSize, CloudFileFilterHolder filterHolder, String sortColumn) {
		if (!(userObject instanceof RestoreFile)) {
			return 0;
		}

		RestoreFile parentRestoreFile = (RestoreFile) userObject;

		// When the restore set's mode is empty or the parent's version is below 10050, the count
		// from super is returned unchanged. Otherwise the count becomes the list size after
		// deduplication.
		int childCount = super.loadDirectory(cSet, children, treePath, nodePath, pageNo, pageSize, filterHolder, sortColumn);

		// Keep only the latest backup job's entry for each database
		if ("".equals(cSet.getMode()) || parentRestoreFile.getVersion() < 10050) {
			return childCount;
		} else {
			return dedupeFiles(children, childCount);
		}
	}

	protected static int dedupeFiles(List<RestoreFile> pSubFileList, int pFileCount)
	{
		if (pSubFileList == null || pSubFileList.isEmpty())
		{
			return pFileCount;
		}

		// A sorted copy refills the caller's list in place, keeping only the first entry seen for
		// each key, which is the one with the highest backup job. For example, [db1 job 100, db2
		// job 5, db1 job 200] becomes [db1 job 200, db2 job 5] with a count of 2.
		ArrayList<RestoreFile> clonedList = new ArrayList<RestoreFile>(pSubFileList);

		Collections.sort(clonedList, NAME_COMPARATOR);

		pSubFileList.clear();
		for (RestoreFile rf : clonedList)
		{
			if (containsDuplicate(pSubFileList, rf))
			{
				// Skip if an entry with the same key was already added
				continue;
			}

			pSubFileList.add(rf);
		}

		return pSubFileList.size();
	}

	protected static boolean containsDuplicate(List<RestoreFile> pSubFileList, RestoreFile pRf)
	{
		// A linear scan comparing database keys with StringUtil.isEqual; a file is never a
		// duplicate of an empty list, and a null file is never a duplicate.
		if (pSubFileList == null || pSubFileList.isEmpty() || pRf == null)
		{
			return false;
		}

		for (RestoreFile r : pSubFileList)
		{
			if (StringUtil.isEqual(getNodeKey(r), getNodeKey(pRf)))
			{
				return true;
			}
		}

		return false;
	}
}
