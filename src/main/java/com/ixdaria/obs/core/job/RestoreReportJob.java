/*
 * Emails restore job reports for the rows queued in the CBS database's restore job table on a
 * wall-clock schedule. While holding cleanupLock, execute walks listRestoreJobs, loads each row's
 * User and calls EmailReportScheduler.sendRestoreJobReport. A sent report removes its row, and a
 * failed one is passed to addPendingRestoreJob. Rows whose user cannot be loaded stay in the table
 * for a later pass.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJob$Row;
import com.ixdaria.obs.core.dbs.admin.cbsdb.RestoreJobIterator;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class RestoreReportJob extends ObsJob
{

	private boolean enabled;
	private int intervalMinutes;

	public RestoreReportJob()
	{
		this(true, 15);
	}

	public RestoreReportJob(boolean enabled, int interval)
	{
		this.enabled = enabled;
		this.intervalMinutes = interval;
	}
	
	/**
	 * Uses the same minute-of-day test. With the default 15 minutes, 09:45 is 35,100,000 ms,
	 * exactly 39 intervals, so the result is true. An interval that does not divide the day, such
	 * as 25 minutes, jumps from 23:20 to midnight, and a zero interval makes the modulo throw.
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

	/**
	 * This only changes what isEnabled reports; execute never reads the flag, so a running pass
	 * carries on.
	 */
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public void execute()
	{
		String threadName = Thread.currentThread().getName();

		ServerConfig.getSystemLogger().logMessage(threadName + "Starting restore report", "", "", SystemLog.Type.RoutineJobInfo);

		// Hold the cleanup lock while sending the restore reports
		synchronized (cleanupLock)
		{
			ServerConfig.getSystemLogger().logMessage(threadName + "Start: Restore report", "", "", SystemLog.Type.RoutineJobInfo);

			try
			{
				RestoreJobIterator iter = CbsConfig.getCbsDb().listRestoreJobs();
				while (iter.hasNext())
				{
					RestoreJob$Row row = iter.nextRow();
					if (row == null)
					{
						continue;
					} // end if (row == null) 

					String loginName = row.getLoginName();
					String jobId = row.getJobID();
					String bSetId = row.getBackupSetID();
					// The resolved name feeds only the debug messages; the user lookup below uses
					// the raw login name.
					String userName = ServerConfig.loadUsersXml().resolveLoginName(loginName);

					if (DebugFlags.restoreJobReportDebug)
					{
						String infoMsg = "[Debug:RestoreJobReport]  Sending restore report to user = ''" + userName + "'', Restore Job Name = ''" + jobId + "''";
						ServerConfig.getSystemLogger().logMessage(infoMsg, loginName, "", SystemLog.Type.RoutineJobInfo);
					}

					User user = null;
					// A failed lookup skips the row without removing or re-queuing it.
					try
					{
						// Retrieve user information
						user = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName);
					}
					catch (Exception e)
					{
						// Skip the row if its user cannot be loaded
						continue;
					}
					// The row is removed only after a true result, so an unsent report is not
					// dropped.
					if (com.ixdaria.obs.core.emailreport.EmailReportScheduler.sendRestoreJobReport(user, jobId, bSetId))
					{
						// remove the row as a successful report was sent for the restore job
						CbsConfig.getCbsDb().removeRestoreRecords(row);

						if (DebugFlags.restoreJobReportDebug)
						{
							String infoMsg = "[Debug:RestoreJobReport]  Sent restore report to user = ''" + userName + "'', Restore Job Name = ''" + jobId + "''";
							ServerConfig.getSystemLogger().logMessage(infoMsg, loginName, "", SystemLog.Type.RoutineJobInfo);
						} // end if (DebugFlags.restoreJobReportDebug)
					}
					else
					{
						// On failure update the pending row
						CbsConfig.getCbsDb().addPendingRestoreJob(row.getLoginName(), row.getBackupSetID(), row.getJobID());
					}
				}
			}
			catch (Exception e)
			{
				// An exception from the iterator or a DB call abandons the remaining rows of this
				// pass. It is logged under RoutineJobInfo and sent as an SNMP error trap carrying
				// the exception message.
				String errorMsg = threadName + " Unable to list restore job pending emails !";
				ServerConfig.getSystemLogger().logException(errorMsg, e, "", "", SystemLog.Type.RoutineJobInfo);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
			}
			finally
			{
				ServerConfig.getSystemLogger().logMessage(threadName + "End: Restore report", "", "", SystemLog.Type.RoutineJobInfo);
			}
		} // end synchronized (cleanupLock)

	} // end execute()

	
}
