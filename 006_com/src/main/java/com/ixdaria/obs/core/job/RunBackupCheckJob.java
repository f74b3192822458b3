/*
 * A periodic check that, on each minute divisible by the configured interval, walks every user and
 * resets the run-backup setting of cluster backup sets whose latest "R" job record has not been
 * updated for 15 minutes. The execute method loads each user and hands it to checkUserRunBackup,
 * which changes the in-memory backup sets and writes the profile once at the end. The threadName
 * field is set at the start of execute and read by checkUserRunBackup for its log prefix, so the
 * check only has a thread name after execute has begun.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.BackupJobRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

public class RunBackupCheckJob extends ScheduledJob {
	private String threadName;
        
    private boolean enabled;
    // check interval in minutes, 15 by default
    private int intervalMinutes;

    /**
     * Create a new RunBackupCheckJob.
     */
    public RunBackupCheckJob() {
        // The default job is enabled and runs every 15 minutes.
        this(true, 15);
    }

    /**
     * Constructs a RunBackupCheckJob object instance. 
     */
    public RunBackupCheckJob(boolean enabled, int intervalMinutes) {
        this.enabled = enabled;
        // Intervals outside 1 to 60 fall back to 15.
        if(intervalMinutes > 0 && intervalMinutes <= 60){
        	this.intervalMinutes = intervalMinutes;
        }else{
        	this.intervalMinutes = 15;
        }
        // A numeric debug value in the range 1 to 60 overrides the constructor argument; a value
        // that does not parse is ignored.
        String min = DebugFlags2.runBackupCheckStartPeriod;
        // An empty or null debug value leaves the interval from the lines above unchanged.
        if(min != null && !"".equals(min)){
            try{
                int debugIntervalMinutes = Integer.parseInt(min);
                if(debugIntervalMinutes <= 60 && debugIntervalMinutes > 0){
                    this.intervalMinutes  = debugIntervalMinutes;
               }   
            }catch(Exception e){
                // ignore ;    
            }           
        }            
    }

    /**
     * Returns whether run backup check job is scheduled to run
     *
     * @return Whether this is the time to run the check.
     */
    @Override
    public boolean isScheduledTime() {
        Calendar cal = Calendar.getInstance();
        int m = cal.get(Calendar.MINUTE);
        // The interval is always between 1 and 60 after construction, so the modulo cannot divide
        // by zero. With 15 this fires at minutes 0, 15, 30 and 45. With 7 it fires at 0, 7, …, 56
        // and then at 0 again, so the gap across the hour is only 4 minutes. With 60 it fires only
        // at minute 0.
        int iTime = m % intervalMinutes;
    	if(iTime == 0){
    		return true;
    	}
    	return false; 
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
     * Set if this job is activated / enabled
     */
    public void setEnabled2(boolean enabled){
    	// This only switches the job on or off. The interval can be set only through the
    	// constructor or the debug value.
    	this.enabled = enabled;
    }
	/**
     * Executes the Check Job
     * Users are collected using DbsManager.
     */
    @Override
    public void execute() {
    	threadName = Thread.currentThread().getName();
	    ServerContext.getLogger().logUserMessage(threadName + " Checking run backup.", "", "", SystemLog.Type.RoutineJobInfo);
        // Runs hold the inherited jobLock, so a run cannot overlap with other code that
        // synchronizes on the same lock.
        synchronized (jobLock) {
        	try {
                DbsManager dbsManager = ServerContext.getDbsManager();

                Collection userNames = dbsManager.getUserIds(true);
                for(Iterator it = userNames.iterator(); it.hasNext(); ) {
                    String userID = (String)it.next();
                    User user;
                    try{
                         // A user who cannot be loaded is skipped. The failure is logged only when
                         // runBackupCheckDebug is set, so it is otherwise silent.
                         user  = ServerContext.getDbsManager().loadUser(userID, "");
                    }catch(Exception e){
    	                if(DebugFlags2.runBackupCheckDebug) {
    	            		String sLogMsg = " Failed to login user '" + userID + "'.";
    		                ServerContext.getLogger().logUserMessage(threadName + sLogMsg, userID, "", SystemLog.Type.RoutineJobInfo);		
    	                }
                        continue;
                    }
                	// This combined name is the log and trap key for the user, both here and
                	// inside checkUserRunBackup.
                	String fullUserName = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
                	try{
                    	if(DebugFlags2.runBackupCheckDebug) {
                    		String sLogMsg = " Starting to check run backup for user '" + user.getName() + "'.";
                    		ServerContext.getLogger().logUserMessage(threadName + sLogMsg, fullUserName, "", SystemLog.Type.RoutineJobInfo);
        	            }
                		checkUserRunBackup(user);
                    	if(DebugFlags2.runBackupCheckDebug) {
                    		String sLogMsg = " Finished to check run backup for user '" + user.getName() + "'.";
        	                ServerContext.getLogger().logUserMessage(threadName + sLogMsg, fullUserName, "", SystemLog.Type.RoutineJobInfo);
    		            }
                	}catch(Exception e){
                		// An exception while checking one user is logged and sent as a trap, and
                		// the loop goes on to the next user.
                		ServerContext.getLogger().logErrorWithStack(threadName + " " + e.getMessage(),null, fullUserName,"",SystemLog.Type.RoutineJobError);
                		SnmpAgent.sendErrorTrap(fullUserName, "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());		//SnmpAgent logging
                	}
                }        	    
            } 
            catch (Exception e) {
                // Only a failure outside the per-user handling, such as listing the user IDs, ends
                // the run early. The finally block still logs the end of the check.
                ServerContext.getLogger().logErrorWithStack(e.getMessage(),null, "", "",SystemLog.Type.RoutineJobError);
            }finally{
            	ServerContext.getLogger().logUserMessage(threadName + " Finished checking run backup.", "", "", SystemLog.Type.RoutineJobInfo);
            }
        }
    }

    /**
     * Checks the user run backup settings.
     *
     * @param user    The user to check.
     */
    private void checkUserRunBackup(User user) {
    	String fullUserName = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
    	// Tracks whether any backup set was changed, so the profile is written at most once per
    	// user and only if something was reset.
    	boolean isModified = false;
    	BackupJobRecord jobRecord;
    	String timeOutTime;
    	Collection bsList = user.getBackupSetList();
    	for(Iterator it = bsList.iterator(); it.hasNext();){
    		BackupSet bs = (BackupSet)it.next();
    		// Ignore run backup setting for non-cluster backup set.
    		if(!bs.isCluster()){
    	        if(DebugFlags2.runBackupCheckDebug) {
                    String message=" Skip non-cluster backup set '" + bs.getName() + "' for user '" + user.getName() + "'.";
	                ServerContext.getLogger().logUserMessage(threadName + message, fullUserName, "", SystemLog.Type.RoutineJobInfo);
                }
    			continue;
    		}
    		// query get the last job record
    		try{
       		    // A failure to read the record skips only this backup set.
       		    jobRecord = ServerContext.getDbsManager().getLatestBackupJobRecord(user, bs.getID(), "R");					
    		}catch(Exception e){
   		        if(DebugFlags2.runBackupCheckDebug) {
                    String message=" Fail to get latest server initiated backup summary log of backup set '" + bs.getName() + "' for user '" + user.getName() + "'.";
	                ServerContext.getLogger().logUserMessage(threadName + message, fullUserName, "", SystemLog.Type.RoutineJobInfo);
                }
    			continue;
    		}

    		// Nothing to reset when there is no such record or run-backup is already disabled for
    		// the set.
    		if(jobRecord == null || !bs.getRunBackupSettings().isEnabled()){
   		        if(DebugFlags2.runBackupCheckDebug) {
                    String message=" No server initiated backup of backup set '" + bs.getName() + "' for user '" + user.getName() + "'.";
	                ServerContext.getLogger().logUserMessage(threadName + message, fullUserName, "", SystemLog.Type.RoutineJobInfo);
                }
    			continue;
    		}
    			
    		// a running server initiated backup times out after 15 minutes
    		timeOutTime = DateUtil.formatDate(System.currentTimeMillis() - 900000L, DateUtil.getTimeZone(user.getTimezone()));
    		// Example: at 10:30 the cutoff is 10:15. A record last updated at 10:10 compares lower
    		// and is reset, while one updated at 10:20 is kept.
    		if(jobRecord.getLastUpdateTime().compareTo(timeOutTime) < 0){
    			// This changes only the in-memory backup set. It is persisted by the single write
    			// after the loop.
    			bs.getRunBackupSettings().setEnabled(false);
                String message=" The running server initiated backup is timeout and reset run backup of backup set '" + bs.getName() + "' for user '" + user.getName() + "'.";
	            ServerContext.getLogger().logUserMessage(threadName + message, fullUserName, "", SystemLog.Type.RoutineJobInfo);
    			isModified = true;
    		}else{
   		        if(DebugFlags2.runBackupCheckDebug) {
                    String message=" The running server initiated backup of backup set '" + bs.getName() + "' for user '" + user.getName() + "' is not yet timeout.";
	                ServerContext.getLogger().logUserMessage(threadName + message, fullUserName, "", SystemLog.Type.RoutineJobInfo);
                }
    		}
    	}  
    	if(isModified){
    		user.write();
   		    if(DebugFlags2.runBackupCheckDebug) {
                String message=" Saved profile for user '" + user.getName() + "'.";
                ServerContext.getLogger().logUserMessage(threadName + message, fullUserName, "", SystemLog.Type.RoutineJobInfo);
            }
    	}  
    }
}
