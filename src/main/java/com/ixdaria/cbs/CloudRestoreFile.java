package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.FileRestorer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Restorer whose non-raw output goes to the cloud target through CloudFileRestoreFileSet; raw
 * restores use FileRestorer unchanged.
 */
public class CloudRestoreFile extends FileRestorer2
{
	/**
	 * Creates a restore file.
	 *
	 * @param inRestoreOption Restore option.
	 * @param inRestoreFile Local restore file.
	 * @param inJob Restore file set.
	 * @param inTempFile Local temporary file.
	 * @param inTargetFile Local target.
	 */
	public CloudRestoreFile(RestoreContext inRestoreOption, RestoreFile inRestoreFile, FileRestorer inJob, File inTempFile, File inTargetFile, String inCSChecksum, boolean inEnableWriteDeltaSeg)
	{
		super(inRestoreOption, inRestoreFile, inJob, inTempFile, inTargetFile, inCSChecksum, inEnableWriteDeltaSeg);
	}
	
	@Override
	protected OutputStream openOutputStream() throws UtilException, IOException
	{
		if (job.isLocalRestore())
		{
			return super.openOutputStream();
		}
		long fileSize = restoreFile.getOriginalFileSize();
		try
		{
			// A temp file with no target means writing to the temp file. Otherwise a
			// CloudFileRestoreFileSet opens its target at the original file size as the write
			// offset.
			if (getTempFile() != null && destFile == null)
			{
				// open TEMP file for output
				return RestoreOutputStream.open(getTempFile().getPath(), 167772160, false, RestoreOutputStream.DEFAULT_BUFFER_SIZE, fileSize);
			}
			else if (handler instanceof CloudFileRestoreFileSet)
			{
				// open TARGET file for output
				return ((CloudFileRestoreFileSet)handler).openOutputStream(fileSize);
			}
			else
			{
				// fall back to the handler's own output stream
				return handler.openOutputStream();
			}
		}
		catch (Exception e)
		{
			// Any failure is rethrown unchecked as UtilException, keeping the cause.
			throw new UtilException(e.getMessage(), e);
		}
	}

	@Override
	protected void postRestore() throws CloudException2
	{
		// Non-raw restores do nothing here.
		if (job.isLocalRestore())
		{
			super.postRestore();
		}
	}
}
