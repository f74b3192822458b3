package com.ixdaria.afc.cloud.rps;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.io.PipeFactory;

import java.util.TreeMap;

/**
 * RpsManager.openOutputStream's upload thread: sends what the caller writes into the pipe to the
 * path with one uploadFile (the length is not known ahead, -1), then sets the last modified time
 * when one was given. The two checksum flags travel as the upload's include-checksum and
 * include-length headers (the checksum stream appends both). A failure is handed to the writer
 * through the pipe. The parent's cached listing is dropped either way, and one of the manager's
 * four upload slots is held while it runs.
 */
class GClosure3 implements Runnable
{
	final RpsManager manager;
	final PipeFactory pipe;
	final String path;
	final long lastModified;
	final boolean compression;
	final boolean allowContinuation;
	final boolean returnFileLength;
	final String name;
	final String parentDir;

	GClosure3(RpsManager manager, PipeFactory pipe, String path, long lastModified, boolean compression, boolean allowContinuation, boolean returnFileLength, String name, String parentDir)
	{
		this.manager = manager;
		this.pipe = pipe;
		this.path = path;
		this.lastModified = lastModified;
		this.compression = compression;
		this.allowContinuation = allowContinuation;
		this.returnFileLength = returnFileLength;
		this.name = name;
		this.parentDir = parentDir;
	}

	@Override
	public void run()
	{
		String sMethod = "RpsManager.getOutputStream$Runnable.run";
		manager.addTask(this);
		try
		{
			manager.getService().uploadFile(path, pipe.getInputStream(), -1, new TreeMap<String, Object>(), compression, allowContinuation, returnFileLength);
			if (lastModified > 0)
				manager.getService().setLastModified(path, lastModified, new TreeMap<String, Object>());
		}
		catch (Throwable t)
		{
			String sMsg = "Failed to upload file: " + path + ", " + t.getMessage();
			manager.logMessage(sMethod, sMsg);
			pipe.closeWriterWithError(new CloudException(sMsg, t));
		}
		finally
		{
			try
			{
				String parent = manager.getPathResolver().validatePath(parentDir);
				manager.getFileCache().invalidate(parent == null ? "" : parent);
			}
			catch (Throwable t)
			{
			}
			manager.removeTask(this);
		}
	}
}
