/*
 * Ties delete logging to a ReportManager2 and a LogManager2. It registers itself with the log
 * manager, creates a DeleteLogger on request and lists jobs from the Delete log directory.
 * createLogger must run before writeLogs for anything to be flushed.
 */
package com.ixdaria.obx.util.delete;

import com.ixdaria.cbs.AbstractBackupLogs;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.ReportManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeleteManager extends AbstractBackupLogs
{
	private ReportManager2 jobContext;
	private LogManager2 logHandler = null;
	private DeleteLogger logger;

	public DeleteManager(ReportManager2 jobContext, LogManager2 logHandler)
	{
		this.jobContext = jobContext;
		this.logHandler = logHandler;
		// Registration happens in the constructor, so a null logHandler fails right away with
		// NullPointerException.
		logHandler.addWriter(DeleteManager.this);
	}

	public DeleteLogger createLogger(String date, Locale locale)
	{
		// Each call replaces the previously held logger; the log directory comes from the log
		// manager.
		this.logger = new DeleteLogger(logHandler.getLogDir(), date, locale);

		return logger;
	}

	public DeleteLogger getLogger()
	{
		return logger;
	}

	public List<String> listJobs(File jobDir)
	{
		// A null directory gives an empty list instead of a call into the base class.
		if(jobDir == null) return new ArrayList<>(0);
		// Jobs are listed from jobDir/system/Delete, not from jobDir itself.
		return super.listJobs(DeleteLogger.getDeleteDir(jobDir));
	}

	protected void flushLogs()
	{
		logHandler.flush("delete");
	}

	public void writeLogs()
	{
		DeleteLogger logger = this.getLogger();

		// Until createLogger has been called the logger is null and nothing is flushed.
		if(logger != null)
		{
			logger.flushLogs();
		}
	}
}
