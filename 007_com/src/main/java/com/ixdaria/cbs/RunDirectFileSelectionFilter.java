package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.RestoreFileFilter;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

/**
 * Accepts every selection item but rejects every individual file.
 */
public class RunDirectFileSelectionFilter extends RestoreFileFilter
{
	protected RunDirectFileSelectionFilter(VMwareRunDirectRestoreCmd owner, FileRestoreOption restoreOption)
	{
		super(owner, restoreOption);
	}

	@Override
	public boolean acceptFile(RestoreFile f)
	{
		return false;
	}

	@Override
	public boolean acceptSelection(RestoreSelection item)
	{
		return true;
	}
}
