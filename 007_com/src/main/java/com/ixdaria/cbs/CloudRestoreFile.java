package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.io.RestoreOutputStream;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.FileRestorer;

import java.io.File;
import java.io.OutputStream;

/**
 * Restorer whose non-raw output goes to the cloud target through CloudFileRestoreFileSet; raw
 * restores use FileRestorer unchanged.
 */
public class CloudRestoreFile extends FileRestorer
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
	public CloudRestoreFile(FileRestoreOption inRestoreOption, RestoreFile inRestoreFile, DownloadTask inJob, File inTempFile, File inTargetFile, String inCSChecksum, boolean inEnableWriteDeltaSeg)
	{
		super(inRestoreOption, inRestoreFile, inJob, inTempFile, inTargetFile, inCSChecksum, inEnableWriteDeltaSeg);
	}
	
	@Override
	protected OutputStream openOutputStream()
	{
		if (context.isRawRestore())
		{
			return super.openOutputStream();
		}
		long fileSize = restoreFile.getOriginalFileSize();
		try
		{
			// A temp file with no target means writing to the temp file. Otherwise a
			// CloudFileRestoreFileSet opens its target at the original file size as the write
			// offset.
			if (getTempFile() != null && targetFile == null)
			{
				// open TEMP file for output
				return RestoreOutputStream.open(getTempFile().getPath(), 167772160, false, RestoreOutputStream.arrayMode, fileSize);
			}
			else if (restoreHandler instanceof CloudFileRestoreFileSet)
			{
				// open TARGET file for output
				return ((CloudFileRestoreFileSet)restoreHandler).openOutputStream(fileSize);
			}
			else
			{
				// fall back to the handler's own output stream
				return restoreHandler.getOutputStream();
			}
		}
		catch (Exception e)
		{
			// Any failure is rethrown unchecked as UtilException, keeping the cause.
			throw new UtilException(e.getMessage(), e);
		}
	}

	@Override
	protected void postRestore() throws RestoreInterruptedException
	{
		// Non-raw restores do nothing here.
		if (context.isRawRestore())
		{
			super.postRestore();
		}
	}
}
