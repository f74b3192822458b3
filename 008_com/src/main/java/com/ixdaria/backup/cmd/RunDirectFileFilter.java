/*
 * Restore filter for RunDirect that passes selections through the standard FileRestoreFilter check
 * but never asks for any individual file to be restored.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.FileRestoreFilter;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;

public class RunDirectFileFilter extends FileRestoreFilter
{
	protected RunDirectFileFilter(VMwareRestoreHelper owner, RestoreContext context)
	{
		super(owner.job, context);
	}

	@Override
	public boolean shouldRestoreFile(RestoreFile file)
	{
		// Every file is rejected, whatever its path.
		return false;
	}

	@Override
	public boolean filterSelection(RestoreSelection selection)
	{
		return super.filterSelection(selection);
	}
}
