/*
 * Runs once a day when the clock reaches the configured hour and minute, optionally emails a usage
 * report for the past 24 hours, then records storage statistics. execute clears the running
 * totals, then logUsage walks each user name returned by the DbsManager. For each user it writes a
 * user row and one row per backup set, and adds the user's figures to the instance totals.
 * logStorageUsage then writes one server storage row per configured user home, carrying those sums
 * plus that home's free and total space. The totals are shared instance state, so they must be
 * reset before the user loop and read only after it.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.DebugConfig;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SystemLogger;
import com.ixdaria.cbs.SnmpTrapSender;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.TotalStatistics;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.reports.EmailReportManager;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obs.www.system.config.EditServerConfigForm$HomeBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IDestination;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

class UsageReportJob extends ScheduledJob
{
	private SystemLogger systemLog = ServerContext.getSystemLogger();
	private DbsManager dbsManager = ServerContext.getDbsManager();

	/**
	 * Controls only whether the email report is sent; the storage statistics are logged on every
	 * run either way.
	 */
	private boolean generateReport;

	/**
	 * Compared against Calendar.HOUR_OF_DAY (0 to 23) and Calendar.MINUTE with no range check, so
	 * an out-of-range value never matches and the job never runs.
	 */
	private int hour;
	private int minute;

	// Total Data Size currently on the storage.
	private long dataFileCount;
	/**
	 * Each of these sums is accumulated across all users by logUserUsage during one run and read
	 * by logStorageUsage afterwards.
	 */
	private long dataSize;
	private long retainFileCount;
	private long retainSize;

	/**
	 * Sums of each user's last-backup statistic, which logUserUsage reads before the per-set
	 * figures are zeroed.
	 */
	private long lastUploadedFileCount;
	private long lastUploadedSize;

	private long dataUncompressed;
	private long retainUncompressed;

	public UsageReportJob()
	{
		// By default the report is generated and the schedule is 09:55.
		this(true, 9, 55);
	}

	public UsageReportJob(boolean generateReport, int hour, int minute)
	{
		this.generateReport = generateReport;
		this.hour = hour;
		this.minute = minute;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		// Uses the JVM default time zone, and is true for the whole minute, from 09:55:00 to
		// 09:55:59 with the defaults.
		return (cal.get(Calendar.HOUR_OF_DAY) == hour && cal.get(Calendar.MINUTE) == minute);
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}

	public void setGenerateReport(boolean generateReport)
	{
		this.generateReport = generateReport;
	}

	public void setSchedule(int hour, int minute)
	{
		this.hour = hour;
		this.minute = minute;
	}

	@Override
	public void execute()
	{
		// The thread name is prefixed directly to each log message, with no separator.
		String prefix = Thread.currentThread().getName();

		ServerContext.getSystemLogger().logInfo(prefix + "Starting usage report", "", "", SystemLog.Type.RoutineJobInfo);

		try
		{
			systemLog.logInfo(prefix + "Start: Generating Usage Report", "", "", SystemLog.Type.RoutineJobInfo);
			// The report window is the 24 hours ending now; for example, endTime 100,000,000 gives
			// startTime 13,600,000.
			long endTime = System.currentTimeMillis();
			// one day in milliseconds
			long startTime = endTime - 86400000L;
			if (generateReport)
				EmailReportManager.sendUsageReport(new Date(startTime), new Date(endTime));
			systemLog.logInfo(prefix + "End: Generating Usage Report", "", "", SystemLog.Type.RoutineJobInfo);

			// The fields still hold the previous run's sums, so they must be cleared here before
			// logUsage adds to them.
			resetTotals();

			systemLog.logInfo(prefix + "[LogUserStorage]Start: Logging storage usage statistics", "", "", SystemLog.Type.RoutineJobInfo);
			logUsage();
			systemLog.logInfo(prefix + "[LogUserStorage]End: Logging storage usage statistics", "", "", SystemLog.Type.RoutineJobInfo);
		}
		finally
		{}
	}

	/**
	 * Reset totals for another run
	 */
	private void resetTotals()
	{
		dataFileCount = 0;
		dataSize = 0;
		retainFileCount = 0;
		retainSize = 0;
		lastUploadedFileCount = 0;
		lastUploadedSize = 0;
		dataUncompressed = 0;
		retainUncompressed = 0;
	}

	private void logUsage()
	{
		DbsManager dbs = ServerContext.getDbsManager();

		// loop through all users
		Collection userList;
		try
		{
			// Each element is cast to String below, so the collection is expected to hold user
			// names.
			userList = dbs.listUsers(true);
			if (DebugConfig.userLockDebug)
			{
				ServerContext.getSystemLogger().logInfo("[Debug:UserLock] Number of users returned = " + userList.size(), "", "", SystemLog.Type.RoutineJobInfo);
			}
			Iterator it = userList.iterator();
			while (it.hasNext())
			{
				String name = (String) it.next();
				// A failure for one user is logged and reported in an SNMP trap carrying the user
				// name and message, and the loop then moves on to the next user.
				try
				{
					logUserUsage(name);
				}
				catch (Exception e)
				{
					ServerContext.getSystemLogger().logError("[UsageReport] Exception in logging usage. ", e, name, "", SystemLog.Type.RoutineJobError);
					SnmpTrapSender.sendTrap(name, "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
				}
			}

			// Runs only after every user has been added to the totals; if listing users throws,
			// this step is skipped and no server row is written.
			logStorageUsage();
		}
		catch (Exception e1)
		{
			ServerContext.getSystemLogger().logException("[UsageReport.logUsage] list user exception", e1, "", "", SystemLog.Type.RoutineJobError);
		}

	}

	private void logUserUsage(String name)
	{

		// Read user from cxp!
		DbsManager dbs = ServerContext.getDbsManager();

		try
		{
			if (DebugConfig.userLockDebug)
			{
				ServerContext.getSystemLogger().logInfo("[Debug:UserLock] UsageReport. Thread=" + Thread.currentThread().getName(), name, "", SystemLog.Type.RoutineJobInfo);
			}

			User user = dbs.getUser(name, true, "");
			TotalStatistics ts = user.getTotalStatistics();
			StatisticsBean lastBackup = user.getLastBackupStatistic();
			long lastUploadSize = lastBackup.getCompressedSize();
			long lastfileCount = lastBackup.getFileCount();

			logUserReport(user);

			dataSize += ts.dataSize;
			dataFileCount += ts.dataFileCount;
			retainSize += ts.retainSize;
			retainFileCount += ts.retainFileCount;
			lastUploadedSize += lastUploadSize;
			lastUploadedFileCount += lastfileCount;
			dataUncompressed += ts.dataUncompressedSize;
			retainUncompressed += ts.retainUncompressedSize;

			// Passes null in the backup-set slot for the user-wide row, whereas the loop below
			// passes each set's ID.
			dbs.logUserStorage(user, null, new Date(), ts.dataSize, ts.dataFileCount, ts.retainSize, ts.retainFileCount, lastUploadSize, lastfileCount, ts.dataUncompressedSize, ts.retainUncompressedSize);

			// Log statistic for each backup set
			List bList = user.getBackupSetList();
			for (Iterator it = bList.iterator(); it.hasNext(); )
			{
				BackupSet bs = (BackupSet) it.next();
				AbstractDestination cloud = null;
				// Null entries and sets without an OBS destination are skipped without logging.
				if (bs != null)
					cloud = bs.getDestinationSettings().getObsDestination();
				if (cloud != null)
				{
					Statistics s = cloud.getStatistics();
					dbs.logUserStorage(user, bs.getID(), new Date(), s.getDataArea().getCompressedSize(), s.getDataArea().getFileCount(), s.getRetentionArea().getCompressedSize(), s.getRetentionArea().getFileCount(), s.getLastBackup().getCompressedSize(), s.getLastBackup().getFileCount(), s.getDataArea().getUncompressedSize(), s.getRetentionArea().getUncompressedSize());
					// Zeroes the last-backup figures once they are logged and sets them back on
					// the destination, so they are cleared before user.write() below.
					s.updateStatistics(StatisticsBean.Type.LAST_BACKUP, 0L, 0L, 0L);
					cloud.setStatistics(s);
				}
			}

			user.write();
		}
		catch (BackupSetException e)
		{
			String threadName = Thread.currentThread().getName();
			systemLog.logError(threadName + " [DbsException]", e, name, "", SystemLog.Type.RoutineJobError);
		}
		catch (Exception e1)
		{
			String threadName = Thread.currentThread().getName();
			systemLog.logError(threadName + " [Exception]", e1, name, "", SystemLog.Type.RoutineJobError);
			SnmpTrapSender.sendTrap(name, "1.3.6.1.4.1.45927.1.1.5.12", e1.getMessage());
		}
	}

	private void logStorageUsage()
	{
		String cid = "";
		String destName = "";
		String destId = "";
		// Retrieve cloud name and ID
		Object obj[] = CbsContext.getDestinationConfig().getDestinations();
		for (int i = 0, l = obj.length; i < l; i++)
		{
			EditDestinationBean destBean = (EditDestinationBean) obj[i];
			// Only OBS-type destinations are used; if several match, the last one's name, ID and
			// key win. cid stays empty when the destination is null or not an IDestination.
			if (IConstant$Cloud.OBS.name().equals(destBean.getDestination()))
			{
				destName = destBean.getName();
				destId = destBean.getDestId();
				AbstractDestination cloud = EditUser.getDestination(destBean, false, "", false, false);
				if (cloud != null && cloud instanceof IDestination)
					cid = ((IDestination) cloud).getDestinationKey();
			}
		}

		String homeName;
		long freeSpace, totalSpace;

		List list = ServerContext.getServerConfig().getUserHomes();
		Iterator iterator = list.iterator();
		while (iterator.hasNext())
		{
			// Reset for each home, so a failed size lookup is logged as 0 rather than repeating
			// the previous home's figures.
			freeSpace = 0;
			totalSpace = 0;
			EditServerConfigForm$HomeBean home = (EditServerConfigForm$HomeBean) iterator.next();
			homeName = home.getPath();
			try
			{
				FileSystemStat fss = FileSystemStat.getInstance();
				freeSpace = fss.getFreeSpace(homeName);
				totalSpace = fss.getTotalSpace(homeName);
			}
			catch (Exception e)
			{
				ServerContext.getSystemLogger().logError("[StorageLogging]", e, "", "", SystemLog.Type.RoutineJobError);
			}
			// Every home row carries the same server-wide totals; only the path, free space and
			// total space differ between rows.
			dbsManager.logServerStorage(new Date(), dataSize, dataFileCount, retainSize, retainFileCount, lastUploadedSize, lastUploadedFileCount, dataUncompressed, retainUncompressed, cid, destName, destId, home.getPath(), freeSpace, totalSpace);
		}
	}

	private void logUserReport(User user)
	{
		// Does nothing unless usage-report debugging is on.
		if (!DebugConfig.usageReportDebug)
			return;
		String result = null;
		TotalStatistics ts = user.getTotalStatistics();
		StatisticsBean lastBackup = user.getLastBackupStatistic();

		// Each value is wrapped in doubled single quotes, for example User = ''name'', Data Size =
		// ''1024'', and so on.
		result = "[Debug:UsageReport]  " + "User = '" + "'" + user.getName() + "'', " + "Data Size = '" + "'" + Long.toString(ts.dataSize) + "'', " + //total data compressed size
			"Data File = '" + "'" + Long.toString(ts.dataFileCount) + "'', " + //total data file count
			"Retain Size = '" + "'" + Long.toString(ts.retainSize) + "'', " + //total retained compressed size
			"Retain File = '" + "'" + Long.toString(ts.retainFileCount) + "'', " + //total retained file
			"Last Uploaded Size = '" + "'" + Long.toString(lastBackup.getCompressedSize()) + "'', " + //last uploaded compressed size
			"Last Uploaded File = '" + "'" + Long.toString(lastBackup.getFileCount()) + "'', " + // last total file count
			"Data Uncompressed = '" + "'" + Long.toString(ts.dataUncompressedSize) + "'', " + //total data uncompressed size
			"Retain Uncompressed = '" + "'" + Long.toString(ts.retainUncompressedSize) + "''"; //total retain uncompressed size

		ServerContext.getSystemLogger().logInfo(result, user.getName(), "", SystemLog.Type.RoutineJobInfo);
	}
}
