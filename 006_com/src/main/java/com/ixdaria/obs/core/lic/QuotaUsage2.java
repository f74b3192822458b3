/*
 * Builds a monthly license usage report into a LicenseInfo2, either from a snapshot database of
 * user records or by reading every user live from the user database. snapshotUsers writes a marker
 * record, whose "name" carries the write time and whose "type" carries a replication host count,
 * followed by one record per licensed user. isSnapshotValid accepts the snapshot only when its
 * file exists, its lock file does not, and the marker's timestamp falls in the current year and
 * month. writeUsageReport then reads the snapshot or falls back to the live path. The shared lock
 * serializes snapshot writing, validation and reading; cleanUsageSnapshot runs outside it.
 */
package com.ixdaria.obs.core.lic;

import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.afc.db.bdb.IBptree;
import com.ixdaria.afc.db.bdb.IBptree$SimpleKey;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Base64Codec;
import com.ixdaria.cbs.DayCodeMapper;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.StorageLogReport;
import com.ixdaria.obs.core.dbs.AccessDeniedException;
import com.ixdaria.obs.core.dbs.DbsManager;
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
import java.util.List;
import java.util.Locale;

/**
 * <b>Quota Usage of the system / user</b>
 */
public class QuotaUsage2
{

	/**
	 * Single lock shared by the synchronized snapshot operations.
	 */
	private static final Object lock = new Object();

	/**
	 * Opens the license usage snapshot database.
	 */
	public static BlockDb openUserDb()
	{
		// The store is named "linfo"; isSnapshotValid and cleanUsageSnapshot look for linfo.bdb
		// and linfo.bdb.lck in the same db home directory.
		BlockDb db = new BlockDb(ServerContext.getDbEnvironment(), ServerContext.getDbHome(), "linfo", IBptree$SimpleKey.class, User.class, false, true, "rw", 128, 16, (short) 32, 12, (byte) 0x7, 2, 1);
		return db;
	}

	/**
	 * Writes a marker record and every user of the given license infos into the snapshot database.
	 * @param licenseInfos
	 */
	public static void snapshotUsers(LinkedList licenseInfos)
	{
		// Because writeSnapshotUsage and isSnapshotValid take the same lock, they wait until the
		// whole snapshot has been written.
		synchronized (lock)
		{
			BlockDb db = null;
			try
			{
				db = openUserDb();

				// add a record
				User user = new User();
				// The marker's name is SNAPSHOT_MARKER followed by the current millis, e.g. marker
				// + "1000"; getLastUpdate strips the prefix to get "1000" back.
				initUserRecord(user, ServerContext.SNAPSHOT_MARKER + Long.toString(System.currentTimeMillis())); // the timestamp keeps track of the last update
				// Stored under the bare marker key so getLastUpdate and getReplicationHostCount
				// can look it up directly.
				addUser(ServerContext.SNAPSHOT_MARKER, user, db);

				for (Iterator li = licenseInfos.iterator(); li.hasNext();)
				{
					LicenseInfo2 linfo = (LicenseInfo2) li.next();
					for (User u : (List<User>) linfo.getUsers())
					{
						// A user with no "name" pair keeps this default, so all such users share
						// one key and addUser stores only the first of them.
						String userName = "";
						for (DataPair dp : (LinkedList<DataPair>) u.getDataList())
						{
							String key = dp.getKey();
							String value = dp.getValue();
							if ("name".equals(key))
							{
								userName = value;
								// Only the first "name" pair of a user is used.
								break; // save the loops
							}
						}
						// insert to bdb
						addUser(userName, u, db);
					}
				}
			}
			finally
			{
				if (db != null)
				{
					db.rollback();
				}
			}
		}
	}

