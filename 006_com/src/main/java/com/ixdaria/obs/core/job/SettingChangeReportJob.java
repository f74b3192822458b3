/*
 * Once an hour, at a fixed minute, sends a setting-change report for each pending email entry and
 * removes the entries for which the report was sent. The default minute is 59. A debug value can
 * replace it. Each run holds the inherited jobLock while it works through the entries.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.PendingEmailEntry;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

public class SettingChangeReportJob extends ScheduledJob {
    private boolean enabled;
    private int minute;    

    public SettingChangeReportJob() {
    	this(true, 59);
    }

    public SettingChangeReportJob(boolean enabled, int minute){
    	this.enabled =enabled;
    	this.minute =minute;
    	// When the debug flag is set, its value replaces the constructor argument. A non-numeric
    	// value makes parseInt throw here, and there is no range check. Because MINUTE is always 0
    	// to 59, a value outside that range never matches.
    	if(DebugFlags2.hasSettingChangeMin){
    		this.minute = Integer.parseInt(DebugFlags2.settingChangeMin);
    	}
    }
    
    @Override
    public boolean isScheduledTime() {
        // Hour and day are ignored. With minute 59 this is true during every check made in 10:59,
        // 11:59 and so on.
        return (Calendar.getInstance().get(Calendar.MINUTE) == minute);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
    	this.enabled = enabled;
    }
   
    @Override
    public void execute() {
    	String threadName = Thread.currentThread().getName();
    	ServerContext.getLogger().logUserMessage(threadName + "Starting setting change report", "", "", SystemLog.Type.RoutineJobInfo);
    	// Declared outside the loop so that the outer catch can name the last user ID reached. It
    	// stays empty if the failure happens before the first entry.
    	String userID = ""; 		

    	synchronized(jobLock){ 
    		ServerContext.getLogger().logUserMessage(threadName + "Start: Sending setting change report job", "", "", SystemLog.Type.RoutineJobInfo); 		
    		try {
    			DbsManager dbs = ServerContext.getDbsManager();
       			Collection pendingEmailEntries = dbs.getPendingEmailEntries();  			
    			for(Iterator it = pendingEmailEntries.iterator(); it.hasNext(); ) {
    				PendingEmailEntry entry = (PendingEmailEntry)it.next();
    				userID = entry.getUserId();
    				// An entry without a user ID is skipped and stays pending.
    				if(userID == null) {
    					continue;
    				}

					String dumpLog = entry.getDumpLog();
    				try {
    				
    				boolean successful = ReportLauncher.startSettingChangeReport(userID, dumpLog);    		
                
                    // Only entries whose report was sent are removed, so failed entries are
                    // retried on a later run; an exception for one entry is logged and the
                    // remaining entries are still processed.
                    if(successful == true) {
                    	// Removal is keyed by user ID rather than by the entry object.
                    	dbs.removePendingEmailEntry(userID);
                    }             
    				} catch (Exception e) {
    					String message=threadName + " Unable to send setting change report for user '" + userID + "'!";
    					ServerContext.getLogger().logErrorWithStack(message,e, "", "",SystemLog.Type.RoutineJobError);
    					SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());	//SnmpAgent logging
    				}
                }

            } catch (Exception e) {  
            	String message=threadName + " Unable to send setting change report for user '" + userID + "'!"; 
            	ServerContext.getLogger().logErrorWithStack(message,e, "", "",SystemLog.Type.RoutineJobError);
        		e.printStackTrace();
        		SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());	//SnmpAgent logging
    	    }finally {
                ServerContext.getLogger().logUserMessage(threadName + "End: Sending setting change report job", "", "", SystemLog.Type.RoutineJobInfo);
    	    }
        }
    }    
}
