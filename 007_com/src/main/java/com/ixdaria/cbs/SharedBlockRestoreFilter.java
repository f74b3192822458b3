package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.RestoreFileFilter;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;

/**
 * Filter that accepts only shared-block files
 */
public class SharedBlockRestoreFilter
	extends RestoreFileFilter
{
	protected SharedBlockRestoreFilter(RestoreCloudFiles restoreCmd, FileRestoreOption restoreOption)
	{
		super(restoreCmd, restoreOption);
	}
	
	@Override
	public boolean isRestorable(RestoreFile file)
	{
	    // Any file not marked shared-block is rejected, whatever its type.
	    return file.isSharedBlock();
	}
}
