// Written for this build (in no file): the 008 client's IPC guard of a task (the storage and restore
// drill reminders, the scheduler's SchedulerIpcThread, CommandBase.isAnotherRunning) by the names they
// call. It is the built sharepoint.IpcThread, the renamed copy (003's MacSchedulerIpcThread is 008's
// SchedulerIpcThread on it): a thread that keeps a "running" status file fresh in its IPC folder while
// it runs and removes it when it ends, so that another process sees the task as running (locked).
package com.ixdaria.backup.cmd;

import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.IpcThread;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class IpcHandler extends IpcThread
{
	/** The handler of a task whose IPC folder is the given one; the running status is written there while it runs. */
	public IpcHandler(File ipcHome, String runningStatus, Locale locale)
	{
		this("[IpcHandler] " + ipcHome.getName(), ipcHome, runningStatus, locale, null);
	}

	public IpcHandler(String name, File ipcHome, String runningStatus, Locale locale, BackupTimestamp logger)
	{
		super(name, ipcHome, runningStatus, locale, logger);
		setDaemon(true);
	}

	/** Whether the task runs (its running status file is fresh), in this process or another. */
	protected boolean isRunning()
	{
		return isRunning2();
	}

	/** Whether another run holds the task: the running status file is fresh. Checked before start(). */
	public boolean isLocked()
	{
		return isRunning();
	}

	/** The running status of the run that holds the task, for the log line of a skipped run. */
	public String getLockInfo()
	{
		return getRunningStatusMessage();
	}

	/**
	 * The running status of the run that holds the task (the first line of its running status file), as
	 * 003's BaseCommand.isAnotherRunning reads it with readRunningStatus.
	 */
	public String getOption() throws IOException
	{
		return readRunningStatus();
	}

	/** Ends the run started by start() and waits (up to 10 s) until its running status file is removed. */
	public void release()
	{
		stopRunning2();
		if (!isAlive() || Thread.currentThread() == this)
			return;
		try
		{
			join(10000L);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
