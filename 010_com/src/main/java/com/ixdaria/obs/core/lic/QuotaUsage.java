/*
 * Builds monthly license usage reports for every user account, either by scanning the user
 * database live or by reading a snapshot kept in a BDB table named "linfo" in the server working
 * directory. exportUsage walks each user and the hosts of their backup sets, and fillUserRow turns
 * each host into one row of key/value pairs. saveUsageSnapshot stores the rows of collected
 * reports, plus a timestamp row under ServerContext.LAST_UPDATE_KEY. exportSnapshot uses the
 * snapshot only when isSnapshotValid finds it complete and from the current month, and otherwise
 * falls back to a live scan. Every table access opens its own handle through openUsageDb and
 * closes it in a finally block.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.db.bdb.BdbTempTable;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BytesEncoder;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.StringEncoder;
import com.ixdaria.cbs.UserLogChecker;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

/**************************************************************
 * Collects the monthly license usage of all user accounts and keeps
 * a snapshot of it in a BDB table.
 **************************************************************/
public class QuotaUsage
{
	/**
	 * Static monitor held by saveUsageSnapshot, exportUsersFromBdb and isSnapshotValid, so these
	 * never run concurrently. cleanUsageSnapshot, getLastUpdateFromBdb and
	 * getReplicationHostCountFromBdb do not take it.
	 */
	private static final Object lock = new Object();

	/************************************************************
	 * Fills the report with the quota usage of all user accounts,
	 * one row for each backup host of a user.
	 **************************************************************/
	public static void exportUsage(UsageReport report)
	{
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1. The month is not zero-padded, so the fifth
		// month gives "year-5", not "year-05".
		String monthStr = Integer.toString(cal.get(Calendar.YEAR)) + "-" + Integer.toString(cal.get(Calendar.MONTH) + 1);
		// The same encoded month string is stored in the report and passed to UserLogChecker when
		// counting each user's used days.
		String encMonthStr = StringEncoder.encode(monthStr);
		String sysErr = "";
		int totalAccnt = 0;

		report.setMonth(encMonthStr);

		try
		{
			DbsManager dm = ServerContext.getDbsManager();

			Collection<String> userList = (Collection<String>) dm.getUserNameList(false);
			// Errors are caught per user, so one failing account does not stop the scan. A
			// UserNotFoundException drops that user without any note, while any other exception is
			// appended to sysErr and reported with the result.
			for (String username : userList)
			{
				try
				{
					com.ixdaria.obs.core.cxp.User u = dm.getUser(username, "");

					// Collect the hosts of all backup sets of the user
					HashSet<String> homeList = new HashSet<String>();
					// Collecting into a set removes hosts shared by several backup sets, so each
					// host yields exactly one row.
					for (BackupSet bSet : u.getBackupSetList())
					{
						bSet.addHostListToSet(homeList);
					}

					// A user without any host still gets one row, keyed with an empty hostname, so
					// every listed account appears at least once.
					if (homeList.isEmpty())
					{
						homeList.add("");
					}

					// Only the first host of a user gets real statistics; every later host gets a
					// zero-filled row whose key carries a "|". Because HashSet order is
					// unspecified, which host comes first is arbitrary. For example, hosts A and B
					// give "bob@++A" (full) and "bob@++|B" (dummy), or the reverse. totalAccnt
					// counts rows, not users.
					boolean isFirstAccnt = true;
					for (String hostname : homeList)
					{
						User row = new User();

						if (isFirstAccnt)
						{
							isFirstAccnt = false;

							fillUserRow(row, u, buildUserKey(username, hostname, false), encMonthStr, isReplicatedUser(u, hostname), false);
							report.addUser(row);
							totalAccnt++;

							u.getLongLoginName();
						}
						else
						{
							fillUserRow(row, u, buildUserKey(username, hostname, true), encMonthStr, isReplicatedUser(u, hostname), true);
							report.addUser(row);
							totalAccnt++;
						}
					}
				}
				catch (UserNotFoundException unf)
				{
					// ignore current entry
				}
				catch (Exception e)
				{
					// The error is returned with the usage result.
					sysErr += " System Error: - Retrieve Quota Used Size failed for user '" + username + "'. Error = '" + e.getMessage() + "'.";
				}
			}
		}
		catch (Exception e)
		{
			// This catch covers failures outside the per-user loop, such as listing the users.
			// They go to the system log only, and the report keeps whatever rows were added before
			// the failure.
			ServerContext.getSystemLog().logError(" System Error: - Retrieve Quota Used Size failed.", e, "", "", SystemLog.Type.LicenseError);
		}

		// Non-empty error text is byte-encoded using the platform default charset. Empty text is
		// stored as is.
		if (StringUtil.isNotEmpty(sysErr))
		{
			report.setSystemError(BytesEncoder.encode(sysErr.getBytes()));
		}
		else
		{
			report.setSystemError(sysErr);
		}

		report.setTotalAccount(Integer.toString(totalAccnt));

		return;
	}

