/*
 * Restore tree node whose selected and partly selected states come from looking up the file's full
 * path in the restore set.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

public class PathCheckedRestoreNode extends RestoreTreeNode
{
	public PathCheckedRestoreNode(RestoreFile file, CloudRestoreSet cRS, String profile)
	{
		super(file, cRS, profile);
	}

	@Override
	protected boolean isPathSelected()
	{
		RestoreFile file = getRestoreFile();
		if (restoreSet == null || file == null)
		{
			// No restore set or no file means the node reads as unselected.
			return false;
		}
		String p = file.getFullPath();
		return restoreSet.isSelected(p);
	}

	@Override
	protected boolean isPathPartiallySelected()
	{
		RestoreFile file = getRestoreFile();
		if (restoreSet == null || file == null)
		{
			return false;
		}
		String p = file.getFullPath();
		return restoreSet.isPartiallySelected(p);
	}
}
