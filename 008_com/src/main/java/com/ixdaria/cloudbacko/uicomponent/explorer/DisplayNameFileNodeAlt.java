/*
 * Alternate restore node, built with a null last base argument, whose selected and partly selected
 * states are looked up in the restore set by the file's full path.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;

public class DisplayNameFileNodeAlt extends AltRestoreNode
{
	public DisplayNameFileNodeAlt(RestoreFile file, CloudRestoreSet cRS, String profile)
	{
		super(file, cRS, profile, null);
	}

	@Override
	protected boolean isPathSelected()
	{
		RestoreFile file = getRestoreFile();
		if (restoreSet == null || file == null)
		{
			// A missing restore set or file reports false for this state.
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
