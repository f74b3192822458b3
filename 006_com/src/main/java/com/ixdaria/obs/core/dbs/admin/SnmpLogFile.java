/*
 * Stores SNMP log entries and decides which of them a login may see. writeEntry builds a per-day
 * path, SnmpLog/year-month-day.log under the log root, and writes an SnmpLogEntry there.
 * getLogFiles selects the files of a date range by comparing file names as strings. canView grants
 * access in every case it cannot check, and only restricts entries that carry a login name field.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.atl.jsp.AtlLogFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.BackupUser;
import com.ixdaria.cbs.FileCache;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.monitor.cbs.SnmpLogView;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Calendar;
import java.util.Date;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;

public class SnmpLogFile extends AtlLogFile<SnmpLogTransformer>
{
	private SharedBackupUserPolicy userPolicy;

	/**
	 * Returns the table name.
	 */
	@Override
	public String getTableName()
	{
		return "SnmpLog";
	}

	/**
	 * Returns an array of all column specs.
	 */
	@Override
	public IConstant$ColumnSpec[] getAllColumnSpecs()
	{
		return SnmpLogView.ALL_COLUMNS_SPEC;
	}

	/**
	 * Find the log files associated with the specified date range.
	 * 
	 * @param dateFrom - start of the date range, inclusive
	 * @param dateTo - end of the date range, inclusive
	 * @return a list of file exactly in the date range
	 */
	@Override
	protected File[] getLogFiles(long dateFrom, long dateTo)
	{
		// The filter keeps names lying between the names of the files for the two bounding dates,
		// inclusive at both ends, compared as plain strings.
		String start = (getLogFile(new Date(dateFrom))).getName();
		String end = (getLogFile(new Date(dateTo))).getName();

		File baseDir = new File(ServerContext.getLogRoot(), logDir.getName());
		// A missing directory yields an empty array rather than null.
		if (!baseDir.exists())
		{
			return new File[0];
		}

		File[] logFiles = baseDir.listFiles(new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String name)
			{
				return start.compareTo(name) <= 0 && name.compareTo(end) <= 0;
			}
		});

		return logFiles;
	}

	@Override
	protected LogEntry createEntry(File file, String[] row)
	{
		return null;
	}

	public SnmpLogFile(File baseDir, FileCache fm)
	{
		super(baseDir, fm, SnmpLogTransformer.class);
	}

	public void writeEntry(String backupUserLoginNameField, String action, String broadcast, String level, String message)
	{
		File logFile = new File(getLogPath(new Date()));
		// The login name field is replaced by Util's version of it before the entry is written.
		backupUserLoginNameField = Util.getBackupUserLoginNameField(backupUserLoginNameField);
		write(new SnmpLogEntry(logFile, new Date(), backupUserLoginNameField, action, broadcast, level, message));
	}

	private String getLogPath(Date date)
	{
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int year = c.get(Calendar.YEAR);
		// Calendar months start at zero, hence the +1. Month and day are padded to two digits, so
		// day 9 becomes 09.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);

		return ServerContext.getLogRoot().getAbsolutePath() + File.separator + "SnmpLog" + File.separator
				+ Integer.toString(year) + "-"
				+ (month < 10 ? "0" : "") + Integer.toString(month) + "-"
				+ (day < 10 ? "0" : "") + Integer.toString(day) + ".log";
	}

	@Override
	public boolean canView(String loginName, String viewer, LogEntry logEntry)
	{
		// An entry is visible when no login name is given, the viewer is admin, the login is
		// orphaned, unknown or fails to load, the entry is not an SnmpLogEntry, or it has no login
		// name field. Only in the remaining case does Util.checkBackupUserLogField decide, using
		// the field's parent hierarchy.
		if (loginName == null || "".equals(loginName))
		{
			return true;
		}

		if ("admin".equals(viewer))
		{
			return true;
		}

		UserAccessManager m = ServerContext.getUserAccessManager();

		try
		{
			if (m.isOrphan(loginName))
			{
				return true;
			}
		}
		catch (Exception ex)
		{
			return true;
		}

		BackupUser u = null;

		try
		{
			u = m.getUser(loginName, false);

			if (u == null)
			{
				return true;
			}
		}
		catch (Exception ex)
		{
			return true;
		}

		if (!(logEntry instanceof SnmpLogEntry))
		{
			return true;
		}

		SnmpLogEntry snmpLog = (SnmpLogEntry)logEntry;

		String loginNameField = snmpLog.getLoginNameField();

		if (loginNameField == null || "".equals(loginNameField))
		{
			return true;
		}
		else
		{
			return Util.checkBackupUserLogField(loginName, m.getParentHierarchy(loginNameField), u, m, userPolicy);
		}
	}

	/**
	 * Maps the lowercase levels info, warn and error to display words. Matching is case-sensitive.
	 */
	public static String toDisplayLevel(String level)
	{
		if (level.equals("info"))
		{
			return "Info";
		}
		else if (level.equals("warn"))
		{
			return "Warning";
		}
		else if (level.equals("error"))
		{
			return "Error";
		}

		// return the original string if it is not matched
		return level;
	}
}