	private static void addUser(String userName, User user, BlockDb db)
	{
		// The key is the Base64 form of the name's default-charset bytes; the marker lookups build
		// their key the same way.
		IBptree$SimpleKey key = new IBptree$SimpleKey<String>(Base64Codec.encode(userName.getBytes()));
		// On a duplicate name the first record written wins; later ones are dropped and only
		// logged when debugging is on.
		if (db.containsKey(key))
		{
			if (DebugFlags2.monthlyLicenseUsageDebug)
			{
				String msg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.addUser2Bdb] User '" + userName + "' already exists '" + db.getName() + "'";
				ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.LicenseInfo);
			}
		}
		else
		{
			db.put(key, user);
			if (DebugFlags2.monthlyLicenseUsageDebug)
			{
				String msg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.addUser2Bdb] Added '" + userName + "' to '" + db.getName() + "'";
				ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.LicenseInfo);
			}
		}
	}

	/**
	 * Fills the report from the stored snapshot, skipping the marker record.
	 * @param linfo
	 */
	private static void writeSnapshotUsage(LicenseInfo2 linfo)
	{
		synchronized (lock)
		{
			// Calendar.MONTH is zero-based, hence the +1; the month is not zero-padded, so month
			// index 2 gives "<year>-3".
			Calendar cal = Calendar.getInstance();
			String strYear = Integer.toString(cal.get(Calendar.YEAR));
			String strMonth = Integer.toString(cal.get(Calendar.MONTH) + 1);

			String key = strYear + "-" + strMonth;

			// convert to "code"
			String codeYearMonth = DayCodeMapper.normalizeCode(key);

			String userInfo = "";

			linfo.setLicenseKey(codeYearMonth);

			int uCount = 0;

			BlockDb db = null;
			try
			{
				db = openUserDb();

				Iterator<User> itr = db.iterateAll();
				for (; itr.hasNext();)
				{
					User user = itr.next();

					boolean is = false;
					for (DataPair dp : (LinkedList<DataPair>) user.getDataList())
					{
						String k = dp.getKey();
						String v = dp.getValue();
						if ("name".equals(k))
						{
							// The marker record is recognised by its name prefix and is neither
							// added nor counted.
							if (v.startsWith(ServerContext.SNAPSHOT_MARKER))
								is = true;							
							
							if (DebugFlags2.monthlyLicenseUsageDebug)
							{
								String msg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.getUsersFromBdb] Get '" + v + "' from '" + db.getName() + "'";
								ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.LicenseInfo);
							}

							break; // save the loops
						}
					}

					// Each non-marker record is added and counted; the count ends up as the
					// license type.
					if (!is)
					{
						linfo.addUser(user);
						uCount++;
					}
				}
			}
			finally
			{
				if (db != null)
				{
					db.rollback();
				}
			}

			// userInfo is never appended to in this method, so the owner is set from its initial
			// value.
			if (StringUtil.isNotEmpty(userInfo))
				linfo.setLicenseOwner(Base64Codec.encode(userInfo.getBytes()));
			else
				linfo.setLicenseOwner(userInfo);

			linfo.setLicenseType(Integer.toString(uCount));
		}
	}

	public static boolean isSnapshotValid()
	{
		synchronized (lock)
		{
			File bdbFile = new File(ServerContext.getDbHome(), "linfo.bdb");
			File bdbLockFile = new File(ServerContext.getDbHome(), "linfo.bdb.lck");

			// No snapshot file means the live path must be used.
			if (!PlatformFileUtil.exists3(bdbFile))
				return false;

			// A lock file left beside the snapshot also makes it invalid.
			if (PlatformFileUtil.exists3(bdbLockFile))
				return false;

			try
			{
				// getLastUpdate returns the empty string when there is no marker record.
				String lastUpdate = getLastUpdate();
				if (lastUpdate == null || "".equals(lastUpdate))
					return false;

				// the snapshot is valid only within the month it was taken
				String lastUpdateStamp = DateUtil.formatLocalized(new Date(Long.parseLong(lastUpdate)), "yyyy-MM", Locale.US);
				String currentUpdateStamp = DateUtil.formatLocalized(new Date(System.currentTimeMillis()), "yyyy-MM", Locale.US);
				// Compares "yyyy-MM" of the marker time with now; a marker from any earlier month
				// gives a different stamp and false.
				if (!currentUpdateStamp.equals(lastUpdateStamp))
					return false;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				ServerContext.getSystemLog().logException(" System Error: - Validate Usage Snapshot failed.", e, "", "", SystemLog.Type.LicenseError);
				return false;
			}

			return true;
		}
	}

	public static void cleanUsageSnapshot()
	{
		File bdbFile = new File(ServerContext.getDbHome(), "linfo.bdb");
		File bdbLockFile = new File(ServerContext.getDbHome(), "linfo.bdb.lck");

		// The delete results are used only for the debug messages below.
		boolean delOK = PlatformFileUtil.delete(bdbFile);
		boolean delLockOK = PlatformFileUtil.delete(bdbLockFile);
		if (DebugFlags2.monthlyLicenseUsageDebug)
		{
			if (delOK)
			{
				String msg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.cleanUsageSnapshot] Deleted license usage snapshot '" + bdbFile.getAbsolutePath() + "'";
				ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.LicenseInfo);
			}

			if (delLockOK)
			{
				String msg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.cleanUsageSnapshot] Deleted license usage snapshot '" + bdbLockFile.getAbsolutePath() + "'";
				ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.LicenseInfo);
			}
		}
	}

	/**
	 * Deletes the current snapshot and writes a new one.
	 * @param serializer
	 */
	public static void refreshSnapshot(LicenseSerializer serializer)
	{
		// Deleting first matters: addUser skips keys that already exist, so records from an older
		// snapshot would otherwise survive.
		cleanUsageSnapshot();
		snapshotUsers(serializer.createRecord().getLicenseInfoList());
	}

	public static boolean writeUsageReport(LicenseInfo2 licenseInfo)
	{
		boolean isOK = false;

		try
		{
			// true is returned only when the snapshot was valid and read without an exception.
			isOK = isSnapshotValid();
			if (isOK)
				writeSnapshotUsage(licenseInfo);
			else
				writeLiveUsage(licenseInfo);

		}
		catch (Exception e)
		{
			isOK = false;
			// Any exception from validation or the snapshot read falls back to the live usage on
			// the same LicenseInfo2.
			writeLiveUsage(licenseInfo);
		}

		return isOK;
	}

	public static String getLastUpdate()
	{
		BlockDb db = null;
		String rtn = "";
		try
		{
			db = openUserDb();

			User user = (User) db.get(new IBptree$SimpleKey<String>(Base64Codec.encode(ServerContext.SNAPSHOT_MARKER.getBytes())));

			if (user == null)
				return rtn;

			for (DataPair dataPair : (LinkedList<DataPair>) user.getDataList())
			{
				String key = dataPair.getKey();
				if ("name".equals(key))
				{
					String value = dataPair.getValue();
					// Strips the marker prefix from the name, leaving the millis text written by
					// snapshotUsers.
					if (value.startsWith(ServerContext.SNAPSHOT_MARKER))
						rtn = value.substring(ServerContext.SNAPSHOT_MARKER.length(), value.length());

					break;
				}
			}
		}
		finally
		{
			if (db != null)
			{
				db.rollback();
			}
		}

		if (DebugFlags2.monthlyLicenseUsageDebug)
		{
			String sdate = DateUtil.format(new Date(Long.parseLong(rtn)), "yyyy-MM-dd-HH-mm-ss");
			String msg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.getLastUpdateFromBdb] Last update of license usage snapshot in '" + db.getName() + "' is '" + sdate + " (" + rtn + ")'";
			ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.LicenseInfo);
		}

		return rtn;
	}

	public static void writeLiveUsage(LicenseInfo2 linfo)
	{
		// Same unpadded year-month code as writeSnapshotUsage, so both paths set an identically
		// formed license key.
		Calendar cal = Calendar.getInstance();
		String strYear = Integer.toString(cal.get(Calendar.YEAR));
		String strMonth = Integer.toString(cal.get(Calendar.MONTH) + 1);

		String key = strYear + "-" + strMonth;

		// convert to "code"
		String codeYearMonth = DayCodeMapper.normalizeCode(key);

		String userInfo = "";

		linfo.setLicenseKey(codeYearMonth);

		int uCount = 0;
		try
		{

			DbsManager dbs = ServerContext.getDbsManager();

			// get all users
			Collection<String> c = dbs.getUserNames(false);
			String userName;

			for (Iterator<String> i = c.iterator(); i.hasNext();)
			{
				userName = i.next();

				try
				{
					com.ixdaria.obs.core.cxp.User u = dbs.getUser(userName, "");

					// The hosts of all backup sets are collected into a set, so a host named by
					// several backup sets yields one record.
					HashSet s = new HashSet();
					for (BackupSet bs : u.getBackupSetList())
						bs.addHostListToSet(s);

					// ensures at least one record is written for the user
					if (s.isEmpty())
					{
						// An empty host becomes the key "<user>@empty" in buildUserKey.
						s.add("");
					}

					Iterator iHost = s.iterator();

					boolean isBasic = true;

					for (; iHost.hasNext();)
					{
						String host = (String) iHost.next();
						User userSrc = new User();

						// The first host gets the full usage record; every further host gets an
						// extra-host record. HashSet order is unspecified, so which host gets the
						// full record is not fixed.
						if (isBasic)
						{
							isBasic = false;
							fillUserData(userSrc, u, buildUserKey(userName, host, false), codeYearMonth, false);
							linfo.addUser(userSrc);
							uCount++;

							u.getLongLoginName();
						}
						else
						{
							fillUserData(userSrc, u, buildUserKey(userName, host, true), codeYearMonth, true);
							linfo.addUser(userSrc);
							uCount++;
						}

					}

				}
				catch (AccessDeniedException ade)
				{
					// Users denied by access control are skipped and not counted.
					continue;
				}
				catch (Exception e1)
				{
					// Other per-user failures are collected in userInfo, which is Base64 encoded
					// into the license owner below.
					String msg = " System Error: - Retrieve Quota Used Size failed for user '" + userName + "'. Error = '" + e1.getMessage() + "'.";
					userInfo += msg;
					continue;
				}
			}
		}
		catch (Exception e)
		{
			// On a failure of the whole listing, the report still gets the key, owner and the
			// count reached so far.
			ServerContext.getSystemLog().logException(" System Error: - Retrieve Quota Used Size failed.", e, "", "", SystemLog.Type.LicenseError);
		}

		if (StringUtil.isNotEmpty(userInfo))
			linfo.setLicenseOwner(Base64Codec.encode(userInfo.getBytes()));
		else
			linfo.setLicenseOwner(userInfo);

		linfo.setLicenseType(Integer.toString(uCount));
	}

	private static String buildUserKey(String userName, String host, boolean withPipe)
	{
		// For user "u1" and host "h1" this gives "u1@++h1" for the full record and "u1@++|h1" with
		// the pipe; an empty host gives "u1@empty" either way.
		if (host.length() != 0)
			return userName + "@" + "++" + (withPipe ? "|" : "") + host;
		else
			return userName + "@empty";
	}

	/**
	 * Fills the usage record of a user; an extra host only gets zero / "N" values.
	 */
	private static void fillUserData(User userSrc, com.ixdaria.obs.core.cxp.User u, String userName, String currentDate, boolean extraHost)
	{
		// The stored "name" is the composed user-and-host key, not the bare user name.
		userSrc.pushPairToDataList("name", userName);
		userSrc.pushPairToDataList("type", u.getType());

		int dayUsed = 0;

		try
		{
			StorageLogReport reportDaily = new StorageLogReport();
			// dayUsed is the number of log entries StorageLogReport returns for the user and the
			// year-month code; any Throwable gives 0.
			dayUsed = reportDaily.readLogEntries(u, currentDate).size();
		}
		catch (Throwable t)
		{
			dayUsed = 0;
		}

		userSrc.pushPairToDataList("dayUsed", Integer.toString(dayUsed));

		// Extra-host records carry real dayUsed, RegistrationDate and ClientType only. This
		// branch, the full branch and initUserRecord push the same keys in the same order.
		if (extraHost)
		{
			userSrc.pushPairToDataList("dataSize", "0");
			userSrc.pushPairToDataList("retainSize", "0");
			userSrc.pushPairToDataList("MSES", "N");
			userSrc.pushPairToDataList("SQLS", "N");
			userSrc.pushPairToDataList("ODBS", "N");
			userSrc.pushPairToDataList("MySQLDBS", "N");
			userSrc.pushPairToDataList("LOTUSDOMINO", "N");
			userSrc.pushPairToDataList("LOTUSNOTES", "N");
			userSrc.pushPairToDataList("DeltaBlock", "N");
			userSrc.pushPairToDataList("ShadowCopy", "N");
			userSrc.pushPairToDataList("RegistrationDate", DateUtil.format(new Date(u.getRegistrationDate()), "yyyy-MM-dd"));
			userSrc.pushPairToDataList("ExchangeMailbox", "N");
			userSrc.pushPairToDataList("ExchangeMailboxQuota", "0");
			userSrc.pushPairToDataList("ClientType", u.getClientType());
			userSrc.pushPairToDataList("obmJVMRoyalty", "N");
			userSrc.pushPairToDataList("DeltaMerge", "N");
			userSrc.pushPairToDataList("MsVm", "N");
			userSrc.pushPairToDataList("MsVmQuota", "0");
			userSrc.pushPairToDataList("VMware", "N");
			userSrc.pushPairToDataList("VMwareQuota", "0");
			userSrc.pushPairToDataList("Host", "1");
			userSrc.pushPairToDataList("MobileQuota", "0");
			userSrc.pushPairToDataList("VMwareSocketQuota", "0");
			userSrc.pushPairToDataList("MsVmSocketQuota", "0");
		}
		else
		{
			// get total usage
			com.ixdaria.obs.core.cxp.TotalStatisticsBean totalUsage = u.getTotalStatistics();
			// Negative totals are reported as 0, e.g. a dataSize of -1 becomes "0".
			userSrc.pushPairToDataList("dataSize", String.valueOf(totalUsage.dataSize < 0 ? 0 : totalUsage.dataSize));
			userSrc.pushPairToDataList("retainSize", String.valueOf(totalUsage.retainedSize < 0 ? 0 : totalUsage.retainedSize));

			ModuleSettings moduleSettings = u.getModuleSettings();

			boolean isMSES = moduleSettings.isMSExchangeBackupEnabled();
			userSrc.pushPairToDataList("MSES", isMSES ? "Y" : "N");

			boolean isSQLS = moduleSettings.isMSSQLBackupEnabled();
			userSrc.pushPairToDataList("SQLS", isSQLS ? "Y" : "N");

			boolean isODBS = moduleSettings.isOracleBackupEnabled();
			userSrc.pushPairToDataList("ODBS", isODBS ? "Y" : "N");

			boolean isMysqlDBS = moduleSettings.isMySQLBackupEnabled();
			userSrc.pushPairToDataList("MySQLDBS", isMysqlDBS ? "Y" : "N");

			boolean isLotusDomino = moduleSettings.isLotusDominoBackupEnabled();
			userSrc.pushPairToDataList("LOTUSDOMINO", isLotusDomino ? "Y" : "N");

			boolean isLotusNotes = moduleSettings.isLotusNotesBackupEnabled();
			userSrc.pushPairToDataList("LOTUSNOTES", isLotusNotes ? "Y" : "N");

			boolean isDeltaBlock = moduleSettings.isInFileDeltaEnabled();
			userSrc.pushPairToDataList("DeltaBlock", isDeltaBlock ? "Y" : "N");

			boolean isShadowCopy = moduleSettings.isShadowCopyEnabled();
			userSrc.pushPairToDataList("ShadowCopy", isShadowCopy ? "Y" : "N");

			userSrc.pushPairToDataList("RegistrationDate", DateUtil.format(new Date(u.getRegistrationDate()), "yyyy-MM-dd"));

			boolean isExchangeMB = moduleSettings.isMSExchangeMailboxBackupEnabled();
			userSrc.pushPairToDataList("ExchangeMailbox", isExchangeMB ? "Y" : "N");

			long ExchangeMBQuota = moduleSettings.getMSExMailboxQuota();
			userSrc.pushPairToDataList("ExchangeMailboxQuota", Long.toString(ExchangeMBQuota));

			String clientType = u.getClientType();
			userSrc.pushPairToDataList("ClientType", clientType);

			boolean isNasClient = moduleSettings.isNasClientEnabled();
			// The "obmJVMRoyalty" field is driven by isNasClientEnabled.
			userSrc.pushPairToDataList("obmJVMRoyalty", isNasClient ? "Y" : "N");

			boolean isMerge = moduleSettings.isDeltaMergeEnabled();
			userSrc.pushPairToDataList("DeltaMerge", isMerge ? "Y" : "N");

			boolean isMsVm = moduleSettings.isMSHyperVBackupEnabled();
			userSrc.pushPairToDataList("MsVm", isMsVm ? "Y" : "N");

			String ms_vm_quota_type = moduleSettings.getMSHyperVVMQuotaType();

			// A "SOCKET" quota type reports 0 here and puts the quota into MsVmSocketQuota
			// instead; any other type does the reverse. With SOCKET and a quota of 4: MsVmQuota
			// "0", MsVmSocketQuota "4".
			if ("SOCKET".equals(ms_vm_quota_type))
			{
				userSrc.pushPairToDataList("MsVmQuota", "0");
			}
			else
			{
				userSrc.pushPairToDataList("MsVmQuota", Long.toString(moduleSettings.getMSHyperVVMQuota()));
			}

			boolean isVMware = moduleSettings.isVMwareBackupEnabled();
			userSrc.pushPairToDataList("VMware", isVMware ? "Y" : "N");

			String vmware_quota_type = moduleSettings.getVMwareVMQuotaType();

			// VMware follows the same split as Hyper-V: only one of VMwareQuota and
			// VMwareSocketQuota carries the quota.
			if ("SOCKET".equals(vmware_quota_type))
			{
				userSrc.pushPairToDataList("VMwareQuota", "0");
			}
			else
				userSrc.pushPairToDataList("VMwareQuota", Long.toString(moduleSettings.getVMwareVMQuota()));

			userSrc.pushPairToDataList("Host", "1");

			boolean isMobile = moduleSettings.isMobileEnabled();
			// A disabled mobile module always reports a quota of "0".
			if (isMobile)
				userSrc.pushPairToDataList("MobileQuota", Long.toString(moduleSettings.getMobileQuota()));
			else
				userSrc.pushPairToDataList("MobileQuota", "0");
			// socket based quota for vmware and ms vm

			userSrc.pushPairToDataList("VMwareSocketQuota", "SOCKET".equals(moduleSettings.getVMwareVMQuotaType()) ? Long.toString(moduleSettings.getVMwareVMQuota()) : "0");
			userSrc.pushPairToDataList("MsVmSocketQuota", "SOCKET".equals(moduleSettings.getMSHyperVVMQuotaType()) ? Long.toString(moduleSettings.getMSHyperVVMQuota()) : "0");
		}
	}

	private static void initUserRecord(User user, String sequence)
	{
		user.pushPairToDataList("name", sequence);
		String s = "";
		try
		{
			// "type" holds the replication host count minus the local host count, e.g. 5 - 2 gives
			// "3"; on any exception it stays empty.
			long total = ServerContext.getReplicationModule().getStatus().getHostCount() - ServerContext.getLicenseModule().getLocalHostCount();
			s = Long.toString(total);
		}
		catch (Exception e)
		{

		}
		user.pushPairToDataList("type", s);

		// The remaining fields are left empty so the marker has the same keys as a user record.
		user.pushPairToDataList("dayUsed", "");
		user.pushPairToDataList("dataSize", "");
		user.pushPairToDataList("retainSize", "");
		user.pushPairToDataList("MSES", "");
		user.pushPairToDataList("SQLS", "");
		user.pushPairToDataList("ODBS", "");
		user.pushPairToDataList("MySQLDBS", "");
		user.pushPairToDataList("LOTUSDOMINO", "");
		user.pushPairToDataList("LOTUSNOTES", "");
		user.pushPairToDataList("DeltaBlock", "");
		user.pushPairToDataList("ShadowCopy", "");
		user.pushPairToDataList("RegistrationDate", "");
		user.pushPairToDataList("ExchangeMailbox", "");
		user.pushPairToDataList("ExchangeMailboxQuota", "");
		user.pushPairToDataList("ClientType", "");
		user.pushPairToDataList("obmJVMRoyalty", "");
		user.pushPairToDataList("DeltaMerge", "");
		user.pushPairToDataList("MsVm", "");
		user.pushPairToDataList("MsVmQuota", "");
		user.pushPairToDataList("VMware", "");
		user.pushPairToDataList("VMwareQuota", "");
		user.pushPairToDataList("Host", "");
		user.pushPairToDataList("MobileQuota", "");
		user.pushPairToDataList("VMwareSocketQuota", "");
		user.pushPairToDataList("MsVmSocketQuota", "");
	}

	public static String getReplicationHostCount()
	{
		BlockDb db = null;
		String rtn = "";
		try
		{
			db = openUserDb();

			User user = (User) db.get(new IBptree$SimpleKey<String>(Base64Codec.encode(ServerContext.SNAPSHOT_MARKER.getBytes())));

			if (user == null)
				return rtn;

			for (DataPair dataPair : (LinkedList<DataPair>) user.getDataList())
			{
				String key = dataPair.getKey();
				// The host count is kept in the marker's "type" field, as written by
				// initUserRecord.
				if ("type".equals(key))
				{
					rtn = dataPair.getValue();
					break;
				}
			}
		}
		finally
		{
			if (db != null)
			{
				db.rollback();
			}
		}

		// Logs the host count read from the marker when debugging is on.
		if (DebugFlags2.monthlyLicenseUsageDebug)
		{
			String msg = "[Debug:MonthlyLicenseUsage] [QuotaUsage.getReplicationHostCountFromBdb] Host count of license usage snapshot in '" + db.getName() + "' is '" + rtn;
			ServerContext.getSystemLog().log(msg, "", "", SystemLog.Type.LicenseInfo);
		}

		return rtn;
	}
}
