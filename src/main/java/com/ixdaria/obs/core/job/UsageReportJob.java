/*
 * Daily job that may email a usage report for the last 24 hours and then records storage usage in
 * the database. execute sends the email only when the report flag is set, resets ten running
 * totals, and calls logAllUsers. For each user, logUsage adds the user's totals to those fields
 * and writes one storage row for the user plus one for each backup set that has a destination.
 * logStorageUsage then writes one destination row per user home, carrying the accumulated totals
 * and that home's usable and total disk space. The totals live in instance fields, so
 * resetCounters must run before logAllUsers in each call.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.ani.fsutil.FileSystemStat;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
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
import java.util.Set;

class UsageReportJob extends ObsJob {
	/**
	 * Both are fetched once, when the job is constructed.
	 */
	private ServerLogger log = ServerConfig.getSystemLogger();

	private DbsManager dbsManager = ServerConfig.getDbsManager();

	private boolean reportEnabled;

	private int scheduledHour;

	private int scheduledMinute;

	/**
	 * Running totals across all users for one run. They are zeroed by resetCounters, summed by
	 * logUsage and read by logStorageUsage.
	 */
	private long dataFileCount;

	private long dataSize;

	private long retainFileCount;

	private long retainSize;

	private long lastBackupFileCount;

	private long lastBackupSize;

	private long dataUncompressedSize;

	private long retainUncompressedSize;

	private long recycleBinSize;

	private long recycleBinFileCount;

	public UsageReportJob() {
		// Defaults to a schedule of 09:55 with the email enabled.
		this(true, 9, 55);
	}

	public UsageReportJob(boolean reportEnabled, int scheduledHour, int scheduledMinute) {
		this.reportEnabled = reportEnabled;
		this.scheduledHour = scheduledHour;
		this.scheduledMinute = scheduledMinute;
	}

	@Override
	public boolean isScheduledTime() {
		boolean rtn = false;
		
		Calendar currentTime = Calendar.getInstance();
		int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);
        
        rtn = (this.scheduledHour == hour && this.scheduledMinute == minute);
        
        return rtn;
	}
	
	@Override
	public boolean isEnabled() {
		// Always true; reportEnabled gates only the email, so storage logging runs on every
		// scheduled execution.
		return true;
	}
	
	public void setReportEnabled(boolean isEmailEnabled) {
		this.reportEnabled = isEmailEnabled;

	}

	/**
	 * The job settings form's enable flag (JobScheduler.applySettingChangeReportJob): it switches the
	 * usage report email, as setReportEnabled; the storage logging runs either way.
	 */
	public void setEnabled(boolean enabled) {
		setReportEnabled(enabled);
	}

	/**
	 * Set scheduled time for run the job.
	 * @param hour int
	 * @param minute int
	 */
	public void setSchedule(int hour, int minute) {
		// No range check: an hour outside 0-23 or a minute outside 0-59 never matches, and the job
		// never fires.
		this.scheduledHour = hour;
		this.scheduledMinute = minute;
	}

	@Override
	public void execute() {
		String prefix = Thread.currentThread().getName();
		ServerConfig.getSystemLogger().logEvent(
				prefix + "Starting usage report",
				"",
				"",
				Type.RoutineJobInfo);
		log.logEvent(prefix + "Start: Generating Usage Report", "", "", Type.RoutineJobInfo);
		// The report window is 86,400,000 ms ending now, for example from 09:55 yesterday to 09:55
		// today when run on the default schedule.
		final long MILISEC_IN_DAY = 24L * 60L * 60L * 1000L;
		long endTime = System.currentTimeMillis();
		long startTime = endTime - MILISEC_IN_DAY; 
		if(reportEnabled) {
			EmailReportScheduler.sendUsageReport(new Date(startTime), new Date(endTime));
		}
		log.logEvent(prefix + "End: Generating Usage Report", "", "", Type.RoutineJobInfo);

		// Without this reset, totals from the previous run would be added into today's destination
		// rows.
		resetCounters();
		log.logEvent(prefix + "[LogUserStorage]Start: Logging storage usage statistics", "", "", Type.RoutineJobInfo);
		logAllUsers();
		log.logEvent(prefix + "[LogUserStorage]End: Logging storage usage statistics", "", "", Type.RoutineJobInfo);
	}

	private void resetCounters() {
		dataFileCount = dataSize = retainFileCount = retainSize = lastBackupFileCount = lastBackupSize = 0L;
		dataUncompressedSize = retainUncompressedSize = recycleBinSize = recycleBinFileCount = 0L;
	}

	private void logAllUsers()
	{
		DbsManager dbsManager = ServerConfig.getDbsManager();
		Collection users = null;

		try {
			// If listing users fails, one error is logged and no user rows or destination rows are
			// written for this run.
			users = dbsManager.listUsers(true);
			
			if (DebugFlags.lbDebug) {
				ServerConfig.getSystemLogger().logEvent("[Debug:UserLock] Number of users returned = " + users.size(), "", "", Type.RoutineJobInfo);
			}

			for (Iterator i = users.iterator(); i.hasNext(); ) {
				String name = (String) i.next();
				try {
					// One user's failure is logged and trapped, and the loop moves on to the next
					// user.
					logUsage(name);
				} catch (Exception e) {
					ServerConfig.getSystemLogger().logException("[UsageReport] Exception in logging usage. ", e, name, "", Type.RoutineJobError);
					SnmpAgent.sendErrorTrap(name, "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
				}
			}

			// Runs after every user has been summed, so the destination rows carry complete
			// totals.
			logStorageUsage();

		} catch (Exception e) {
			ServerConfig.getSystemLogger().logError("[UsageReport.logUsage] list user exception", e, "", "", Type.RoutineJobError);
		}
	}

	private void logUsage(String name)
	{
		DbsManager dbsManager = ServerConfig.getDbsManager();

		try {
			if (DebugFlags.lbDebug) {
				ServerConfig.getSystemLogger().logEvent("[Debug:UserLock] UsageReport. Thread=" + Thread.currentThread().getName(), name, "", Type.RoutineJobInfo);
			}

			// Get the user and its usage statistics
			User user = dbsManager.getUser(name, true, "");
			TotalStatisticsBean total = user.getTotalStatistics();
			StatisticsBean recycleBinStats = user.getRecycleBinStatistic();
			logDebugStatistics(user);
			
			// The totals are added before the insert, so a user whose database write later fails
			// is still counted in the destination rows.
			dataSize += total.dataAreaCompressedSize;
			dataFileCount += total.dataAreaFileCount;
			retainSize += total.retentionAreaCompressedSize;
			retainFileCount += total.retentionAreaFileCount;
			lastBackupSize += total.lastBackupCompressedSize;
			lastBackupFileCount += total.lastBackupFileCount;

			dataUncompressedSize += total.dataAreaUncompressedSize;
			retainUncompressedSize += total.retentionAreaUncompressedSize;
			recycleBinSize += total.getTotalRecycleBinCompressedSize();
			recycleBinFileCount += total.getTotalRecycleBinFileCount();
		
			// Save to database
			dbsManager.insertUserStorageLog(
				user, 
				null,
				new Date(), 
				total.dataAreaCompressedSize, 
				total.dataAreaFileCount, 
				total.retentionAreaCompressedSize, 
				total.retentionAreaFileCount, 
				total.lastBackupCompressedSize, 
				total.lastBackupFileCount,
				total.totalBackupCompressedSize,
				total.totalBackupFileCount,  
				total.totalRestoreCompressedSize,
				total.totalRestoreFileCount, 
				total.dataAreaUncompressedSize, 
				total.retentionAreaUncompressedSize,
				total.lastBackupUncompressedSize,
				total.getTotalRecycleBinCompressedSize(),
				total.getTotalRecycleBinFileCount());
			
			// For each backup set
			for (BackupSet backupSet : user.getBackupSetList()) {
				// A null backup set, or settings that resolve to no destination, gets no per-set
				// row. The user-wide row above uses a null set ID to tell it apart from these
				// rows.
				AbstractDestination dest = backupSet != null ? DestinationUtil.getDestination(backupSet.getDestinationSettings()) : null;
				if(dest != null) {
					// Get the destination's statistics
					Statistics dbsStatistics = dest.getStatistics();					
					// Any missing statistic is written as 0. The recycle bin figures are
					// user-wide, so every set row of a user repeats the same recycle bin values.
					// After each row is written, the set's last-backup statistic is zeroed before
					// user.write() saves the user.
					StatisticsBean dataAreaStat = dbsStatistics.getDataArea();
					StatisticsBean retentionAreaStat = dbsStatistics.getRetentionArea();
					StatisticsBean lastBackupStat = dbsStatistics.getLastBackup();
					StatisticsBean totalBackupStat = dbsStatistics.getTotalBackup();
					StatisticsBean totalRestoreStat = dbsStatistics.getTotalRestore();					

					// Save to database
					dbsManager.insertUserStorageLog(
						user, 
						backupSet.getID(), 
						new Date(), 
						dataAreaStat != null ? dataAreaStat.getCompressedSize() : 0, 
						dataAreaStat != null ? dataAreaStat.getFileCount() : 0,	
						retentionAreaStat != null ? retentionAreaStat.getCompressedSize() : 0, 
						retentionAreaStat != null ? retentionAreaStat.getFileCount() : 0, 
						lastBackupStat != null ? lastBackupStat.getCompressedSize() : 0,
						lastBackupStat != null ? lastBackupStat.getFileCount() : 0,
						totalBackupStat != null ? totalBackupStat.getCompressedSize() : 0, 
						totalBackupStat != null ? totalBackupStat.getFileCount() : 0,
						totalRestoreStat != null ? totalRestoreStat.getCompressedSize() : 0,
						totalRestoreStat != null ? totalRestoreStat.getFileCount() : 0,
						dataAreaStat != null ? dataAreaStat.getUncompressedSize() : 0,
						retentionAreaStat != null ? retentionAreaStat.getUncompressedSize() : 0,
						lastBackupStat != null ? lastBackupStat.getUncompressedSize() : 0,
						recycleBinStats != null ? recycleBinStats.getCompressedSize() : 0,
						recycleBinStats != null ? recycleBinStats.getFileCount() : 0);
					
					// Reset the last backup statistic.
					dbsStatistics.updateStatistics(StatisticsBean.Type.LAST_BACKUP, 0L, 0L, 0L);
				}
			}
			
			// Write user
			user.write();
		} catch (DbsException e) {
			// A DbsException is only logged, while any other exception is also reported through an
			// SNMP error trap.
			String preFix = Thread.currentThread().getName();
			log.logException(preFix + " [DbsException]", e, name, "", Type.RoutineJobError);
		}

		catch (Exception e) {
			String preFix = Thread.currentThread().getName();
			log.logException(preFix + " [Exception]", e, name, "", Type.RoutineJobError);
			SnmpAgent.sendErrorTrap(name, "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
		}
	}

	/**
     * Log the OBS Storage usage
     */
    private void logStorageUsage()
    {
        // These stay empty when no OBS destination is configured. When several are configured, the
        // last one in the list supplies the name, ID and key.
        String obsKey = "";
        List<EditDestinationBean> destinationBeans = null;

        String destinationName = "";
        String descID = "";
        
        destinationBeans = CbsConfig.getInstance().getDestinationsCol();
		for (EditDestinationBean cfg : destinationBeans) {
			if (IConstant$Cloud.OBS.name().equals(cfg.getDestination())) {
				destinationName = cfg.getName();
				descID = cfg.getID();
				AbstractDestination dest = EditUser.getDestination(cfg, false, "", false, false);
				// The key is set only for destinations implementing IDestination; other OBS
				// destinations leave it empty.
				if(dest != null && dest instanceof IDestination) {
					obsKey = ((IDestination) dest).getDestinationKey();
				}
			}
		}
        
        // Each configured home gets its own row, and all of them carry the same user totals; only
        // the path and disk figures differ.
        List<EditServerConfigForm$HomeBean> set = ServerConfig.getServerSettings().getUserHomes();
        //get the disk space
        for(EditServerConfigForm$HomeBean h: set)
		{
			long ds = 0;
			long ts = 0;

			// If the space lookup fails, the error is logged and the row is still written, with 0
			// usable and 0 total space.
			try {
				FileSystemStat fs = FileSystemStat.getInstance();
				ds = fs.getUsableSpace(h.getPath());
				ts = fs.getTotalSpace(h.getPath());
			} catch(Exception e) {
				ServerConfig.getSystemLogger().logException("[StorageLogging]", e, "", "", Type.RoutineJobError);
			}
			
			dbsManager.insertDestinationStorageLog(new Date(), dataSize, dataFileCount, retainSize, retainFileCount,
			      lastBackupSize, lastBackupFileCount, dataUncompressedSize,
                  retainUncompressedSize, obsKey, destinationName, descID, h.getPath(), ds, ts);
		}
    }
	
	private void logDebugStatistics(User user)
	{
	    // Returns before reading any statistics unless usage report debugging is on.
	    if (!DebugFlags.usageReportDebug) {
	    	return;
	    }
	    
	    TotalStatisticsBean total = user.getTotalStatistics();
	    // The last-backup figures shown here come from the user-level statistic, not from the
	    // per-set statistics that logUsage zeroes.
	    StatisticsBean last = user.getLastBackupStatistic();
	    
		String logString = "[Debug:UsageReport] " +
		                   " User = ''" + user.getName() + "'', " +
						   "Data Size = ''" + Long.toString(total.dataAreaCompressedSize) + "'', " +
						   "Data File = ''" + Long.toString(total.dataAreaFileCount) + "'', " +
						   "Retain Size = ''" + Long.toString(total.retentionAreaCompressedSize) + "'', " +
						   "Retain File = ''" + Long.toString(total.retentionAreaFileCount) + "'', " +
						   "Last Uploaded Size = ''" + Long.toString(last.getCompressedSize()) + "'', " +
						   "Last Uploaded File = ''" + Long.toString(last.getFileCount()) + "'', " +
						   "Data Uncompressed = ''" + Long.toString(total.dataAreaUncompressedSize) + "'', " +
						   "Retain Uncompressed = ''" + Long.toString(total.retentionAreaUncompressedSize) + "''";

		ServerConfig.getSystemLogger().logEvent(logString, user.getName(), "", Type.RoutineJobInfo);
	}
}
