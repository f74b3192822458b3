/*
 * A per-file restorer used by CloudFileRestoreFileSet: local restores defer to FileRestorer2, and
 * other restores open output as a temp-file stream, through CloudFileRestoreFileSet.openOutput
 * with the expected size, or through the handler's own stream. Base post-restore work runs only
 * for local restores.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class CloudFileOutput extends FileRestorer2
{
	public CloudFileOutput(RestoreContext restoreContext, RestoreFile oFileSet, FileRestorer handler, File tf, File df, String fn, boolean woma)
	{
		super(restoreContext, oFileSet, handler, tf, df, fn, woma);
	}

	@Override
    protected OutputStream openOutputStream() throws UtilException, IOException
    {
        if (job.isLocalRestore())
        {
            return super.openOutputStream();
        }
        else
        {
        	OutputStream os = null;
			// The original file size is passed to whichever stream is opened, so the target can be
			// created with a known length.
			long fileSize = restoreFile.getOriginalFileSize();
			try
			{
				// When a temp file exists and destFile is null, data goes to that temp path; the
				// numeric argument is passed as-is to RestoreOutputStream.open.
				if (getTempFile() != null && destFile == null)
					os = RestoreOutputStream.open(getTempFile().getPath(), 167772160, false, RestoreOutputStream.DEFAULT_BUFFER_SIZE, fileSize);
				else if (handler instanceof CloudFileRestoreFileSet) {
					// Passing a size routes the cloud restorer to openOutputWithSize rather than
					// createOutputStream.
					os = ((CloudFileRestoreFileSet)handler).openOutput(fileSize);
				}
				else
				{
					os = handler.openOutputStream();
				}
			}
			catch (Exception ex)
	        {
	            // Any failure is wrapped in UtilException, keeping its message and cause.
	            throw new UtilException(ex.getMessage(), ex);
	        }
	        
	        return os;
        }
    }
	
    @Override
    protected void postRestore() throws CloudException2
    {
        // Non-local restores skip the base step; CloudFileRestoreFileSet runs its own post-restore
        // work.
        if (job.isLocalRestore())
            super.postRestore();
    }

}
