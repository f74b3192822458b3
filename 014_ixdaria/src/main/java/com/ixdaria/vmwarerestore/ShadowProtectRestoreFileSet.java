package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

/**
 * Restore file set for ShadowProtect data that may rename the target file
 * before it is restored.
 */
public class ShadowProtectRestoreFileSet extends BaseRestoreFileSet {

	public ShadowProtectRestoreFileSet(RestoreContext context, DownloadFileSet fileSet, File restoreTo, String zipPathSeparator, BlockDB fileDB, BlockDB encFileDB)
    {
        super(context, fileSet, restoreTo, zipPathSeparator, fileDB, encFileDB);
    }

	/**
	 * The rename depends on the client version and must happen before super.prepareTargetFile() so
	 * that the renamed path is the one prepared.
	 */
	@Override
    protected void prepareTargetFile() throws Exception
    {
    	if (ShadowProtectRestorer.isRenameRequired(context.restoreOptions.getClientVersion(), targetFile))
    	{
    		// adjust the target file name where required
    		targetFile = ShadowProtectRestorer.getRenamedFile(targetFile);
    	}
    	super.prepareTargetFile();
    }
}
