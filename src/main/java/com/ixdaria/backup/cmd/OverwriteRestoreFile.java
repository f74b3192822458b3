/*
 * Restore file that deletes an existing destination before the inherited write runs, so content
 * goes into a fresh file and not over old bytes.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.restore.file.BufferedRestoreStream;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.InputStream;

public class OverwriteRestoreFile extends FileRestorer2
{
	public OverwriteRestoreFile(RestoreContext restoreThread, RestoreFile remoteFile, FileRestorer restoreFileSet, File localFile, File tempFile, String restorePath, boolean isPatch)
	{
		super(restoreThread, remoteFile, restoreFileSet, localFile, tempFile, restorePath, isPatch);
	}

	@Override
	protected void writeContent(InputStream in, String cmd, String path, BufferedRestoreStream bis, long estimatedSize)
	{
		// A null destination or a missing file skips the delete and goes straight to the inherited
		// write.
		if (destFile != null && destFile.exists())
		{
			FileUtil.delete(destFile);
		}
		
		super.writeContent(in, cmd, path, bis, estimatedSize);
	}
}
