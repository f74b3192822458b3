/*
 * Links one backed-up disk file to the per-disk task that restores it. begin, end and fail forward
 * to that task. The local path is fetched once from the task, and openWriter uses it to ask the
 * manager for a writer.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.io.RandomAccessOutput;

import java.io.IOException;

public class PveRestoreEntry implements Describable
{
	/**
	 * Passed as the name in the task's begin and end calls.
	 */
	private final String separator = "-";

	private final BackupFile file;
	private final PveRestoreControlQemuDisk task;
	private String path;

	protected PveRestoreEntry(BackupFile file, PveRestoreControlQemuDisk task)
	{
		this.file = file;
		this.task = task;
	}

	public void begin() throws Exception
	{
		task.begin(separator, this);
	}

	public void end()
	{
		task.end(separator, this);
	}

	public void fail(Throwable t)
	{
		task.reportError(t);
	}

	@Override
	public String getText()
	{
		return file.getFullPath();
	}

	public BackupFile getBackupFile()
	{
		return file;
	}

	public String getLocalPath() throws IOException
	{
		if (path == null)
		{
			// Looked up through the task on the first call and cached for every later one.
			path = task.isIdle().getPath();
		}
		return path;
	}

	public RandomAccessOutput openWriter(PveRestoreManager manager) throws IOException
	{
		return manager.getRandomAccessWriter(getLocalPath());
	}
}
