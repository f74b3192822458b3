/*
 * Runs the daily retention cleanup: at the scheduled hour and minute (09:40 by default), or once
 * immediately when the RunOnce system property is "true", it walks every user in name order and
 * each backup set found both on disk and in the user's profile, and removes retained files by
 * days, by job count or by an advanced policy. A set with an operation still running is skipped
 * and recorded as "login|setId", and each recorded set is retried once after all users are done.
 * The fields currentUser, homeDir, backupSetId, period, unit and retainedItems are overwritten by
 * each call, so one instance handles one pass at a time.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.bfs.BackupStats;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.OperationManager;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cop.opn.OpnRetention;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserConverter2;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public class RetentionPolicyJob extends ObsJob
{
	/**
	 * Read once at class load, so changing the property later has no effect until the class is
	 * reloaded.
	 */
	private static final String runOnceProperty = System.getProperty("com.ixdaria.obs.core.job.RetentionPolicy.RunOnce");
	
	/**
	 * Any letter case of "true" enables the immediate run; a missing property gives false.
	 */
	public static final boolean runOnce = "true".equalsIgnoreCase(runOnceProperty);

	/**
	 * Per instance, so only the first isScheduledTime call after construction fires early.
	 */
	private boolean ranOnce = false;
	
	private static final String bfsHome = BackupFileManager.getCurrentJob();

	/**
	 * Captured at the start of execute and prefixed to the log messages.
	 */
	private String threadName;
	
	/** System event logger. */
	private ServerLogger systemLog = ServerConfig.getSystemLogger();

	/** Job start time. */
	private long startTime;

	/** Flag to determine whether this job should run or not. */
	private boolean enabled;

	/** Scheduled hour of day. */
	private int scheduledHour;
	
	/** Scheduled minute of the hour. */
	private int scheduledMinute;
	
	/** User data. */
	private User currentUser;
	
	/** Home directory for the user. */
	private String homeDir;
	
	/** Backup Set ID */
	private String backupSetId;
	
	/** Retention period */
	private int period;
	
	/** Retention unit */
	private String unit;
	
	/** List of retained items to be excluded from deletion */
	private List<String> retainedItems;
	
	/** List of skipped jobs */
	private ArrayList<String> skippedJobs;
	
	/**
	 * Constructor for RetentionPolicyJob.
	 */
	public RetentionPolicyJob()
	{
		// Enabled, scheduled for 09:40 server time.
		this(true, 9, 40);
	}

	/**
	 * Constructor for RetentionPolicyJob with parameter.
	 * 
	 * @param enabled
	 * @param scheduledHour
	 * @param scheduledMinute
	 */
	public RetentionPolicyJob(boolean enabled, int scheduledHour, int scheduledMinute)
	{
		this.enabled = enabled;
		this.scheduledHour = scheduledHour;
		this.scheduledMinute = scheduledMinute;
	}

	/**
	 * Checks whether the server time is the scheduled time to run this job.
	 * 
	 * @return true if the hour matches and minute matches.
	 */
	@Override
	public boolean isScheduledTime()
	{
		// The early run happens once; after that the clock check below still applies, so a
		// run-once job also runs at its normal daily time.
		if (runOnce && ranOnce == false)
		{
			ranOnce = true;
			
			return true;
		}
		else
		{
			// Uses the JVM default time zone; HOUR_OF_DAY is 0 to 23 and MINUTE is 0 to 59, so a
			// schedule outside those ranges never matches.
			Calendar curTime = Calendar.getInstance();
			int hour = curTime.get(Calendar.HOUR_OF_DAY);
			int minute = curTime.get(Calendar.MINUTE);
			
			return (hour == scheduledHour) && (minute == scheduledMinute);
		}
	}
	
	/**
	 * Checks whether this job is enabled or not.
	 * 
	 * @return true if this job is enabled otherwise false
	 */
	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}

	/**
	 * Sets whether this job should be enabled/disabled.
	 * 
	 * @param enable
	 *            True enables the job. False disables the job.
	 */
	public void setEnabled(boolean enable)
	{
		this.enabled = enable;
	}

	/**
	 * Sets the scheduled time to run this job.
	 * 
	 * @param hour
	 * @param minute
	 */
	public void setScheduledTime(int hour, int minute)
	{
		this.scheduledHour = hour;
		this.scheduledMinute = minute;
	}

	/** The scheduled time, the name JobScheduler applies the job settings form by (as setScheduledTime). */
	public void setSchedule(int hour, int minute)
	{
		setScheduledTime(hour, minute);
	}

	// ## EXECUTE JOB
	@Override
	public void execute()
	{
		this.threadName = Thread.currentThread().getName();
		
		// A fresh list each run, so sets skipped in an earlier run are not retried now; entries
		// are added only by cleanBackupSet when it is called from cleanUser.
		skippedJobs = new ArrayList<String>();

		// Logs that the system is executing the retention policy.
		ServerConfig.getSystemLogger().logEvent(
				threadName + "Starting retention policy", "", "",
				SystemLog.Type.RoutineJobInfo);

		systemLog.logEvent(
				threadName + " Start removing retained files according to user preferences.",
				"", "", SystemLog.Type.RoutineJobInfo);

		// The retry pass must follow the full sweep, because the sweep is what fills skippedJobs;
		// the finally block logs completion even after an error.
		try
		{
			cleanAllUsers();
			
			retrySkippedJobs();
		}
		catch (Exception e)
		{
			systemLog.logException(threadName + " Unknown Error", e, "", "",
					SystemLog.Type.RoutineJobError);

			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.7", e.getMessage());
		}
		finally
		{
			systemLog.logEvent(threadName + " Finished removing retained files.", "", "",
					SystemLog.Type.RoutineJobInfo);
		}
	}

	/** Iterates through every user to cleanup retained files. */
	private void cleanAllUsers()
	{
		startTime = System.currentTimeMillis();

		DbsManager dbsmanager = ServerConfig.getDbsManager();

		try
		{
			// Copied into a list and sorted so users are processed in alphabetical order.
			HashSet<String> userNameSet = dbsmanager.getUserNames(true);
			ArrayList<String> l = new ArrayList<String>(userNameSet);
			Collections.sort(l);
			String longLoginName;
			String displayName;

			for (Iterator<String> iterl = l.iterator(); iterl
					.hasNext();)
			{
				longLoginName = iterl.next();

				displayName = ServerConfig.getUserNameResolver().getDisplayName(longLoginName);
				
				systemLog.logEvent(
						threadName + " Cleaning retention area for '"
								+ displayName + "'", longLoginName, "",
						SystemLog.Type.RoutineJobInfo);
				
				if(DebugFlags.lbDebug == true)
				{
					ServerConfig.getSystemLogger().logEvent("[Debug:UserLock] RetentionPolicy. Thread=" + Thread.currentThread().getName(), longLoginName, "", SystemLog.Type.RoutineJobInfo);					
				}
				// Errors inside cleanUser are caught there and do not stop this loop; an exception
				// from the name lookup or the logging above reaches the catch below and ends the
				// pass for the remaining users.
				cleanUser(longLoginName);
			}

		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException(
					"[RetentionPolicy.removeJobs] list user exception", e, "",
					"", SystemLog.Type.RoutineJobError);

			// Send SNMP error trap.
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.7", e
					.getMessage());
		}
	}
	
	/** Iterates through each skipped backup set to cleanup retained files. */
	private void retrySkippedJobs()
	{
		if(skippedJobs.isEmpty() || skippedJobs == null)
			return;
		
		for(Iterator<String> iter = skippedJobs.iterator(); iter.hasNext();)
		{
			String tempBackupSetId = iter.next();
			String tempUsrId = "";
			
			// Entries are built in cleanBackupSet as login + "|" + set ID; "alice|17" splits into
			// user "alice" and set "17".
			int i = tempBackupSetId.indexOf("|");
			
			tempUsrId = tempBackupSetId.substring(0, i).trim();
			tempBackupSetId = tempBackupSetId.substring(i + 1).trim();
			
			DbsManager dbsmanager = ServerConfig.getDbsManager();
			
			try
			{
				currentUser = dbsmanager.getUser(tempUsrId, true, "");
				
				systemLog.logEvent(threadName + " Retry cleaning retention area for '" + tempUsrId + "' BackupSet='" + currentUser.getBackupSet(tempBackupSetId).getName() + "(" + tempBackupSetId + ")", tempUsrId, "", SystemLog.Type.RoutineJobInfo);
				
				// Passing false keeps a set that is still busy from being added again, so each
				// skipped set gets exactly one retry.
				this.cleanBackupSet(tempUsrId, tempBackupSetId, false);
			}
			catch (Exception e)
			{
				systemLog.logException(this.threadName + "[handleSkippedJobs] User='" + tempUsrId + "' ",
						e, tempUsrId, "", SystemLog.Type.RoutineJobError);
			}
			finally	
			{
				// Removes the entry whether or not the retry succeeded, leaving the list empty
				// after the loop.
				iter.remove();
			}
		}
	}
	
	/**
	 * Cleanup retained file for the Backup Set.
	 * 
	 * @param longLoginName
	 */
	private void cleanBackupSet(String longLoginName, String backupSetID, boolean bRecordSkipped)
	{
		// Collects the totals that are reported by the debug log below.
		RetentionTally removalTally = new RetentionTally();
		
		DbsManager dbsmanager = ServerConfig.getDbsManager();
		
		BackupSet backupSet = null;
		
		String displayName = ServerConfig.getUserNameResolver().getDisplayName(longLoginName);
		
		try
		{
			// The profile is loaded again for every set, replacing whatever cleanUser loaded into
			// the shared fields.
			currentUser = dbsmanager.getUser(longLoginName, true, "");
			
			homeDir = currentUser.getHomeDir();
			
			BackupFileManager bfs = ServerConfig.getBfsManager();

			backupSet = currentUser.getBackupSet(backupSetID);
			
			// The set no longer exists in the profile: nothing is removed and the profile is not
			// written.
			if (backupSet == null)
			{
				return;
			}
			
			// This check runs before the operation is registered, so a set that can be migrated is
			// left untouched.
			if(MigrationUtil.canBeMigrated(currentUser,backupSet))
			{
				ServerConfig.getSystemLogger().logEvent(this.threadName + " User = ''" + currentUser.getName() + "'', Backup Set ID = ''" + backupSetID + "'', skipped running during data migration.", longLoginName, "", SystemLog.Type.RoutineJobInfo);
				return;
			}
			
			try
			{
				OperationManager opxm = ServerConfig.getOperationTxnManager();
				
				// Treats the set as busy when the user has any running operation and the first
				// running display name reports an operation for this set.
				if(opxm.getRunningDisplayNames(currentUser.getLongLoginName()).isEmpty() == false && opxm.isOperationRunning(longLoginName, backupSet.getID(), opxm.getRunningDisplayNames(currentUser.getLongLoginName()).get(0)) == true)
				{
					String usrBksetId = longLoginName + "|" + backupSet.getID();
					
					// Only the first pass records the set, and only once.
					if(bRecordSkipped == true && skippedJobs.contains(usrBksetId) == false)
					{
						skippedJobs.add(usrBksetId);
					}
					
					systemLog.logEvent(threadName + " Skipped cleaning retention area for '" + displayName + "', backup job is still running for BackupSet='" + backupSet.getName() + "(" + backupSet.getID() + ").", longLoginName, "", SystemLog.Type.RoutineJobInfo);
					
					return;
				}
				
				// Registers the retention operation for this set; the finally block cancels it on
				// every exit from this try, including the skip return above, where this job
				// started no operation.
				ServerConfig.getOperationTxnManager().startOperation(currentUser.getLongLoginName(), backupSetID, OpnRetention.class.getName(), "Retention Policy Operation");
				
				// Passed to each removal call to collect its records; its totals are merged into
				// removalTally after the removal.
				RetentionTally bfst = new RetentionTally();
				
				RetentionPolicySettings rtp = backupSet.getRetentionPolicySettings();
				
				period = rtp.getPeriod();
		
				unit = rtp.getUnit();
				
				// A negative period removes nothing and skips the profile write, but the operation
				// is still cancelled.
				if (period < 0)
				{
					return;
				}
				else
				{
					String type = rtp.getType();
		
					// The unit is tested before the type, so "ADVANCED" applies only when the unit
					// is neither "DAYS" nor "JOBS"; any other combination removes nothing, but
					// statistics are still computed and pushed.
					if ("DAYS".equals(unit))
					{
						// The user's own time zone is passed so that days are counted in the
						// user's calendar.
						TimeZone userTZ = DateUtil.getTimeZone(currentUser.getTimezone());
						
						bfs.removeRetainedFilesByDays(homeDir, backupSetID, userTZ, period, bfst);
					}
					else if ("JOBS".equals(unit))
					{
						bfs.removeRetainedFilesByJobs(homeDir, backupSetID, period, bfst);
					}
					else if ("ADVANCED".equals(type))
					{							
						// Retrieve the names of the Backup Jobs that contain the files to be retained.
						retainedItems = UserConverter2.convertRetentionPolicy(rtp).getRetainedJobs(ServerConfig.getBfsManager().getBackupJobs(homeDir, backupSetID));		
						
						// An empty list of retained jobs skips removal entirely.
						if (retainedItems.size() > 0)
						{
							// Sort array.
							Collections.sort(retainedItems, EntryList.COMPARATOR);
							
							TimeZone userTZ = DateUtil.getTimeZone(currentUser.getTimezone());
		
							bfs.removeRetainedFilesByPolicy(homeDir, backupSetID, userTZ, retainedItems, ServerConfig.tempDir2, bfst);
						}
					}
					
					// Retrieve BackupStats for Other Old files.					
					BackupStats bs = bfst.computeStats();
					
					if (backupSet != null)
					{
						// Only the other-job counters reach the destination's retention-area
						// statistics; a null destination skips the update.
						AbstractDestination obd = DestinationUtil.getDestination(backupSet.getDestinationSettings());
						
						if(obd != null)
						{
							obd.getStatistics().updateStatistics(StatisticsBean.Type.RETENTION_AREA, bs.otherFileCount, bs.otherFileSize, bs.otherOriginalFileSize);
						}
					}	
					
					// Adds these counts to the per-set totals and carries over any exceptions the
					// removal recorded.
					removalTally.mergeTally(bs);
					removalTally.addExceptions(bfst.getExceptions());				
				}
			}
			finally
			{
				ServerConfig.getOperationTxnManager().cancelOperation(currentUser.getLongLoginName(), backupSetID, "Retention Policy Operation");
			}
			
			// These values reflect only the other-job counters, the same ones pushed to the
			// destination.
			BackupStats backupSummary = removalTally.computeStats();
			long removedFileCount = backupSummary.otherFileCount;
			long removedFileSize = backupSummary.otherFileSize;
			long removedOriginalFileSize = backupSummary.otherOriginalFileSize;
			
			if (DebugFlags.retentionPolicyDebug)
			{
				String msg = "[Debug:RetentionPolicy] Login Name = ''" + displayName + "'', Removed file = ''" + Long.toString(removedFileCount) + "'', Removed size = ''" + Long.toString(removedFileSize) + "'', Removed uncompressed size = ''" + Long.toString(removedOriginalFileSize) + "''";
				ServerConfig.getSystemLogger().logEvent(msg, longLoginName, "", SystemLog.Type.RoutineJobInfo);
			}
			
			// Saves the profile after each set that reaches this point.
			currentUser.write();
		}
		catch (Exception e)
		{
			// A failure is confined to this set; the caller moves on to the next one.
			systemLog.logException(this.threadName + "[removeJobs] User='" + displayName + "' ",e, longLoginName, "", SystemLog.Type.RoutineJobError);
		
			// Send SNMP error trap.
			SnmpAgent.sendErrorTrap(longLoginName, "1.3.6.1.4.1.45927.1.1.5.7", e.getMessage());
		}
	}

	/**
	 * Cleanup retained files for every Backup Set of the user.
	 * 
	 * @param longLoginName
	 */
	private void cleanUser(String longLoginName)
	{
		// Tally will keep track of the remove/untouched files.
		RetentionTally removalTally = new RetentionTally();
		
		DbsManager dbsmanager = ServerConfig.getDbsManager();
		
		String displayName = ServerConfig.getUserNameResolver().getDisplayName(longLoginName);

		try
		{
			currentUser = dbsmanager.getUser(longLoginName, true, "");			
			homeDir = currentUser.getHomeDir();

			BackupFileManager bfs = ServerConfig.getBfsManager();

			Iterator<String> bsIdIter;

			// Driven by the backup set folders found in the home directory, not by the profile's
			// list of sets.
			for (bsIdIter = bfs.listBackupSets(homeDir).iterator(); bsIdIter.hasNext();)
			{
				// Retrieve the Backup Set ID.
				backupSetId = (bsIdIter.next());

				// Skip backup sets not found in the user profile.
				if (currentUser.getBackupSet(backupSetId) == null)
				{
					continue;
				}

				systemLog.logEvent(threadName + " Cleaning retention area for '" + longLoginName + "' BackupSet='" + currentUser.getBackupSet(backupSetId).getName() + "(" + backupSetId + ")", longLoginName, "", SystemLog.Type.RoutineJobInfo);
				
				// Passing true lets busy sets be recorded for the retry pass.
				cleanBackupSet(longLoginName, backupSetId, true);
			}
			
			BackupStats backupSummary = removalTally.computeStats();
			long removedFileCount = backupSummary.otherFileCount;
			long removedFileSize = backupSummary.otherFileSize;
			long removedOriginalFileSize = backupSummary.otherOriginalFileSize;
			
			if (DebugFlags.retentionPolicyDebug)
			{
				String msg = "[Debug:RetentionPolicy] Login Name = ''" + displayName + "'', Removed file = ''" + Long.toString(removedFileCount) + "'', Removed size = ''" + Long.toString(removedFileSize) + "'', Removed uncompressed size = ''" + Long.toString(removedOriginalFileSize) + "''";
				ServerConfig.getSystemLogger().logEvent(msg, longLoginName, "", SystemLog.Type.RoutineJobInfo);
			}

			// currentUser is a shared field, so after the loop it holds the profile most recently
			// loaded by cleanBackupSet, if any set was processed.
			currentUser.write();
		}
		catch (Exception e)
		{
			systemLog.logException(this.threadName + "[removeJobs] User='" + displayName + "' ",e, longLoginName, "", SystemLog.Type.RoutineJobError);
		
			// Send SNMP error trap.
			SnmpAgent.sendErrorTrap(longLoginName, "1.3.6.1.4.1.45927.1.1.5.7", e.getMessage());
		}
	}
}
