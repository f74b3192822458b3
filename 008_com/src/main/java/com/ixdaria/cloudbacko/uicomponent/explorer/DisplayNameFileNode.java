/*
 * Restore tree node labelled with the file's display name, whose checked and partly checked states
 * are read from the restore set by the file's full path.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

/**
 * Restore node that shows the file's display name.
 */
public class DisplayNameFileNode extends DisplayRestoreNode
{
	public DisplayNameFileNode(RestoreFile file, CloudRestoreSet cRS, String profile)
	{
		super(file, cRS, profile, null);
	}

	@Override
	protected String resolveName(RestoreFile file, String p)
	{
		// The second argument plays no part; the label comes from the file alone.
		return file.getDisplayName();
	}

	@Override
	protected boolean isPathSelected()
	{
		RestoreFile file = getRestoreFile();
		// Without a restore set or a file, the node reads as unselected rather than failing.
		if (restoreSet == null || file == null)
		{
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
