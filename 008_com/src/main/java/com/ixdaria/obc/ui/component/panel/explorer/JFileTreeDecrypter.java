package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.RestoreSource;
import com.ixdaria.obc.ui.AppContext;

import java.util.Collection;

import javax.swing.Icon;

/**
 * Restorer tree whose restore set is a ParentFolder built from a RestoreSource, not from a backup
 * set.
 */
public class JFileTreeDecrypter extends JFileTreeRestorer
{
	/**
	 * Retrieve the <code>ParentFolder</code> object in the specific
	 * restoration.
	 * @return The restore set if it is a <code>ParentFolder</code>, otherwise null.
	 */
	public ParentFolder getDecrypterSource()
	{
		if (!(restoreSet instanceof ParentFolder))
		{
			return null;
		}
		return (ParentFolder) restoreSet;
	}

	protected Collection listBackupSets()
	{
		return DecryptTreeNode.listBackupSets(restoreSet, "", "", "", "", "");
	}

	/**
	 * A restore set of any other type gives the node a null ParentFolder.
	 */
	protected FileTreeNode createNode(RestoreFile obj, BackupSet2 backupSet2,
		Icon icon, String name, boolean isHidden, boolean isSelected,
		boolean hasError, boolean ignoreString)
	{
		return new DecryptTreeNode(obj,
			(backupSet2 instanceof ParentFolder) ? (ParentFolder) backupSet2 : null, icon,
			name, isHidden, isSelected, hasError, ignoreString);
	}

	/**
	 * Retrieves the children of the item passed in.
	 * @param o The main explorer item from which file to load.
	 * @return Collection containing the children files.
	 */
	protected Collection listChildren(RestoreFile o)
	{
		return DecryptTreeNode.listChildren(restoreSet, o);
	}

	/**
	 * Intentionally a no-op; the source is given through setRestoreSource.
	 */
	public void setBackupSet(BackupSet backupSet)
	{
	}

	public void setRestoreSource(RestoreSource r)
	{
		restoreSet = new ParentFolder(AppContext.getAgentContext(), r);
	}

	public void setSourceFilter(String path)
	{
		if (restoreSet == null
			|| !(restoreSet instanceof ParentFolder) || path == null)
		{
			return;
		}

		// A fresh ParentFolder is built for each filter change, so no state from the old one
		// carries over; the tree is then fully reloaded.
		restoreSet = new ParentFolder(AppContext.getAgentContext(),
			((ParentFolder) restoreSet).getRestoreSource());
		// Apply the filter to the new restore set
		((ParentFolder) restoreSet).setSourceFilter(path);

		// perform the tree loading
		loadTree();
	}
}
