/*
 * Restore file tree node that answers its selected and partly selected states by looking up the
 * file's full path in the restore set.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

public class PathCheckedFileNode extends RestoreFileTreeNode2
{
	public PathCheckedFileNode(RestoreFile restorefile, CloudRestoreSet cloudrestoreset, String displayTabName)
	{
		super(restorefile, cloudrestoreset, displayTabName);
	}

	@Override
	protected boolean isPathSelected()
	{
		RestoreFile restoreFile = getRestoreFile();
		if (restoreSet == null || restoreFile == null)
		{
			// With no restore set or no file, the node reports neither state, so it draws
			// unchecked.
			return false;
		}
		String s = restoreFile.getFullPath();
		return restoreSet.isSelected(s);
	}

	@Override
	protected boolean isPathPartiallySelected()
	{
		RestoreFile restoreFile = getRestoreFile();
		if (restoreSet == null || restoreFile == null)
		{
			// Same guard as above: a missing set or file yields false.
			return false;
		}
		String s = restoreFile.getFullPath();
		return restoreSet.isPartiallySelected(s);
	}
}