	/**
	 * Appends one row's pairs in a fixed key order, which fillEmptyUserRow repeats with blank
	 * values. A dummy row uses the same keys but reports "0" or "N" for every size, quota and
	 * option. Only RegistrationDate, ClientType, Host ("1") and UserReplication carry the user's
	 * real values.
	 */
	private static void fillUserRow(User row, com.ixdaria.obs.core.cxp.User u, String accTag, String encMonthStr, boolean isReplicatedUser, boolean isDummy)
	{
		row.pushPairToDataList("name", accTag);
		row.pushPairToDataList("type", u.getType());

		try
		{
			// Any failure counts as zero days used.
			UserLogChecker logChecker = new UserLogChecker();
			// dayUsed is the size of the daily-usage collection returned for the month.
			String dayUsageSize = Integer.toString(logChecker.getDailyUsage(u, encMonthStr).size());
			row.pushPairToDataList("dayUsed", dayUsageSize);
		}
		catch (Throwable e)
		{
			// Catching Throwable means even JVM errors from the log check yield "0" instead of
			// aborting the row.
			row.pushPairToDataList("dayUsed", "0");
		}

		if (isDummy)
		{
			// DataSize
			row.pushPairToDataList("dataSize", "0");
			// RetainSize
			row.pushPairToDataList("retainSize", "0");
			// MSESOption
			row.pushPairToDataList("MSES", "N");
			// SQLOption
			row.pushPairToDataList("SQLS", "N");
			// ODBSOption
			row.pushPairToDataList("ODBS", "N");
			// MySQLOption
			row.pushPairToDataList("MySQLDBS", "N");
			// LotusDominoOption
			row.pushPairToDataList("LOTUSDOMINO", "N");
			// LotusNotesOption
			row.pushPairToDataList("LOTUSNOTES", "N");
			// DeltaBlockOption
			row.pushPairToDataList("DeltaBlock", "N");
			// ShadowCopyOption
			row.pushPairToDataList("ShadowCopy", "N");
			// RegistrationDate
			row.pushPairToDataList("RegistrationDate", DateParser.format(new Date(u.getRegistrationDate()), "yyyy-MM-dd"));
			// MSExchangeMailboxOption
			row.pushPairToDataList("ExchangeMailbox", "N");
			// MSExMilboxQuota 
			row.pushPairToDataList("ExchangeMailboxQuota", "0");
			// client type
			row.pushPairToDataList("ClientType", u.getClientType());
			// NAS Option
			row.pushPairToDataList("obmJVMRoyalty", "N");
			// DeltaMergeOption
			row.pushPairToDataList("DeltaMerge", "N");
			// MsVm
			row.pushPairToDataList("MsVm", "N");
			// MsVmQuota
			row.pushPairToDataList("MsVmQuota", "0");
			// VMware
			row.pushPairToDataList("VMware", "N");
			// VMwareQuota
			row.pushPairToDataList("VMwareQuota", "0");
			// Host
			row.pushPairToDataList("Host", "1");
			// Mobile Quota
			row.pushPairToDataList("MobileQuota", "0");
			// VMwareSocketQuota
			row.pushPairToDataList("VMwareSocketQuota", "0");
			// MsVmSocketQuota
			row.pushPairToDataList("MsVmSocketQuota", "0");
			// User Replication
			row.pushPairToDataList("UserReplication", (isReplicatedUser ? "Y" : "N"));
			// Office 365 Mailbox Quota
			row.pushPairToDataList("Office365MailQuota", "0");
			// Office 365 SharePoint Quota
			row.pushPairToDataList("Office365SharePointQuota", "0");
			// Granular Restore Quota
			row.pushPairToDataList("GranularRestoreQuota", "0");
		}
		else
		{
			// Negative compressed sizes are clamped to 0 before being written.
			TotalStatisticsBean statistics = u.getTotalStatistics();
			// DataSize
			row.pushPairToDataList("dataSize", String.valueOf(statistics.dataAreaCompressedSize < 0 ? 0 : statistics.dataAreaCompressedSize));

			// RetainSize
			row.pushPairToDataList("retainSize", String.valueOf(statistics.retentionAreaCompressedSize < 0 ? 0 : statistics.retentionAreaCompressedSize));

			// For Hyper-V and VMware, the quota type decides which key gets the quota. With type
			// "SOCKET" and quota 4, VMwareQuota is "0" and VMwareSocketQuota is "4". With any
			// other type, the values are swapped.
			ModuleSettings mSettings = u.getModuleSettings();

			// MSESOption
			row.pushPairToDataList("MSES", mSettings.isMSExchangeBackupEnabled() ? "Y" : "N");

			// SQLOption
			row.pushPairToDataList("SQLS", mSettings.isMSSQLBackupEnabled() ? "Y" : "N");

			// ODBSOption
			row.pushPairToDataList("ODBS", mSettings.isOracleBackupEnabled() ? "Y" : "N");

			// MySQLOption
			row.pushPairToDataList("MySQLDBS", mSettings.isMySQLBackupEnabled() ? "Y" : "N");

			// LotusDominoOption
			row.pushPairToDataList("LOTUSDOMINO", mSettings.isLotusDominoBackupEnabled() ? "Y" : "N");

			// LotusNotesOption
			row.pushPairToDataList("LOTUSNOTES", mSettings.isLotusNotesBackupEnabled() ? "Y" : "N");

			// DeltaBlockOption
			row.pushPairToDataList("DeltaBlock", mSettings.isInFileDeltaEnabled() ? "Y" : "N");

			// ShadowCopyOption
			row.pushPairToDataList("ShadowCopy", mSettings.isShadowCopyEnabled() ? "Y" : "N");

			// RegistrationDate
			row.pushPairToDataList("RegistrationDate", DateParser.format(new Date(u.getRegistrationDate()), "yyyy-MM-dd"));

			// MSExchangeMailboxOption
			row.pushPairToDataList("ExchangeMailbox", mSettings.isMSExchangeMailboxBackupEnabled() ? "Y" : "N");

			// MSExMilboxQuota 
			row.pushPairToDataList("ExchangeMailboxQuota", Long.toString(mSettings.getMSExMailboxQuota()));

			// client type
			row.pushPairToDataList("ClientType", u.getClientType());

			// NAS Option
			row.pushPairToDataList("obmJVMRoyalty", mSettings.isNasClientEnabled() ? "Y" : "N");

			// DeltaMergeOption
			row.pushPairToDataList("DeltaMerge", mSettings.isDeltaMergeEnabled() ? "Y" : "N");

			// MsVm
			row.pushPairToDataList("MsVm", mSettings.isMSHyperVBackupEnabled() ? "Y" : "N");

			// MsVmQuota
			row.pushPairToDataList("MsVmQuota", "SOCKET".equals(mSettings.getMSHyperVVMQuotaType()) ? "0" : Long.toString(mSettings.getMSHyperVVMQuota()));

			// VMware
			row.pushPairToDataList("VMware", mSettings.isVMwareBackupEnabled() ? "Y" : "N");

			// VMwareQuota
			row.pushPairToDataList("VMwareQuota", "SOCKET".equals(mSettings.getVMwareVMQuotaType()) ? "0" : Long.toString(mSettings.getVMwareVMQuota()));

			// Host
			row.pushPairToDataList("Host", "1");

			// Mobile Quota
			row.pushPairToDataList("MobileQuota", mSettings.isMobileEnabled() ? Long.toString(mSettings.getMobileQuota()) : "0");

			// VMwareSocketQuota
			row.pushPairToDataList("VMwareSocketQuota", "SOCKET".equals(mSettings.getVMwareVMQuotaType()) ? Long.toString(mSettings.getVMwareVMQuota()) : "0");

			// MsVmSocketQuota
			row.pushPairToDataList("MsVmSocketQuota", "SOCKET".equals(mSettings.getMSHyperVVMQuotaType()) ? Long.toString(mSettings.getMSHyperVVMQuota()) : "0");

			// User Replication
			row.pushPairToDataList("UserReplication", isReplicatedUser ? "Y" : "N");

			// Office 365 Mailbox Quota
			row.pushPairToDataList("Office365MailQuota", mSettings.isOffice365MailEnabled() ? Long.toString(mSettings.getOffice365MailQuota()) : "0");

			// Office 365 SharePoint Quota
			row.pushPairToDataList("Office365SharePointQuota", mSettings.isOffice365SharePointEnabled() ? Long.toString(mSettings.getOffice365SharePointQuota()) : "0");

			// Granular Restore Quota
			row.pushPairToDataList("GranularRestoreQuota", mSettings.isOpenDirectEnabled() ? Long.toString(mSettings.getOpenDirectQuota()) : "0");
		}
	}

