package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.action.restore.file.FileRestoreFilter;
import com.ixdaria.obx.core.restore.file.RestoreContext;

/**
 * Filter that accepts only shared-block files
 */
// 007 RestoreFileFilter (in no file) -> built FileRestoreFilter (the restore's default file handler: isRestorable); FileRestoreOption = RestoreContext
public class SharedBlockRestoreFilter
	extends FileRestoreFilter
{
	protected SharedBlockRestoreFilter(RestoreCloudFiles restoreCmd, RestoreContext restoreOption)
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
