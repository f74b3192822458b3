package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.bfs.BackupFileTotals;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cop.opn.OpnRetention;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserMapper;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean$Type;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.TimeZone;

/**
 * Scheduled job that walks every user, trims each V6-index backup set's retention area according
 * to its policy, and writes the retention statistics back into the user profile.
 */
public class RetentionPolicyJob extends ScheduledJob {
    /**
     * Read once at class load, so changing the system property later has no effect on this class.
     */
    private static final String runOnceProperty = System.getProperty("com.ixdaria.obs.core.job.RetentionPolicy.RunOnce");
    public static final boolean runOnce = "true".equalsIgnoreCase(runOnceProperty);
    /**
     * Per instance, so each new job object gets its own single immediate run when run-once is on.
     */
    private boolean runOnceFired = false;
    private static final String baseDir = BfsManager.getCurrentJobName();

    private String threadName;
    private ServerLogger log = ServerContext.getLogger();
    private long startTime;  
    private boolean enabled;
    private int hour;
    private int minute;

    /**
     * The per-user and per-backup-set state below is kept in fields rather than locals, so one
     * instance must not run removeJobs on two threads at once; execute holds retentionLock for
     * that.
     */
    private User user;
    private String homeDir;
    private String backupSetId;
    private int retentionPeriod;
    private String retentionUnit;
    private ArrayList retainedFiles;
    
    /**
     * Create a new RetentionPolicyJob instance scheduled at 9:40.
     */
    public RetentionPolicyJob() {
        // Defaults to enabled at 09:40 local time.
        this(true, 9, 40 );
    }

