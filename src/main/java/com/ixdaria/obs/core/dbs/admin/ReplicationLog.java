package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.bfs.rps.RpsEventSource;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.AtlLogFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.cbs.LogEntry2;
import com.ixdaria.cbs.ParseException2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.monitor.rps.ReplicationLogView;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;

/**
 * Daily replication log files named yyyy-MM-dd.log under the ReplicationLog directory.
 */
// raw AtlLogFile, as the built-closure SystemLog (the built base takes <transformer, entry> and the rows are ReplicationLogRow)
public class ReplicationLog extends AtlLogFile
{
	/**
	 * Returns the table name.
	 */
	@Override
	public String getTableName()
	{
		return "RepLog";
	}

	/**
	 * Returns an array of all column specs.
	 */
	@Override
	public IConstant$ColumnSpec[] getAllColumnSpecs()
	{
		return ReplicationLogView.columnsSpec; // ALL_COLUMNS_SPEC -> the view's full column spec list (007 ReplicationLogView)
	}

	/**
	 * Find the log files associated with the specified date range.
	 * 
	 * @param dateFrom - start of the date range, inclusive
	 * @param dateTo - end of the date range, inclusive
	 * @return a list of file exactly in the date range
	 */
	@Override
	protected File[] listFilesBetween(long dateFrom, long dateTo) // getLogFiles -> the built BufferedLogWriter name of the date-range file list
	{
		String start = (getLogFile(new Date(dateFrom))).getName();
		String end = (getLogFile(new Date(dateTo))).getName();

		File baseDir = new File(ServerContext.getLogDirectory(), directory.getName()); // logDir -> built AtlLogFile field
		if (!baseDir.exists())
		{
			return new File[0];
		}

		File[] logFiles = baseDir.listFiles(new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String name)
			{
				// Lexical range check works only because names are fixed-width, zero-padded dates.
				return start.compareTo(name) <= 0 && name.compareTo(end) <= 0;
			}
		});

		return logFiles;
	}

	@Override
	protected LogEntry2 createEntry(File file, String[] row)
	{
		return new ReplicationLogRow(file, row); // ReplicationLogEntry -> built ReplicationLogRow (same file + columns form)
	}

	/**
	 * Creates the replication log over the given log directory.
	 */
	public ReplicationLog(File baseDir, FileStorage fm, RpsEventSource source) // FileCache -> FileStorage: the built AtlLogFile reads and writes through it
	{
		super(baseDir, fm, ReplicationLogRowTransformer.class);
	}

	/**
	 * Type is stored as its ordinal, so reordering the enum changes the meaning of rows already
	 * written; error types also send an SNMP error.
	 */
	public void log(Type type, String message, String category, String source, String level)
	{
		File logFile = new File(getLogPath(new Date()));
		// built ReplicationLogRow(file, time, type, message, source, user, backup set): category and level have no column
		write(new ReplicationLogRow(logFile, new Date(), type.ordinal(), message, source, "", ""));
		if (type.isError())
		{
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.2.1.1.1", message);
		}
	}

	public enum Type
	{
		ReplicateStart,
		ReplicateMode,
		CompareDirInfo,
		UnlockFileStart,
		UnlockFileEnd,
		ReplayFileInfo,
		ReplayFileError(true),
		ReplicateFileInfo,
		ReplicateFileError(true),
		ReplicateEnd;

		private boolean bIsError;

		Type()
		{
			bIsError = false;
		}

		Type(boolean bIsError)
		{
			this.bIsError = bIsError;
		}

		public boolean isError()
		{
			return bIsError;
		}
	}

	private String getLogPath(Date d)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);

		return ServerContext.getLogDirectory().getAbsolutePath() + File.separator + "ReplicationLog" + File.separator
				+ Integer.toString(year) + "-"
				+ (month < 10 ? "0" : "") + Integer.toString(month) + "-"
				+ (day < 10 ? "0" : "") + Integer.toString(day) + ".log";
	}

	public synchronized ReplicationLogResult readDay(Date d, ReplicationLogResult t) throws ParseException2, UnsupportedEncodingException
	{
		return readRange(Util.getStartOfDay(d), Util.getEndOfDay(d), t);
	}

	/**
	 * Walks day by day from d1 to d2, comparing yyyyMMdd strings so the time of day does not cut
	 * off the last day, and stops early once the configured row limit is reached.
	 */
	public synchronized ReplicationLogResult readRange(Date d1, Date d2, ReplicationLogResult t) throws ParseException2, UnsupportedEncodingException
	{
		// A non-numeric line-display setting throws NumberFormatException before any file is read.
		final long MAX_ROWS_TO_RESURFACE = Long.parseLong(ServerContext.getServerSettings().getReplicationErrorReportJob().getLineDisplay());
		String d2Str = DateUtil.format(d2, "yyyyMMdd");
		// Days are stepped by calendar date, so a daylight-saving change neither repeats nor skips one.
		Calendar c = Calendar.getInstance();
		c.setTime(d1);
		Date d3 = c.getTime();
		String d3Str = DateUtil.format(d3, "yyyyMMdd");
		while (d3Str.compareTo(d2Str) <= 0)
		{
			File f = new File(getLogPath(d3));
			// Missing day files are logged as days without replication and skipped.
			if (!f.exists())
			{
				String date = DateUtil.format(d3, com.ixdaria.obs.core.ServerConfig.getDateFormat());
				ServerContext.getSystemLog().log("[ReplicationErrorReport] No replication in " + date, "", "",
						SystemLog.Type.SystemInfo);
			}
			if (!f.exists())
			{
				c.add(Calendar.DATE, 1);
				d3 = c.getTime();
				d3Str = DateUtil.format(d3, "yyyyMMdd");
				continue;
			}
			if (readFileInto(f, d1, d2, t, MAX_ROWS_TO_RESURFACE))
			{
				break;
			}
			c.add(Calendar.DATE, 1);
			d3 = c.getTime();
			d3Str = DateUtil.format(d3, "yyyyMMdd");
		}
		return t;
	}

	private synchronized boolean readFileInto(File f, Date d1, Date d2, ReplicationLogResult result, long MAX_ROWS_TO_RESURFACE) throws ParseException2, UnsupportedEncodingException
	{
		boolean complete = false;
		// Reads only enough rows to reach the limit, e.g. a limit of 100 with 70 held asks for 30.
		Vector t = read(f, d1, d2, null, null, (int)MAX_ROWS_TO_RESURFACE - result.rows.size());
		result.rows.addAll(t);
		if (result.rows.size() >= MAX_ROWS_TO_RESURFACE)
		{
			complete = true;
			result.complete = complete; // stop as soon as sufficient rows are fetched
		}
		return complete;
	}


	@Override
	public void fireOpenLogFileEvent(File logFile)
	{
		if (ServerContext.getLogFileTracker().isEnabled())
		{
			String key = ServerContext.getLogFileKey(logFile);

			// A negative offset means the file is untracked; tracking starts at its current end,
			// so existing content is skipped, or at 0 for a file not yet created.
			if (ServerContext.getLogFileTracker().getOffset(key) < 0)
			{
				try
				{
					if (logFile.exists())
					{
						ServerContext.getLogFileTracker().putOffset(key, logFile.length()); // v7 setOffset = SenderConfig.putOffset (the 007 tracker)
					}
					else
					{
						ServerContext.getLogFileTracker().putOffset(key, 0);
					}
				}
				catch (Exception ex)
				{
					ServerContext.getSystemLog().log("Exception in fireOpenLogFileEvent: " + ex.getMessage(), "", "", SystemLog.Type.SystemInfo);
					ex.printStackTrace();
				}
			}
		}
	}
}
