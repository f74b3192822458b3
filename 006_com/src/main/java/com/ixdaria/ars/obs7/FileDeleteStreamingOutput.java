/*
 * Handles a delete on the receiver's current tree, first preserving the file in the snapshot
 * directory when no earlier snapshot copy or pending ".add" marker exists, then writing the
 * outcome as one JSON entry. writeTree gets the snapshot location from FileService.toLocalPath and
 * the current file from service.rootDir. Other deletions go through service.createFileSystem. The
 * receiver's progress info is updated after every attempt, whether it succeeded or threw.
 */
package com.ixdaria.ars.obs7;

import com.ixdaria.afc.bfs.rps.RpsConfig;
import com.ixdaria.afc.cloud.rps.ProgressInfo;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.DeleteStreamingOutput;

import java.io.File;
import java.io.IOException;

import org.codehaus.jackson.JsonGenerator;

class FileDeleteStreamingOutput extends DeleteStreamingOutput
{
	/**
	 * Owning service whose rootDir, snapshot path, receiver id and file system all come from its
	 * loadClientInfo.
	 */
	final FileService service;

	FileDeleteStreamingOutput(FileService service, String pathName, boolean recursive)
	{
		super(pathName, recursive);
		this.service = service;
	}

	@Override
	protected void writeTree(JsonGenerator gen, File destination) throws IOException
	{
		boolean isDelete;
		String path = destination.getPath();

		// Location of this path inside the current snapshot directory.
		File replicated = new File(service.toLocalPath(path));
		File replicatedParent = replicated.getParentFile();
		// A missing parent means neither a snapshot copy nor an ".add" marker can exist yet, so
		// the current content must be preserved.
		if (!replicatedParent.exists())
		{
			isDelete = true;
			PlatformFileUtil.mkdirs(replicatedParent);
		}
		else
		{
			String sReplicatedAdd = replicated.getAbsolutePath() + ".add";
			File fReplicatedAdd = new File(sReplicatedAdd);

			isDelete = true;
			if (fReplicatedAdd.exists())
			{
				// the file has not been synchronized with the source, just delete the added file to cancel the previous
				// add operation
				isDelete = false;
				fReplicatedAdd.delete();
			}

			// a snapshot copy already exists, no need to update the replicated file
			if (replicated.exists())
			{
				isDelete = false;
			}
		}

		long fileLength = 0;
		File source = new File(service.rootDir + File.separator + path);
		// The length is read before the file is moved or deleted, because afterwards File.length
		// would report 0; a missing source also yields 0.
		fileLength = source.length();

		boolean result;
		try
		{
			// Insert tracking log here so that if replicated file copy fail, we can know which file the exception belongs
			// to
			ReplicationManager.getInstance().getSystemLog().getReplicationLog().logDelete(service.receiverId, source.getPath());

			if (isDelete)
			{
				// A regular file is renamed into the snapshot, which both removes it from the
				// current tree and keeps its old content.
				if (PlatformFileUtil.isNotDirectory(source))
				{
					result = source.renameTo(replicated);
					if (!result && RpsConfig.debug)
					{
						ReplicationManager.getInstance()
							.getSystemLog()
							.log("Failed to move deleted file '" + path + "' to '" + replicated.getAbsolutePath() + "'",
									SystemLog.Type.SystemInfo, -1);
					}
				}
				else
				{
					// Captured before deletion, since a deleted directory reports 0; the snapshot
					// then gets an empty directory carrying the old timestamp.
					long lastModified = source.lastModified();
					result = service.createFileSystem().deleteFile(path);
					PlatformFileUtil.mkdirs(replicated);

					if (lastModified > 0)
					{
						replicated.setLastModified(lastModified);
					}
				}
			}
			else
			{
				result = service.createFileSystem().deleteFile(path);
			}

		} catch (IOException e)
		{
			ReplicationManager.getInstance().getSystemLog().getReplicationLog().logDeleteFailed(service.receiverId, service.rootDir + File.separator + path);
			throw e;
		} finally
		{
			ProgressInfo progressInfo = service.receiver.getProgressInfo();
			if (progressInfo != null)
			{
				progressInfo.setCurrentFile(
						service.rootDir + File.separator + path.replace("/", File.separator));
			}
		}

		// A failed move or delete is reported with length -1; on success the entry carries the
		// pre-delete length, for example 2048 for a 2 KiB file.
		if (!result)
		{
			ReplicationManager.getInstance().getSystemLog().getReplicationLog().logDeleteFailed(service.receiverId, service.rootDir + File.separator + path);
			writeEntry(gen, path, -1);
		}
		else
		{
			writeEntry(gen, path, fileLength);
		}
	}
}
