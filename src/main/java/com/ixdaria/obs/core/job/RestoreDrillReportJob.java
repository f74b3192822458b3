/*
 * Sends the pending restore drill job reports held in the CBS database on a wall-clock schedule.
 * The scheduler checks isEnabled and isScheduledTime. execute then holds migrationLock and walks
 * the rows from listPendingEmailRestoreDrillJobs. Each row not yet covered goes to sendJobReport
 * together with three key sets. An exception ends the pass, is logged and raises an SNMP error
 * trap.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.core.job.JobManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillRowIterator;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RestoreDrillReportJob extends ObsJob
{

	private boolean enabled;
	private int intervalMinutes;

	public RestoreDrillReportJob()
	{
		// The default interval is read from JobManager.jobIntervalMinutes at construction.
		this(true, JobManager.jobIntervalMinutes);
	}

	public RestoreDrillReportJob(boolean enabled, int interval)
	{
		this.enabled = enabled;
		this.intervalMinutes = interval;
	}
	
	/**
	 * Returns true when the minutes since local midnight are a multiple of intervalMinutes;
	 * seconds are dropped, so a matching minute answers true throughout. With 15 minutes the
	 * interval is 900,000 ms, and 10:30 gives 37,800,000 ms, exactly 42 intervals, so it is true,
	 * while 10:31 is false. Midnight matches any interval, and a zero intervalMinutes makes the
	 * modulo throw ArithmeticException.
	 */
	@Override
	public boolean isScheduledTime()
	{
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minutes = c.get(Calendar.MINUTE);

		long time1 = TimeUnit.MILLISECONDS.convert(hour, TimeUnit.HOURS);
		long time2 = TimeUnit.MILLISECONDS.convert(minutes, TimeUnit.MINUTES);

		long currentTime = time1 + time2; // current time in millis
		long interval =  TimeUnit.MILLISECONDS.convert(intervalMinutes, TimeUnit.MINUTES); // task interval

		if(currentTime % interval == 0) return true;

		return false;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void execute()
	{
		String threadName = Thread.currentThread().getName();

		ServerConfig.getSystemLogger().logMessage(threadName + "Starting restore drill report", "", "", SystemLog.Type.RoutineJobInfo);

		synchronized (migrationLock)
		{
			ServerConfig.getSystemLogger().logMessage(threadName + "Start: Restore drill report", "", "", SystemLog.Type.RoutineJobInfo);

			RestoreDrillManager restoreDrillManager = RestoreDrillManager.hasFreeSlot();
			// Keys are the user ID, user-backup set and user-backup set-destination. Nothing here
			// adds to them; they live for the whole pass and are handed to sendJobReport.
			HashSet<String> userIds = new HashSet<String>();
			HashSet<String> bSetIds = new HashSet<String>();
			HashSet<String> destIds = new HashSet<String>();
			
			try
			{
				RestoreDrillRowIterator iter = CbsConfig.getCbsDb().listPendingEmailRestoreDrillJobs();
				
				while (iter.hasNext())
				{
					RestoreDrillJob$Row row = iter.nextRow();
					String userId = row.getUserID();
					String bSetId = row.getBSetID();
					String destId = row.getDestID();
					
					if(!userIds.contains(userId) && !bSetIds.contains(userId+"-"+bSetId)
							&& !destIds.contains(userId+"-"+bSetId+"-"+destId)) // skip rows whose user, backup set or destination is already in the sets
					{
						restoreDrillManager.sendJobReport(row, userIds, bSetIds, destIds, userId, bSetId, destId, row.getStartTime(), row.getEndStatus());
					} // end if(!userIds.contains(userId) && !bSetIds.contains(userId+"-"+bSetId)
					
				} // end while (iter.hasNext())
			}
			catch (Exception e)
			{
				String errorMsg = threadName + " Unable to list restore drill job pending emails !";
				ServerConfig.getSystemLogger().logException(errorMsg, e, "", "", SystemLog.Type.RoutineJobInfo);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
			}
			finally
			{
				ServerConfig.getSystemLogger().logMessage(threadName + "End: Restore drill report", "", "", SystemLog.Type.RoutineJobInfo);
			} // end try ... finally
			
		} // end synchronized (migrationLock)

	} // end execute()

} // end of RestoreDrillReportJob
