package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.FileRestoreFilter;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

/**
 * Accepts every selection item but rejects every individual file.
 */
// 007 RestoreFileFilter (in no file) -> built FileRestoreFilter: acceptFile/acceptSelection = its isRestorable/isSelectionRestorable; FileRestoreOption = RestoreContext
public class RunDirectFileSelectionFilter extends FileRestoreFilter
{
	protected RunDirectFileSelectionFilter(VMwareRunDirectRestoreCmd owner, RestoreContext restoreOption)
	{
		super(owner, restoreOption);
	}

	@Override
	public boolean isRestorable(RestoreFile f)
	{
		return false;
	}

	@Override
	public boolean isSelectionRestorable(RestoreSelection item)
	{
		return true;
	}
}
