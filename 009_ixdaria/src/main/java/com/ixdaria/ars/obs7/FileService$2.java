/*
 * Moves a file deleted on the receiving side into its RPS deleted-files location and reports the
 * result through the inherited writeResult. A ".add" marker or an existing copy at the target
 * stops the move, and the outcome then depends on whether the path still exists in the FileService
 * storage. A directory is not moved: it is recreated at the target with its timestamp. Each call
 * records the path as processed in the job's progress info when that is present.
 */
package com.ixdaria.ars.obs7;

import com.ixdaria.afc.bfs.rps.RpsOptions;
import com.ixdaria.afc.cloud.local.LocalStorage;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.cbs.DeletedFileHandler;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.File;
import java.io.IOException;

/**
 * Local DeletedFileHandler class to move a deleted file to its RPS location.
 */
class FileService$2 extends DeletedFileHandler
{
	final FileService fileService;

	FileService$2(final FileService fileService, final String userTop, final boolean checksum)
	{
		super(userTop, checksum);
		this.fileService = fileService;
	}

	/**
	 * Checks the path in the FileService's storage and releases the storage in finally, even when
	 * exists throws.
	 */
	private boolean existsInCloud(String relativePath)
	{
		LocalStorage fileStore = fileService.getStorage();

		try
		{
			return fileStore.exists(relativePath);
		}
		finally
		{
			fileStore.release();
		}
	}

	@Override
	protected void moveDeletedFile(JsonGenerator generator, final File file) throws IOException
	{
		String relativePath = file.getPath();
		File rpsDelFile = new File(fileService.getRpsDeletedPath(relativePath));
		boolean isInRps = true;

		File parentDelFile = rpsDelFile.getParentFile();
		// A missing parent means no earlier copy or marker can be there, so the checks below are
		// skipped and isInRps stays true.
		if (!parentDelFile.exists())
		{
			FileUtil.mkdirs(parentDelFile);
		}
		else
		{
			// A ".add" file beside the target is deleted; its presence, like an existing target,
			// blocks the move and falls back to the storage check.
			String sMuvFile = rpsDelFile.getAbsolutePath() + ".add";
			File muvFile = new File(sMuvFile);
			if (muvFile.exists())
			{
				isInRps = false;
				muvFile.delete();
			}
			if (rpsDelFile.exists())
			{
				isInRps = false;
			}
		}
		File deletedFile = new File(fileService.userTop + File.separator + relativePath);
		// The length is read before the rename because afterwards the old path no longer exists,
		// and File.length would return 0.
		long length = deletedFile.length();

		try
		{
			ReplicationManager.getLogger().getActivityLog().reportDelete(fileService.user, deletedFile.getPath());
			if (isInRps)
			{
				if (FileUtil.isFile(deletedFile))
				{
					// The rename result becomes the outcome; a failed rename is logged only in
					// verbose mode and is reported as a failed delete below.
					isInRps = deletedFile.renameTo(rpsDelFile);
					if (!isInRps && RpsOptions.verbose)
					{
						ReplicationManager.getLogger().log(
								"Failed to move deleted file '" + relativePath + "' to '" + rpsDelFile.getAbsolutePath() + "'",
								Type.SystemInfo, -1);
					}
				}
				else
				{
					// Reached for a directory or for anything that is not a regular file; the
					// timestamp is copied only when positive, since lastModified returns 0 for a
					// missing path.
					long lastModified = deletedFile.lastModified();
					isInRps = existsInCloud(relativePath);
					FileUtil.mkdirs(rpsDelFile);
					if (lastModified > 0)
					{
						rpsDelFile.setLastModified(lastModified);
					}
				}
			}
			else
			{
				isInRps = existsInCloud(relativePath);
			}
		}
		catch (IOException ioe)
		{
			ReplicationManager.getLogger().getActivityLog().reportDeleteFailed(fileService.user, fileService.userTop + File.separator + relativePath);
			throw ioe;
		}
		finally
		{
			if (fileService.job.getProgressInfo() != null)
			{
				// Runs in finally, so the path counts as processed even when the move throws; "/"
				// is converted to the platform separator.
				fileService.job.getProgressInfo().addProcessedPath(fileService.userTop + File.separator + relativePath.replace("/", File.separator));
			}
		}
		// A failed outcome writes -1 as the size; success writes the length read before the move.
		if (!isInRps)
		{
			ReplicationManager.getLogger().getActivityLog().reportDeleteFailed(fileService.user, fileService.userTop + File.separator + relativePath);
			this.writeResult(generator, relativePath, -1);
		}
		else
		{
			this.writeResult(generator, relativePath, length);
		}
	}
}
