/*
 * Walks a backup log one row at a time, turning each row into its own BackupReport2 through
 * BackupLogManager.applyEntry. hasNext does all the work: it opens the file on first use, reads
 * one row and stores the resulting report, which next and getReport then return. When the rows run
 * out, the report becomes null and the readers are closed.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.MessageFormat;
import java.util.Iterator;

public class LogEntryIterator implements Iterator
{

	private String logPath;
	private Reader reader = null;
	private LogLineReader lineReader = null;
	private InputStream stream = null;
	private FileCache fileStore;
	private BackupReport2 report;
	private File logFile;
	private boolean cdp;
	private User user;
	private String backupSetName;
	private String backupJobName;

	public LogEntryIterator(String logPath, FileCache fileStore, User user, String backupSetName, String backupJobName, boolean cdp)
	{
		this.logPath = logPath;
		this.fileStore = fileStore;
		this.user = user;
		this.cdp = cdp;
		this.backupSetName = backupSetName;
		this.backupJobName = backupJobName;
	}

	@Override
	public boolean hasNext()
	{
		try
		{
			// Opened lazily on the first hasNext. After closeStreams, stream stays set and
			// lineReader is null, so later calls return false.
			if (stream == null)
			{
				logFile = new File(logPath);
				stream = fileStore.openInput(logPath);
				reader = new InputStreamReader(stream, "UTF8");
				lineReader = new LogLineReader(reader);
				lineReader.setCommentChars("#;!");
				lineReader.setEscapeChars("nrtf", "\n\r\t\f");
			}

			if (lineReader == null)
			{
				report = null;
				return false;
			}

			boolean noData = false;

			String[] row = null;
			// A fresh report per row means counters, totals and status describe that row alone.
			// With maxLines 1, its single file or message entry is kept.
			report = new BackupReport2();

			// Each call consumes one row, so calling hasNext twice without reading the report
			// loses the first row's report.
			if ((row = lineReader.readRow()) != null)
			{
				LogRecord2 entry = new LogRecord2(logFile, row);
				BackupLogManager.applyEntry(user.getTimezone(), report, entry, 1L, cdp);
			}
			else
			{
				noData = true;

			}

			if (noData)
			{
				report = null;
			}

			//free up resources if no more data
			if (report == null && reader != null && lineReader != null)
			{
				closeStreams();
			}
		}
		catch (Throwable e)
		{
			// If the failure came after the report was created, that empty report stays set, so
			// hasNext still answers true and the next call moves on to the following row.
			String errMsg = MessageFormat.format("''{0}'' One entry on Backup log is corrupted of User=''{1}'' BackupSet=''{2}'' BackupJob=''{3}'', and it will not be appended to the report. Detail Message=''{4}''",
			    new Object[] { Thread.currentThread().getName(), user.getName(), backupSetName, backupJobName, e.getMessage() });

			ServerContext.getSystemLog().logEvent(errMsg, user.getLongLoginName(), "", SystemLog.Type.SystemInfo);
		}
		return (this.report != null);
	}

	public BackupReport2 getReport()
	{
		return report;
	}

	@Override
	public void remove()
	{
	}

	public void closeStreams()
	{
		if (reader != null)
		{
			try
			{
				reader.close();
				reader = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		if (lineReader != null)
		{
			try
			{
				lineReader.close();
				lineReader = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public Object next()
	{
		return getReport();
	}

}
