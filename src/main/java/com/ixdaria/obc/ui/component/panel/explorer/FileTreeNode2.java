package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.backup.cmd.FileIcons;
import com.ixdaria.obc.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * A local folder of a folder chooser (the Windows Server 2008 chooser): a folder lists its sub
 * folders, named and drawn as the system shows them when useSystemView is on. A node that lists
 * its children has an expand handle only once it is marked expandable; a node whose children are
 * put in by the chooser has one when it has children.
 */
public class FileTreeNode2 extends ExplorerFileNode
{
	/** Children are named and drawn by the system's file view (else by their file names). */
	public static boolean useSystemView = false;

	private boolean expandable = false;

	/** An empty root. */
	public FileTreeNode2()
	{
		super(null, null, null, null, true, false, false, false);
	}

	/**
	 * @param folder whether the item is a folder
	 * @param checkable whether it has a tick box
	 * @param locked whether its tick cannot be changed
	 * @param listChildren whether it lists its sub folders (else the chooser puts its children in)
	 */
	public FileTreeNode2(File file, BackupSet backupSet, Icon icon, String displayName, boolean folder, boolean checkable, boolean locked, boolean listChildren)
	{
		super(file, backupSet, icon, displayName, folder, checkable, locked, listChildren);
	}

	/** Gives a node that lists its children an expand handle. */
	public void markExpandable()
	{
		expandable = true;
	}

	public boolean isLeaf()
	{
		return listChildren ? !expandable : getChildCount() == 0;
	}

	protected List<ExplorerNode> createChildren()
	{
		List<ExplorerNode> result = new ArrayList<ExplorerNode>();
		if (!listChildren || !(getUserObject() instanceof File))
			return result;

		for (File f : listSubFiles((File) getUserObject()))
		{
			if (isExcluded(f))
				continue;
			FileTreeNode2 node = new FileTreeNode2(f, backupSet, useSystemView ? FileIcons.getFileIconFor(f) : FileIcons.getDirectoryIcon(f.getPath()), useSystemView ? FileIcons.getDisplayName(f) : f.getName(), true, isCheckable(), isLocked(), true);
			if (listSubFiles(f).length > 0)
				node.markExpandable();
			result.add(node);
		}
		return result;
	}

	/** Hidden items are not offered. */
	public static boolean isExcluded(File file)
	{
		return file == null || FileIcons.getFileSystemView().isHiddenFile(file);
	}
}
