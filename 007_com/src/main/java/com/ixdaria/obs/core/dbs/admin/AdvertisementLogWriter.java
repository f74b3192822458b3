/*
 * Appends advertisement campaign entries to dated log files under the OBS home directory's
 * AdvertisementLog folder and decides which signed-in user may read each stored row. logEntry
 * stamps a row with the current time, reduces the login name through
 * Util.getBackupUserLoginNameField and hands the row to the inherited buffered write. createRow
 * rebuilds rows from stored columns. The LogEntry form of checkAccess casts to AdvertisementLogRow
 * and delegates to the typed check.
 */
package com.ixdaria.obs.core.dbs.admin;

import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.cbs.BufferedLogWriter;
import com.ixdaria.cbs.LogEntry;
import com.ixdaria.cbs.LogFileSystem;
import com.ixdaria.cbs.UserAccount;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;

import java.io.File;
import java.util.Date;

public class AdvertisementLogWriter extends BufferedLogWriter
{
	private SharedBackupUserPolicy userPolicy;

	private LogFileSystem settings = null;

	public AdvertisementLogWriter()
	{
		super(10000l, 1024, "UTF8", ServerConfig.getLfsManager());

		this.settings = ServerConfig.getLfsManager();
	}

	public void logEntry(String rootUser, String mode, String loginName, String campaignID, String desc)
	{
		// Calls without a login name are dropped, so nothing is written for them.
		if (loginName == null || "".equals(loginName)) return;

		// The target file comes from buildLogFilePath with the current date, so each call picks
		// its file at the moment it logs.
		File file = new File(getLogFilePath(new Date()));
		String domainName = Util.getBackupUserLoginNameField(loginName);
		write(new AdvertisementLogRow(file, new Date(), rootUser, mode, domainName, campaignID, desc));
	}

	@Override
	protected AdvertisementLogRow createRow(File file, String[] columns)
	{
		return new AdvertisementLogRow(file, columns);
	}

	private String getLogFilePath(Date date)
	{
		return buildLogFilePath(ServerConfig.getObsHomeDir().getAbsolutePath() + File.separator + "AdvertisementLog", date);
	}

	public boolean checkAccess(String inUser, String rootUser, AdvertisementLogRow advertisementLogRow)
	{
		// Checks run in a fixed order. A null or empty caller may see everything, and so may the
		// rootUser "admin" or a standalone non-admin. An exception or an unknown user denies
		// access. Otherwise the row's login name and its ancestors decide.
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

		// A null row, or a row with no backup user login name, is visible to any known user.
		if (advertisementLogRow == null) return true;

		String loginName = advertisementLogRow.getBackupUserLoginName();
		if (loginName == null || "".equals(loginName)) return true;

		return Util.checkBackupUserLogField(inUser, users.getAncestorNames(loginName), user, users, userPolicy);
	}

	@Override
	public boolean checkAccess(String inUser, String rootUser, LogEntry row)
	{
		return checkAccess(inUser, rootUser, (AdvertisementLogRow) row);
	}
}
