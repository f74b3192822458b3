/*
 * Report task for deletions: it registers itself with the given scheduler when built, holds one
 * current deletion log, and points file deletion and log listing at the deletion log directory.
 * createLog must run before deleteFiles, because with no log deleteFiles deletes nothing and
 * returns 0. runCleanup starts the scheduler's delete tasks.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.ReportTask;
import com.ixdaria.backup.cmd.TaskScheduler;
import com.ixdaria.backup.cmd.BackupSetRegistry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class DeletionFileManager extends ReportTask
{
	private BackupSetRegistry logSource;
	private TaskScheduler logManager = null;
	private DeletionLog log;

	public DeletionFileManager(BackupSetRegistry pLogSource, TaskScheduler pLogManager)
	{
		super();
		logSource = pLogSource;
		logManager = pLogManager;
		// The scheduler must be non-null, and construction alone enrolls this task with it.
		logManager.addTask(this);
	}

	public DeletionLog createLog(String pIdentifier, Locale pLocale)
	{
		// Each call replaces the held log without closing the earlier one.
		log = new DeletionLog(logManager.getLogDir(), pIdentifier, pLocale);
		return log;
	}

	public DeletionLog getLog()
	{
		return log;
	}

	@Override
	public List<String> listLogs(File pStorageDir)
	{
		List<String> lTempLogList;

		if (pStorageDir != null)
		{
			// Logs are listed from the Delete subfolder of the storage directory, not from its
			// root.
			lTempLogList = super.listLogs(DeletionLog.getDeletionDir(pStorageDir));
		}
		else
		{
			lTempLogList = new ArrayList<String>(0);
		}
		return lTempLogList;
	}

	public long deleteFiles(Collection<FileEntry> pFiles, String pPhase, int pRetryCount, int pRetryDelay, String pInterruptedMessage) throws IOException
	{
		long lFilesDeleted;
		DeletionLog lLog;

		lLog = getLog();

		if (lLog != null)
		{
			lFilesDeleted = super.deleteFiles(pFiles, pPhase, pRetryCount, pRetryDelay, pInterruptedMessage, lLog);
		}
		else
		{
			lFilesDeleted = 0;
		}
		return lFilesDeleted;
	}

	@Override
	protected void runCleanup()
	{
		logManager.runTasks("delete");
	}

	@Override
	public void closeLog()
	{
		DeletionLog lLog;

		lLog = getLog();

		if (lLog != null)
		{
			// The field still holds the closed log afterward, so getLog keeps returning it.
			lLog.close();
		}
	}
}
