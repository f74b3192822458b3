/*
 * Restores one file through the parent task's normal write path, but first deletes any temp file
 * that already exists, so the write never starts on top of a leftover temp file.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.ParentFileSet;
import com.ixdaria.obx.core.restore.file.RestoreAttributes;
import com.ixdaria.obx.core.restore.file.RestoreFileTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.InputStream;

public class CleanupRestoreFile extends RestoreFileTask
{
	public CleanupRestoreFile( RestoreContext context, RestoreFile f, ParentFileSet parent, File tempFolder, File restoreTo, String filePath, boolean isDeltaServer )
	{
		super( context, f, parent, tempFolder, restoreTo, filePath, isDeltaServer );
	}

	@Override
	protected void writeStream( InputStream in, String name, String path, RestoreAttributes attr, long origSize )
	{
		// The inherited tempFile may be null or may not exist yet; either case skips the delete
		// and the write goes ahead unchanged.
		File temp = tempFile;
		if ( temp != null && temp.exists() )
		{
			FileUtil.delete( temp );
		}

		// The parent does the actual writing, so the delete above must come before this call.
		super.writeStream( in, name, path, attr, origSize );
	}
}
