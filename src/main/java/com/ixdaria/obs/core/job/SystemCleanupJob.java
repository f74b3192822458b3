/*
 * Runs server cleanup every 15 minutes while holding the inherited statisticsLock. It prunes
 * obsolete pending backup job reports on a helper thread, stops restore sessions whose job entry
 * is found, and closes timed-out open files, then requests garbage collection. A failure in any
 * step skips the later steps and is logged and sent as an SNMP trap.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.DestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc7.FileService;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class SystemCleanupJob extends ObsJob
{
	public SystemCleanupJob()
	{
		// Default minute 36 makes the job due at minutes 6, 21, 36 and 51 of each hour.
		this(true, 36);
	}

	public SystemCleanupJob(boolean enabled, int scheduleMinute)
	{
		this.enabled = enabled;

		this.scheduleMinute = scheduleMinute;
	}

	/**
	 * Set once at class load: 3 hours (10800000 ms) by default, or
	 * DebugFlags.systemCleanUpInterval read as minutes, so "90" gives 5400000; a non-numeric value
	 * keeps the default.
	 */
	private static final long timeoutMillis;

	static
	{
		long defaultTimeout = 3 * 3600000;
		if (DebugFlags.systemCleanUpInterval != null)
		{
			try
			{
				defaultTimeout = Long.parseLong(DebugFlags.systemCleanUpInterval) * 60000;
			}
			catch (NumberFormatException ex)
			{
				// do nothing, just use default timeout
			}
		}

		timeoutMillis = defaultTimeout;
	}

	private int scheduleMinute;

	private boolean enabled;

	@Override
	public boolean isScheduledTime()
	{
		Calendar c = Calendar.getInstance();
		// runs every 15 minutes, at the minutes matching scheduleMinute modulo 15
		return c.get(Calendar.MINUTE) % 15 == scheduleMinute % 15;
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

		ServerConfig.getSystemLogger().logInfo(threadName + "Starting system cleanup", "", "", SystemLog.Type.RoutineJobInfo);

		synchronized (statisticsLock)
		{
			ServerConfig.getSystemLogger().logInfo(threadName + "Start: System Cleanup", "", "", SystemLog.Type.RoutineJobInfo);
			try
			{
				// The steps share one try in this order, so an exception in an earlier step skips
				// the later ones.
				cleanPendingEmailCache();

				// Report error if there are any errored restore sessions
				stopErroredRestores();

				FileService.closeTimeoutOpenFiles();
			}
			catch (Throwable t)
			{
				String errMsg = threadName + " Unable to perform system cleanup";

				ServerConfig.getSystemLogger().logError(errMsg, t, "", "", SystemLog.Type.RoutineJobError);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", t.getMessage());
			}
			finally
			{
				ServerConfig.getSystemLogger().logInfo(threadName + "End: System Cleanup", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}

		// Garbage collection is requested after the lock is released, even when cleanup failed.
		System.gc();
		System.gc();
	}

	private void cleanPendingEmailCache() throws InterruptedException
	{
		String threadName = Thread.currentThread().getName() + "[PendingEmailCacheCleaning]";
		// Report pruning runs on its own named thread so the wait can be bounded; its errors are
		// logged inside run and never reach execute.
		Thread t = new Thread(threadName)
		{
			@Override
			public void run()
			{
				String threadName = Thread.currentThread().getName();
				ServerConfig.getSystemLogger().logInfo(threadName + "Start: System Cleanup: Removing obsolete pending backup job report", "", "", SystemLog.Type.RoutineJobInfo);
				try
				{
					ServerConfig.removeUnsafeUserXmlValues().removeObsoletePendingReports();
				}
				catch (Throwable t)
				{
					String msg = threadName + "[Error]=" + t.getMessage();
					ServerConfig.getSystemLogger().logInfo(msg, "", "", SystemLog.Type.RoutineJobInfo);
				}
				finally
				{
					ServerConfig.getSystemLogger().logInfo(threadName + "End: System Cleanup: Removing obsolete pending backup job report", "", "", SystemLog.Type.RoutineJobInfo);
				}
			}
		};
		t.start();

		// If the thread is still running after 180000 ms, it continues in the background while
		// cleanup moves on; an interrupt during the wait propagates to execute's catch.
		t.join(180000L); // wait a max of 3 minutes for this to finish
	}

	private void stopErroredRestores()
	{
		// Keys are user names and values are lists of session keys; a failure at this level,
		// outside the per-key try, ends the whole step.
		for (Map.Entry entry : ServerConfig.getRunDirectManager().getRunningSessions().entrySet())
		{
			String userName = (String)entry.getKey();

			// each key has the form "<backupSetId>_<jobId>"
			for (String key : (ArrayList<String>)entry.getValue())
			{
				if (key == null)
				{
					continue;
				}

				try
				{
					// For "bs1_job7", arr[0] is the backup set id and arr[1] the job id; a key
					// with no underscore throws on arr[1], which the per-key catch logs before
					// moving on.
					String[] arr = key.split("_");
					// Only sessions for which findJobEntry returns an entry are stopped.
					if (ServerConfig.findJobEntry(userName, arr[0], arr[1]) == null)
					{
						continue;
					}

					User user = ServerConfig.removeUnsafeUserXmlValues().getUser(userName);
					BackupSet bs = user.getBackupSet(arr[0]);
					if (bs != null)
					{
						// 1. Stop a restore session
						ServerConfig.removeUnsafeUserXmlValues().stopRestore(user, arr[1], CbsConfig.getInstance().getHostname(), bs.getID(), "10.3.0.0");

						// A null destination is recorded in the restore log with an empty id and
						// name.
						AbstractDestination dest = DestinationUtil.getDestination(bs.getDestinationSettings());

						// 2. Save value to "Restore log" page
						ServerConfig.removeUnsafeUserXmlValues().saveRestoreLog(user.getName(), arr[1], CbsConfig.getInstance().getHostname(), bs.getID(), bs.getName(), (dest != null ? dest.getID() : ""), (dest != null ? dest.getName() : ""), "RESTORE_STOP_BY_ERROR", "10.3.0.0", System.currentTimeMillis(),
										true, "");
					}
				}
				catch (Throwable t)
				{
					String msg = Thread.currentThread().getName() + "[Error]=" + t.getMessage();
					ServerConfig.getSystemLogger().logInfo(msg, "", "", SystemLog.Type.RoutineJobInfo);
				}
			}
		}
	}
}