	/**
	 * Opens the "linfo" table in the working directory, with SimpleKey keys and User values,
	 * returning a new handle on every call. The caller owns the handle and must close it.
	 */
	public static BdbTempTable openUsageDb()
	{
		BdbTempTable bdb = new BdbTempTable(ServerContext.getBdbEnvironment(), ServerContext.getWorkingDir(), "linfo", IBptree$SimpleKey.class, User.class, false, true, "rw", 128, 16, (short) 32, 12, (byte) 7, 2, 1);

		return bdb;
	}

	/**
	 * Each list element must be a UsageReport, or the cast throws ClassCastException. The
	 * timestamp row is written first, then every report row, keyed by its "name" value. The table
	 * is closed in finally, and exceptions propagate to the caller.
	 */
	public static void saveUsageSnapshot(LinkedList list)
	{
		synchronized (lock)
		{
			BdbTempTable bdb = null;
			try
			{
				bdb = QuotaUsage.openUsageDb();

				// Added a row with the snapshot creation date
				{
					User ur = new User();
					// The timestamp row's name is the key prefix followed by the current
					// milliseconds. With prefix K and 12345 ms, the name is "K12345".
					QuotaUsage.fillEmptyUserRow(ur, ServerContext.LAST_UPDATE_KEY + Long.toString(System.currentTimeMillis()));

					// The timestamp row is stored under the bare prefix so getLastUpdateFromBdb
					// can fetch it directly. addUserToBdb keeps an existing entry rather than
					// replacing it, and refreshSnapshot deletes the snapshot files before calling
					// this method.
					QuotaUsage.addUserToBdb(ServerContext.LAST_UPDATE_KEY, ur, bdb);
				}

				for (Iterator iter = list.iterator(); iter.hasNext();)
				{
					UsageReport report = (UsageReport)iter.next();
					for (Iterator iterator = report.getUserList().iterator(); iterator.hasNext();)
					{
						User ur = (User)iterator.next();

						// obtain the user id from the user row
						String userId = "";
						// If a row has no "name" pair, userId stays "" and the row is stored under
						// the encoded empty string. Any later nameless row is then kept out as a
						// duplicate.
						for (Iterator itDataList = ur.getDataList().iterator(); itDataList.hasNext();)
						{
							UsageRow usageRow = (UsageRow)itDataList.next();
							String key = usageRow.getKey();
							String value = usageRow.getValue();
							if ("name".equals(key))
							{
								userId = value;
								break;
							}
						}

						QuotaUsage.addUserToBdb(userId, ur, bdb);
					}
				}
			}
			finally
			{
				if (bdb != null)
				{
					bdb.close();
				}
			}
		}
	}

