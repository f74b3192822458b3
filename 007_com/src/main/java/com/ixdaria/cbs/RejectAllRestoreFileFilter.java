/*
 * Restore filter that rejects every file passed to acceptFile, so no single file is accepted
 * through it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;

public class RejectAllRestoreFileFilter extends com.ixdaria.obx.core.action.restore.file.RestoreFileFilter
{
	protected RejectAllRestoreFileFilter(OfficeTeamsRestore owner, com.ixdaria.obx.core.restore.file.RestoreContext restoreOption)
	{
		super(owner, restoreOption);
	}

	@Override
	public boolean acceptFile(RestoreFile f)
	{
		return false;
	}
}
