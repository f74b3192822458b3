/*
 * Stores backup error records as dated log files under the OBS home directory and decides who may
 * read them. logError writes a BackupErrorLogRow into the current date's file. The overridden
 * hooks serve the AtlLogFile parent: listLogFiles selects day files in a date range, createRow
 * parses a stored line, and checkAccess filters rows, because isAccessCheckEnabled returns true.
 * Cells are rendered by BackupErrorLogRowTransformer, which is handed to the parent.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.atl.jsp.AtlLogFile;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.cbs.LogFileSystem;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.monitor.obs.BackupErrorView;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Date;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;

public class BackupErrorLog extends AtlLogFile
{
	private SharedBackupUserPolicy userPolicy;

	@Override
	public String getTableName()
	{
		return "BkpErrLog";
	}

	@Override
	public IConstant$ColumnSpec[] getAllColumnSpecs()
	{
		return BackupErrorView.COLUMN_SPECS;
	}

	@Override
	protected File[] listLogFiles(long earliest, long latest)
	{
		// The range bounds are the file names the two dates map to. Names are compared as plain
		// strings, which orders day files correctly only because their digit fields are
		// zero-padded.
		final String from = getLogFile(new Date(earliest)).getName();
		final String to = getLogFile(new Date(latest)).getName();

		// Only logDir's name is reused; it is resolved against the OBS home directory. A missing
		// directory yields an empty array rather than null.
		File path = new File(ServerConfig.getObsHomeDir(), logDir.getName());
		if (!path.exists())
			return new File[] {};
		
		return path.listFiles(new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String name)
			{
				// A name must start with a four-two-two digit stamp followed by ".log". Anything
				// may follow ".log", and both bounds are inclusive.
				return name.matches("\\d{4}-\\d{2}-\\d{2}\\.log.*") && from.compareTo(name) <= 0
						&& name.compareTo(to) <= 0;
			}
		});
	}

	@Override
	protected BackupErrorLogRow createRow(File file, String[] crumbs)
	{
		return new BackupErrorLogRow(file, crumbs);
	}

	public BackupErrorLog(File logDir, LogFileSystem settings)
	{
		super(logDir, settings, BackupErrorLogRowTransformer.class);
	}

	public void logError(String loginName, String backupSetId, String where, String message, String ps)
	{
		File file = new File(getLogFilePath(new Date()));
		String domainName = Util.getBackupUserLoginNameField(loginName);
		write(new BackupErrorLogRow(file, new Date(), domainName, backupSetId, where, message, ps));
	}

	private String getLogFilePath(Date date)
	{
		return buildLogFilePath(ServerConfig.getObsHomeDir().getAbsolutePath() + File.separator + "BackupErrorLog", date);
	}

	/**
	 * This is the same decision as AdvertisementLogWriter.checkAccess. An empty caller, the admin
	 * rootUser or a standalone non-admin passes; lookup failures deny; otherwise the row's login
	 * name ancestry decides.
	 */
	public boolean checkAccess(String inUser, String rootUser, BackupErrorLogRow row)
	{
		if (inUser == null || "".equals(inUser)) return true;

		if ("admin".equals(rootUser)) // admin can access everything
			return true;

		UserKeyBuilder users = ServerConfig.loadUsersXml();
		try
		{
			if (users.isStandaloneNonAdminByName(inUser)) return true;
		}
		catch (Exception e1)
		{
			return false;
		}

		UserAccount user = null;
		try
		{
			user = users.getUser(inUser, false);
			if (user == null) return false;
		}
		catch (Exception e1)
		{
			return false;
		}

		// A null row, or a row whose login name is empty, is visible to any known user.
		if (row == null) return true;

		String loginName = row.getBackupUserLoginName();
		if (loginName == null || "".equals(loginName)) return true;

		return Util.checkBackupUserLogField(inUser, users.getAncestorNames(loginName), user, users, userPolicy);
	}
	
	@Override
	protected boolean isAccessCheckEnabled()
	{
		return true;
	}

	@Override
	public boolean checkAccess(String inUser, String rootUser, LogEntry row)
	{
		return checkAccess(inUser, rootUser, (BackupErrorLogRow) row);
	}
}
