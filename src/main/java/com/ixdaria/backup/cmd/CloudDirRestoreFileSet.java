/*
 * A merge restore task for the cloud restorer that keeps all base behavior except applying the
 * last-modified time, which happens only when the context reports a local restore; for cloud
 * targets the timestamp step is skipped.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.MergeRestoreTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.util.ArrayList;

public class CloudDirRestoreFileSet extends MergeRestoreTask
{
	public CloudDirRestoreFileSet(
			  RestoreContext job
			, FileRestorer fileSet
			, ArrayList<DeltaFileSource> sources
			, File targetBaseDir
			, String targetFileName
	) {
		super(job, fileSet, sources, targetBaseDir, targetFileName);
	}
	
    @Override
    protected void applyLastModified()
    {
    	// for restoring to file system only
    	if (restoreContext.isLocalRestore())
    		super.applyLastModified();
    }
}