    /**
     * Constructs a RetentionPolicyJob object instance.
     *
     * @param enabled     Whether this job is activated
     * @param hour        Hour of the scheduled time (from 0 to 23)
     * @param minute      Minute of the scheduled time (from 0 to 59)
     */
    public RetentionPolicyJob(boolean enabled, int hour, int minute) {
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Returns whether retention policy job is scheduled to run at this hour and minute.
     * For example, scheduled time set as hour 8 and minute 15 would return true if
     * current hour is 8 and current minute is 15.
     * Day is ignored for this job.
     *
     * @return Whether this is the time the retention policy should be run.
     */
    @Override
    public boolean isScheduledTime() {
        // When run-once is requested, report the scheduled time on the first check only.
        if (runOnce && !runOnceFired) {
            runOnceFired = true;
            return true;
        } else {
            Calendar cal = Calendar.getInstance();

            int h = cal.get(Calendar.HOUR_OF_DAY);
            int m = cal.get(Calendar.MINUTE);

            // True for every check made during the matching minute, so the caller decides how
            // often the job actually fires within that minute.
            return (h == hour) && (m == minute);
        }
    }

    /**
     * Checks whether this scheduled entry is activated.
     *
     * @return Whether this job is activated / enabled
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Can set this job as disabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets the hour and minute of job's scheduled time.
     *
     * @param hour (from 0 to 23).
     * @param minute (from 0 to 59).
     */
    public void setScheduledTime(int hour, int minute){
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Executes the backup retention policy job, removing retained files for each user.
     */
    @Override
    public void execute() {
        threadName = Thread.currentThread().getName();
        ServerContext.getLogger().logUserMessage(threadName + "Starting retention policy", "", "", SystemLog.Type.RoutineJobInfo);
        // Serialises retention runs across instances that share retentionLock, which protects the
        // shared fields used by removeJobs.
        synchronized (retentionLock) {
            log.logUserMessage(threadName + " Start removing retained files according to user preferences.", "", "", SystemLog.Type.RoutineJobInfo);

            try {
                // Any exception is logged and reported through SNMP, and the finished message is
                // logged in every case, so a failure never propagates to the scheduler.
                removeJobs();
            } catch(Exception e) {
                log.logErrorWithStack("" + this.threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
                SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.7", e.getMessage());
            } finally {
                log.logUserMessage(threadName + " Finished removing retained files.", "", "", SystemLog.Type.RoutineJobInfo);
            }
        }
    }
    
    /**
     * Removes the retention files.
     */
    private void removeJobs() {
        startTime = System.currentTimeMillis();
        DbsManager dbsMgr = ServerContext.getDbsManager();

        try {
        	Collection users = dbsMgr.getUserIds(true);
            ArrayList usersList = new ArrayList(users);
            // Users are processed in sorted id order so runs and logs are repeatable; an exception
            // for one user is caught in removeUserRetainedFiles and does not stop the loop.
            Collections.sort(usersList);
            Iterator it = usersList.iterator();
			while (it.hasNext()) {
				String userID = (String) it.next();
				String userName = ServerContext.getUserAccessManager().getUserPart(userID);
				log.logUserMessage(threadName + " Cleaning retention area for '" + userName + "'", userID, "", SystemLog.Type.RoutineJobInfo);	
                if(DebugFlags2.coreLbDebug) ServerContext.getLogger().logUserMessage("[Debug:UserLock] RetentionPolicy. Thread=" + Thread.currentThread().getName(), userID, "", SystemLog.Type.RoutineJobInfo);
                log.logUserMessage(threadName + " Cleaning retention area for '" + userName + "'", userID, "", SystemLog.Type.RoutineJobInfo);	
                removeUserRetainedFiles(userID);
			}

        } 
        catch (Exception e) {
            ServerContext.getLogger().logErrorWithStack("[RetentionPolicy.removeJobs] list user exception", e, "" ,"" , SystemLog.Type.RoutineJobError);	
            SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.7", e.getMessage());
        }
    }

    /**
     * Removes the retained files of an individual user.
     *
     * @param userID    Login name of user whose data needs to be cleaned
     */
    private void removeUserRetainedFiles(String userID) {
        // Accumulates totals across all backup sets of this user; each backup set also gets its
        // own collector below.
        RetentionFileCounter rfCount = new RetentionFileCounter();
        DbsManager dbsMgr = ServerContext.getDbsManager();
        String userName = ServerContext.getUserAccessManager().getUserPart(userID);
        try {
            // The user field is replaced here and may be replaced again after a profile change, so
            // the lock release and the final write use whichever User object is current.
            user = dbsMgr.getUser(userID, true, "");
            homeDir = user.getHomeDir();
            BfsManager bfsMgr = ServerContext.getBfsManager();
            Collection jobsList = bfsMgr.listJobsForUser(homeDir);

            for (Iterator it = jobsList.iterator(); it.hasNext();) {
                backupSetId = (String) it.next();
                BackupSet backupSet = user.getBackupSet(backupSetId);
				
				// Job folders with no matching backup set in the profile, or sets without a V6
				// index, are skipped without taking a lock.
				if(backupSet == null){
					continue;
				}

				if (!Util.isV6Index(backupSet)) {
					continue;
				}

				log.logUserMessage(threadName + " Cleaning retention area for '" + userName + "'" +
						" BackupSet='" + backupSet.getName() + "(" + backupSet.getID() + ")", 
						userID, "", SystemLog.Type.RoutineJobInfo);
				try {
                    // The release in the finally below also runs on the continue for a negative
                    // period, so every lock taken here is released.
                    ServerContext.getOperationLockManager().acquireLock(user.getLongLoginName(), backupSetId, OpnRetention.class.getName(), "Retention Policy Operation");
                    BackupFileCollector rfCollector = new RetentionFileCounter();
					RetentionPolicySettings retenPolicySetting = backupSet.getRetentionPolicySettings();
					retentionPeriod = retenPolicySetting.getPeriod();
					retentionUnit = retenPolicySetting.getUnit();
					//no retention period means no retention area
					if (retentionPeriod < 0) {
						continue;
					}
					TimeZone tmzone = null;
					String type = retenPolicySetting.getType();
					// DAYS keeps a span of days measured in the user's time zone; JOBS keeps a
					// count of backup jobs; unit is checked before type, so ADVANCED applies only
					// when the unit is neither.
					if("DAYS".equals(retentionUnit)) {
                	    tmzone = DateUtil.getTimeZone(user.getTimezone());
            	        bfsMgr.setBackupTimeZoneIndex(homeDir, backupSetId, tmzone, retentionPeriod, rfCollector);
					} else if ("JOBS".equals(retentionUnit)) {
            	        bfsMgr.setBackupIndex(homeDir, backupSetId, (int) retentionPeriod, rfCollector);
					} else if ("ADVANCED".equals(type)) {
						retainedFiles =UserMapper.toRetentionPolicy(retenPolicySetting).getRetainedFiles(ServerContext.getBfsManager().getOldestJobDate(homeDir, backupSetId));
						// An empty retained list skips the trim call, but the collector's
						// statistics are still read and written back below.
						if (retainedFiles.size() > 0) {
							// The list is sorted with RepBSetList.COMPARATOR before it is passed
							// to setBackupTimeZoneFiles.
							Collections.sort(retainedFiles, RepBSetList.COMPARATOR);
							tmzone = DateUtil.getTimeZone(user.getTimezone());
							bfsMgr.setBackupTimeZoneFiles(homeDir, backupSetId, tmzone, retainedFiles, ServerContext.retentionOption, rfCollector);
						}
					}
					
					//Calculate statistic information.
					BackupFileTotals statsInfo = rfCollector.getStatistics();
						
					//need to refresh user object if it was modified by the retention calls above
					if(user.profileModified()) {
						try {
							user = ServerContext.getDbsManager().getUser(user.getName(), true, user.getOwner());				
							// After the reload the backup set can be null, which skips the
							// statistics update below.
							backupSet = user.getBackupSet(backupSetId);
						} catch(Exception e) {
							e.printStackTrace();
							ServerContext.getLogger().logErrorWithStack("[login]", e, userID,"", SystemLog.Type.RoutineJobError);
						}
					}
					
					//Update statistics information to user profile
					if(backupSet != null){
						Statistics stats = new Statistics();
						String obsDestID = backupSet.getDestinationSettings().getObsDestinationID();
						// An empty destination id keeps a fresh Statistics object. The
						// setStatistics call below then still looks up the destination with the
						// empty id.
						if (!"".equals(obsDestID)){
							stats = backupSet.getDestinationSettings().getDestination(obsDestID).getStatistics();
						}
	             	 	//update statistics information.
						stats.updateStatistics(StatisticsBean$Type.RETENTION_AREA, statsInfo.retentionFileCount, statsInfo.retentionCompressedSize, statsInfo.retentionSize);
	            		backupSet.getDestinationSettings().getDestination(obsDestID).setStatistics(stats);
					}

                    // Totals from the counter and from the collector's additional statistics are
                    // both summed into the per-user total.
                    rfCount.addStatistics(statsInfo);
                    rfCount.addStatistics(rfCollector.getAdditionalStatistics());
                } finally {
                    ServerContext.getOperationLockManager().releaseLock(user.getLongLoginName(), backupSetId, "Retention Policy Operation");
                }
            }

            BackupFileTotals tStats = rfCount.getStatistics();
            long totalNumOfRetainedFiles = tStats.retentionFileCount;
            long totalRetainedSizeCompressed = tStats.retentionCompressedSize;
            long totalRetainedSizeUncompressed = tStats.retentionSize;
            
            //Print out debug message
            if(DebugFlags2.retentionPolicyDebug) {
            	String logMsg = "[Debug:RetentionPolicy] Login Name = ''" + userName +
            	                "'', Removed file = ''" + Long.toString(totalNumOfRetainedFiles) +
            	                "'', Removed size = ''" + Long.toString(totalRetainedSizeCompressed) +
            	                "'', Removed uncompressed size = ''" + Long.toString(totalRetainedSizeUncompressed) +
            	                "''";
            	ServerContext.getLogger().logUserMessage(logMsg, userID, "", SystemLog.Type.RoutineJobInfo);
            }

            //save any user profile modification
            user.write();
        } 
        catch (Exception e) {
            log.logErrorWithStack("" + this.threadName + "[removeJobs] User='" + userName + "' ", e, userID, "", SystemLog.Type.RoutineJobError);
            SnmpAgent.logError(userID, "1.3.6.1.4.1.45927.1.1.5.7", e.getMessage());
        }
    }
}
