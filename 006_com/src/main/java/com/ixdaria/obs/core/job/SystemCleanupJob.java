/*
 * When the current minute matches an offset modulo 15, removes obsolete pending backup job reports
 * from the database on a separate worker thread, then requests garbage collection and
 * finalization. execute holds lockU while it waits for the worker, for at most three minutes, and
 * logs and reports through SnmpAgent any failure raised while starting or waiting for it.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.util.Calendar;

public class SystemCleanupJob extends ScheduledJob {
    private boolean enabled;
    private int offsetMinute;
    
    public SystemCleanupJob() {
        this(true, 36);
    }
    
    public SystemCleanupJob(boolean enabled, int offsetMinute) {
        this.enabled = enabled;
        this.offsetMinute = offsetMinute;
    }

    /**
     * Compares minutes modulo 15, so the default offset 36 gives 36 % 15 = 6 and matches at
     * minutes 6, 21, 36 and 51 of each hour.
     */
    @Override
    public boolean isScheduledTime() {
        Calendar cal = Calendar.getInstance();
        int minute = cal.get(Calendar.MINUTE);
        
		return minute % 15 == offsetMinute % 15;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
    
    @Override
    public void execute() {
        String threadName = Thread.currentThread().getName();
        
        ServerContext.getLogger().logUserMessage(threadName + "Starting system cleanup", "", "", SystemLog.Type.RoutineJobInfo);
 
        synchronized (lockU) {
        	ServerContext.getLogger().logUserMessage(threadName + "Start: System Cleanup", "", "", SystemLog.Type.RoutineJobInfo);
        	try {
                cleanPendingEmailCache();
			} catch (Throwable e) {
				String message = threadName + " Unable to perform system clenaup";
	        	ServerContext.getLogger().logErrorWithStack(message, e, "", "", SystemLog.Type.RoutineJobError);
				SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
			} finally {
	        	ServerContext.getLogger().logUserMessage(threadName + "End: System Cleanup", "", "", SystemLog.Type.RoutineJobInfo);        		
        	}
        }
        
        // reclaim the memory
        System.gc();        
        System.gc();
        System.runFinalization();
    }
    
    /**
     * The worker logs its own failures as info messages and returns, so they never reach execute.
     * join waits at most 180,000 ms; if removal takes longer, this method returns and the worker
     * keeps running after lockU is released. An InterruptedException from join reaches the
     * Throwable handler in execute.
     */
    private void cleanPendingEmailCache() throws InterruptedException {
        String name = Thread.currentThread().getName() + "[PendingEmailCacheCleaning]";
        
        Thread t = new Thread(name) {

			@Override
			public void run() {
				String name = Thread.currentThread().getName();
	        	ServerContext.getLogger().logUserMessage(name + "Start: System Cleanup: Removing obsolete pending backup job report", "", "", SystemLog.Type.RoutineJobInfo);
            	
            	try {
            		ServerContext.getDbsManager().removeObsoletePendingReports();
            	} catch (Throwable e) {
            		String message = name + "[Error]=" + e.getMessage();
                	ServerContext.getLogger().logUserMessage(message, "", "", SystemLog.Type.RoutineJobInfo);
            		return;
            	} finally {
                	ServerContext.getLogger().logUserMessage(name + "End: System Cleanup: Removing obsolete pending backup job report", "", "", SystemLog.Type.RoutineJobInfo);
            	}
			}
        }; t.start();

        t.join(1000L * 60L * 3L); // 3 minutes
    }
}
