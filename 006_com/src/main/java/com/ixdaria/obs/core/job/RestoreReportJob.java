/*
 * Every intervalMinutes, sends the pending restore job report emails and clears them from the
 * pending store. Each pending entry is passed to ReportLauncher by user id and restore job name. A
 * launch that reports failure marks the entry failed, and a success removes it. The work runs
 * under lockT, and an exception while listing or handling entries stops the rest of that run and
 * is logged and reported.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.dbs.admin.PendingSmsEntry;
import com.ixdaria.obs.core.dbs.admin.PendingSmsStore;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;

import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class RestoreReportJob extends ScheduledJob
{
	private boolean enabled;
	private int intervalMinutes;					// interval in minute, between emails

	public RestoreReportJob()
	{
		// Default: enabled, due every 15 minutes.
		this(true, 15);
	}

	public RestoreReportJob(boolean enabled, int intervalMinutes)
	{
		this.enabled = enabled;
		this.intervalMinutes = intervalMinutes;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// Converts the time of day to milliseconds since midnight and checks that it is a whole
		// multiple of the interval. With 15 minutes, 09:30 gives 570 minutes and 570 mod 15 is 0,
		// so the job is due; 09:31 is not. intervalMinutes must be positive, because zero makes
		// the long modulo divide by zero.
		return ((TimeUnit.MILLISECONDS.convert(hour,TimeUnit.HOURS)+TimeUnit.MILLISECONDS.convert(minute,TimeUnit.MINUTES)) % TimeUnit.MILLISECONDS.convert(intervalMinutes, TimeUnit.MINUTES) == 0);
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	@Override
	public void execute()
	{
		String threadName = Thread.currentThread().getName();
		ServerContext.getServerLogger().logUserMessage(threadName + "Starting restore report", "", "", SystemLog.Type.RoutineJobInfo);
		synchronized (lockT)
		{
			try
			{
				ServerContext.getServerLogger().logUserMessage(threadName + "Start: Restore report", "", "", SystemLog.Type.RoutineJobInfo);

				try
				{
					Collection pendingRecords = ServerContext.getDbsManager().listPendingRestoreEmails();

					for (Iterator r = pendingRecords.iterator(); r.hasNext();)
					{
						PendingSmsEntry pendingSmsEntry = (PendingSmsEntry)r.next();
						// Null entries in the list are skipped instead of failing the run.
						if (pendingSmsEntry == null) continue;

						String userId = pendingSmsEntry.getUserId();
						String restoreJobName = pendingSmsEntry.getJobName();
						String loginName = ServerContext.getUserRegistry().getUserDisplayName(userId);

						// Debug lines are written only when DebugFlags2.restoreJobReportDebug is
						// set; the display name above is looked up either way.
						if (DebugFlags2.restoreJobReportDebug)
						{
							String log = "[Debug:RestoreJobReport]  Sending restore report to user = ''" + loginName + "'', Restore Job Name = ''" + restoreJobName + "''";
			            	ServerContext.getServerLogger().logUserMessage(log, userId, "", SystemLog.Type.RoutineJobInfo);
						}

						if (!ReportLauncher.startRestoreJobReport(userId, restoreJobName))
						{
							PendingSmsStore.markFailed(pendingSmsEntry);
						}
						else
						{
							PendingSmsStore.remove(pendingSmsEntry);

							if (DebugFlags2.restoreJobReportDebug)
							{
								String log = "[Debug:RestoreJobReport]  Sent restore report to user = ''" + loginName + "'', Restore Job Name = ''" + restoreJobName + "''";
								ServerContext.getServerLogger().logUserMessage(log, userId, "", SystemLog.Type.RoutineJobInfo);
							}
						}
					}
				}
				catch (Exception e)
				{
					String log = threadName + " Unable to list restore job pending emails !";
					ServerContext.getServerLogger().logErrorWithStack(log, e, "", "", SystemLog.Type.RoutineJobInfo);
					SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
				}
				finally
				{
					ServerContext.getServerLogger().logUserMessage(threadName + "End: Restore report", "", "",  SystemLog.Type.RoutineJobInfo);
				}
			}
			finally
			{
			}
		}
	}
}