	/**
	 * The key is the userId bytes, in the platform charset, passed through BytesEncoder, matching
	 * the lookups in getLastUpdateFromBdb. When the key already exists, the first stored row wins
	 * and the new one is only mentioned in debug logging.
	 */
	private static void addUserToBdb(String userId, User ur, BdbTempTable bdb)
	{
		IBptree$SimpleKey<String> key = new IBptree$SimpleKey<String>(BytesEncoder.encode(userId.getBytes()));

		if (bdb.containsKey(key))
		{
			if (DebugConfig.debugLicenseUsage)
			{
				String dbgMsg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.addUser2Bdb] User '" + userId + "' already exists '" + bdb.getName() + "'";
				ServerContext.getSystemLog().logInfo(dbgMsg, "", "", SystemLog.Type.LicenseInfo);
			}
		}
		else
		{
			bdb.put(key, ur);
			if (DebugConfig.debugLicenseUsage)
			{
				String dbgMsg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.addUser2Bdb] Added '" + userId + "' to '" + bdb.getName() + "'";
				ServerContext.getSystemLog().logInfo(dbgMsg, "", "", SystemLog.Type.LicenseInfo);
			}
		}
	}

	/**
	 * Copies every stored row into the report in table iteration order and skips the timestamp
	 * row. The month written is the current month, which matches the snapshot because
	 * exportSnapshot calls this only after isSnapshotValid. The report's system error is always ""
	 * here.
	 */
	private static void exportUsersFromBdb(UsageReport report)
	{
		synchronized (lock)
		{
			Calendar cal = Calendar.getInstance();
			String monthStr = Integer.toString(cal.get(Calendar.YEAR)) + "-" + Integer.toString(cal.get(Calendar.MONTH) + 1);
			String encMonthStr = StringEncoder.encode(monthStr);
			String sysErr = "";
			int totalAccnt = 0;

			report.setMonth(encMonthStr);

			BdbTempTable bdb = null;
			try
			{
				bdb = QuotaUsage.openUsageDb();

				Iterator itUser = bdb.iterator();
				while (itUser.hasNext())
				{
					boolean isLastUpdateRow = false;

					User u = (User)itUser.next();
					for (Iterator itRow = u.getDataList().iterator(); itRow.hasNext();)
					{
						UsageRow usageRow = (UsageRow)itRow.next();
						String key = usageRow.getKey();
						String value = usageRow.getValue();
						if ("name".equals(key))
						{
							// The timestamp row is recognised by its name prefix. Any stored row
							// whose name starts with the same prefix would be skipped as well.
							if (value.startsWith(ServerContext.LAST_UPDATE_KEY))
							{
								isLastUpdateRow = true;
							}

							if (DebugConfig.debugLicenseUsage)
							{
								String dbgMsg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.getUsersFromBdb] Get '" + value + "' from '" + bdb.getName() + "'";
								ServerContext.getSystemLog().logInfo(dbgMsg, "", "", SystemLog.Type.LicenseInfo);
							}

							break;
						}
					}

					if (isLastUpdateRow)
					{
						// Skip the last update row
						continue;
					}

					report.addUser(u);
					// The count excludes the timestamp row, so it equals the number of rows saved
					// from the reports.
					totalAccnt++;
				}
			}
			finally
			{
				if (bdb != null)
				{
					bdb.close();
				}
			}

			if (StringUtil.isNotEmpty(sysErr))
			{
				report.setSystemError(BytesEncoder.encode(sysErr.getBytes()));
			}
			else
			{
				report.setSystemError(sysErr);
			}

			report.setTotalAccount(Integer.toString(totalAccnt));

			return;
		}
	}

	/**
	 * Returns true only when linfo.bdb exists, no linfo.bdb.lck exists, a timestamp can be read,
	 * and that timestamp falls in the current month. The month check compares "yyyy-MM" strings in
	 * the US locale.
	 */
	public static boolean isSnapshotValid()
	{
		synchronized (lock)
		{
			File fBdbFile = new File(ServerContext.getWorkingDir(), "linfo.bdb");
			File fBdbLck = new File(ServerContext.getWorkingDir(), "linfo.bdb.lck");
			if (!LocalFileUtil.exists2(fBdbFile))
			{
				// Snapshot does not exists
				return false;
			}
			if (LocalFileUtil.exists2(fBdbLck))
			{
				// Snapshot is currently being created.
				return false;
			}

			try
			{
				// getLastUpdateFromBdb opens and closes the table itself, and returns "" when the
				// timestamp row is absent.
				String lastUpdateTimeStamp = getLastUpdateFromBdb();
				if (lastUpdateTimeStamp == null || "".equals(lastUpdateTimeStamp))
				{
					// Invalid BDB format
					return false;
				}

				// A timestamp that is not a number makes Long.parseLong throw. That exception is
				// not caught here, and exportSnapshot turns it into a live export.
				String monthOfSnapshot = DateParser.format(new Date(Long.parseLong(lastUpdateTimeStamp)), "yyyy-MM", Locale.US);
				String currentMonth = DateParser.format(new Date(System.currentTimeMillis()), "yyyy-MM", Locale.US);
				if (!currentMonth.equals(monthOfSnapshot))
				{
					// Different month, snapshot is outdated.
					return false;
				}

				return true;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				ServerContext.getSystemLog().logError(" System Error: - Validate Usage Snapshot failed.", e, "", "", SystemLog.Type.LicenseError);
			}

			return false;
		}
	}

	/**
	 * Deletes the table file and the lock file independently and does not take the lock. Whether
	 * each deletion succeeded is only logged when license-usage debugging is on.
	 */
	public static void cleanUsageSnapshot()
	{
		File fBdbFile = new File(ServerContext.getWorkingDir(), "linfo.bdb");
		File fBdbLck = new File(ServerContext.getWorkingDir(), "linfo.bdb.lck");
		boolean deletedBdb;
		boolean deletedLck;

		deletedBdb = LocalFileUtil.deleteFile(fBdbFile);
		deletedLck = LocalFileUtil.deleteFile(fBdbLck);

		if (DebugConfig.debugLicenseUsage)
		{
			if (deletedBdb)
			{
				String dbgMsg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.cleanUsageSnapshot] Deleted license usage snapshot '" + fBdbFile.getAbsolutePath() + "'";
				ServerContext.getSystemLog().logInfo(dbgMsg, "", "", SystemLog.Type.LicenseInfo);
			}

			if (deletedLck)
			{
				String dbgMsg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.cleanUsageSnapshot] Deleted license usage snapshot '" + fBdbLck.getAbsolutePath() + "'";
				ServerContext.getSystemLog().logInfo(dbgMsg, "", "", SystemLog.Type.LicenseInfo);
			}
		}
	}

	/**
	 * The snapshot is deleted before saving, so rows from the new reports are not blocked by
	 * same-named rows left from an older snapshot.
	 */
	public static void refreshSnapshot(UsageCollectorThread thread)
	{
		cleanUsageSnapshot();
		saveUsageSnapshot(thread.getResult().getReportList());
	}

	/**
	 * Returns true only when the snapshot was valid and read without an exception. Any exception
	 * from the check or the read leads to a live exportUsage and a false result.
	 */
	public static boolean exportSnapshot(UsageReport report)
	{
		boolean snapShotUsed = false;
		try
		{
			snapShotUsed = isSnapshotValid();
			if (snapShotUsed)
			{
				exportUsersFromBdb(report);
			}
			else
			{
				exportUsage(report);
			}
		}
		catch (Exception e)
		{
			snapShotUsed = false;
			exportUsage(report);
		}

		return snapShotUsed;
	}

	/**
	 * Returns the milliseconds suffix of the timestamp row's name. It returns "" when that row is
	 * missing or its name lacks the prefix.
	 */
	public static String getLastUpdateFromBdb()
	{
		String lastUpdateTimeStamp = "";

		BdbTempTable bdb = null;
		try
		{
			bdb = QuotaUsage.openUsageDb();

			User u = (User)bdb.get(new IBptree$SimpleKey(BytesEncoder.encode(ServerContext.LAST_UPDATE_KEY.getBytes())));
			if (u == null)
			{
				return lastUpdateTimeStamp;
			}

			for (Iterator itRow = u.getDataList().iterator(); itRow.hasNext();)
			{
				UsageRow usageRow = (UsageRow)itRow.next();
				String key = usageRow.getKey();
				String value = usageRow.getValue();
				if ("name".equals(key))
				{
					if (value.startsWith(ServerContext.LAST_UPDATE_KEY))
					{
						// Strips the prefix: name "K12345" with prefix K gives "12345".
						lastUpdateTimeStamp = value.substring(ServerContext.LAST_UPDATE_KEY.length(), value.length());
					}

					break;
				}
			}
		}
		finally
		{
			if (bdb != null)
			{
				bdb.close();
			}
		}

		if (DebugConfig.debugLicenseUsage)
		{
			String dbgMsg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.getLastUpdateFromBdb] Last update of license usage snapshot in '" + bdb.getName() + "' is '" + DateParser.format(new Date(Long.parseLong(lastUpdateTimeStamp)), "yyyy-MM-dd-HH-mm-ss") + " (" + lastUpdateTimeStamp + ")'";
			ServerContext.getSystemLog().logInfo(dbgMsg, "", "", SystemLog.Type.LicenseInfo);
		}

		return lastUpdateTimeStamp;
	}

	/**
	 * Fills the timestamp row. Every usage key is blank except "type", which holds the account
	 * quota left after subtractions. For example, quota 100 plus add-on 20, minus 5 excluded and 3
	 * reserved, gives "112". If the license lookup throws, "type" stays "".
	 */
	private static void fillEmptyUserRow(User u, String name)
	{
		u.pushPairToDataList("name", name);

		String accntQuota = "";
		try
		{
			// Get quota info from license info
			LicenseInfo li = ServerContext.getLicenseManager().getLicenseInfo();
			long iTotalAccnt = li.getAccountQuota() + li.getAddOnAccountQuota() - ServerContext.getAccountCounter().getExcludedCount() - ServerContext.getAccountCounter().getReservedCount();

			accntQuota = Long.toString(iTotalAccnt);
		}
		catch (Exception e)
		{
		}

		u.pushPairToDataList("type", accntQuota);

		u.pushPairToDataList("dayUsed", "");
		// DataSize
		u.pushPairToDataList("dataSize", "");
		// RetainSize
		u.pushPairToDataList("retainSize", "");
		// MSESOption
		u.pushPairToDataList("MSES", "");
		// SQLOption
		u.pushPairToDataList("SQLS", "");
		// ODBSOption
		u.pushPairToDataList("ODBS", "");
		// MySQLOption
		u.pushPairToDataList("MySQLDBS", "");
		// LotusDominoOption
		u.pushPairToDataList("LOTUSDOMINO", "");
		// LotusNotesOption
		u.pushPairToDataList("LOTUSNOTES", "");
		// DeltaBlockOption
		u.pushPairToDataList("DeltaBlock", "");
		// ShadowCopyOption
		u.pushPairToDataList("ShadowCopy", "");
		// RegistrationDate
		u.pushPairToDataList("RegistrationDate", "");
		// MSExchangeMailboxOption
		u.pushPairToDataList("ExchangeMailbox", "");
		// MSExMilboxQuota 
		u.pushPairToDataList("ExchangeMailboxQuota", "");
		// client type
		u.pushPairToDataList("ClientType", "");
		// NAS Option
		u.pushPairToDataList("obmJVMRoyalty", "");
		// DeltaMergeOption
		u.pushPairToDataList("DeltaMerge", "");
		// MsVm
		u.pushPairToDataList("MsVm", "");
		// MsVmQuota
		u.pushPairToDataList("MsVmQuota", "");
		// VMware
		u.pushPairToDataList("VMware", "");
		// VMwareQuota
		u.pushPairToDataList("VMwareQuota", "");
		// Host
		u.pushPairToDataList("Host", "");
		// Mobile Quota
		u.pushPairToDataList("MobileQuota", "");
		// VMwareSocketQuota
		u.pushPairToDataList("VMwareSocketQuota", "");
		// MsVmSocketQuota
		u.pushPairToDataList("MsVmSocketQuota", "");
		// User Replication
		u.pushPairToDataList("UserReplication", "");
		// Office 365 Mailbox Quota
		u.pushPairToDataList("Office365MailQuota", "");
		// Office 365 SharePoint Quota
		u.pushPairToDataList("Office365SharePointQuota", "");
		// Granular Restore Quota
		u.pushPairToDataList("GranularRestoreQuota", "");
	}

	/**
	 * Examples: ("bob", "", any flag) gives "bob@empty"; ("bob", "pc1", false) gives "bob@++pc1";
	 * ("bob", "pc1", true) gives "bob@++|pc1". exportUsage passes true for every row after a
	 * user's first, so the bar marks the zero-filled rows.
	 */
	private static String buildUserKey(String username, String hostname, boolean isReplicationHost)
	{
		if (hostname.length() == 0)
		{
			return username + "@" + "empty";
		}
		else
		{
			return username + "@" + "++" + (isReplicationHost ? "|" : "") + hostname;
		}
	}

	/**
	 * Returns the "type" value of the timestamp row, which fillEmptyUserRow sets to the computed
	 * account quota. It returns "" when the row or the pair is absent.
	 */
	public static String getReplicationHostCountFromBdb()
	{
		String hostCount = "";

		BdbTempTable bdb = null;
		try
		{
			bdb = QuotaUsage.openUsageDb();

			User u = (User)bdb.get(new IBptree$SimpleKey(BytesEncoder.encode(ServerContext.LAST_UPDATE_KEY.getBytes())));
			if (u == null)
			{
				return hostCount;
			}

			for (Iterator itRow = u.getDataList().iterator(); itRow.hasNext();)
			{
				UsageRow usageRow = (UsageRow)itRow.next();
				String key = usageRow.getKey();
				String value = usageRow.getValue();
				if ("type".equals(key))
				{
					hostCount = value;
					break;
				}
			}
		}
		finally
		{
			if (bdb != null)
			{
				bdb.close();
			}
		}

		if (DebugConfig.debugLicenseUsage)
		{
			String dbgMsg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.getReplicationHostCountFromBdb] Host count of license usage snapshot in '" + bdb.getName() + "' is '" + hostCount;
			ServerContext.getSystemLog().logInfo(dbgMsg, "", "", SystemLog.Type.LicenseInfo);
		}

		return hostCount;
	}

	/**
	 * With replication off, every host is false. With replication on for all backup sets, every
	 * host is true. Otherwise, the method collects the hosts of this user's backup sets listed in
	 * the replication config. It returns true if hostname is among them, or if hostname is empty
	 * and no host was collected.
	 */
	public static boolean isReplicatedUser(com.ixdaria.obs.core.cxp.User u, String hostname)
	{
		if (!ServerContext.getReplicationConfig().isEnableReplication())
		{
			// no Replication Host
			return false;
		}

		// all backup set
		if (!ServerContext.getReplicationConfig().isReplicateIndividualBset())
		{
			// within replication hosts
			return true;
		}

		// only a certain user's backup
		HashSet<String> replicateBSetIDList = new HashSet<String>();
		Collection repBSetCol = ServerContext.getReplicationConfig().getRepBSetCol();

		for (Iterator iter = repBSetCol.iterator(); iter.hasNext();)
		{
			String replicateBackupId = (String)iter.next();
			// The "++" in the prefix stops partial login matches. For example, login "al" does not
			// match the entry "alice++1".
			if (!replicateBackupId.startsWith(u.getLongLoginName() + "++"))
			{
				continue;
			}

			// Everything after the first "++" is taken as the backup set ID. With "alice++123",
			// the set looked up is "123", and a set the user no longer has is ignored.
			int jIndex = replicateBackupId.indexOf("++");
			if (u != null)
			{
				String backupSetId = replicateBackupId.substring(jIndex + "++".length());
				BackupSet bSet = u.getBackupSet(backupSetId);
				if (bSet != null)
				{
					bSet.addHostListToSet(replicateBSetIDList);
				}
			}
		}

		return replicateBSetIDList.contains(hostname) || ((hostname.length() == 0) && (replicateBSetIDList.size() == 0));
	}
}
