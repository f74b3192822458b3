package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobLogRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Calendar;
import java.util.Iterator;

/**
 * Periodic job that turns off run backup for cluster backup sets whose latest server initiated
 * backup log ended more than 15 minutes ago.
 */
public class RunBackupTimeoutJob extends ObsJob
{
	private String threadName;
	
	/** Flag to determine whether this job should run or not. */
	private boolean enabled;
	
	/** Check interval in minutes. */
	private int intervalMinutes;
	
	/**
	 * Constructor.
	 */
	public RunBackupTimeoutJob()
	{
		this(true, 15);
	}

	/**
	 * Constructor with parameters.
	 */
	public RunBackupTimeoutJob(boolean enabled, int intervalMinutes)
	{
		this.enabled = enabled;
		
		// Accepts 1 to 60. Any other value falls back to 15.
		if (intervalMinutes <= 0 || intervalMinutes > 60)
		{
			intervalMinutes = 15;
		}
		
		this.intervalMinutes = intervalMinutes;
		
		String checkPeriod = DebugFlags.runBackupCheckStartPeriod;
		
		// A debug setting that parses to 1..60 overrides the constructor value. An unparsable or
		// out-of-range setting leaves the value unchanged: "20" gives 20, while "90" keeps 15.
		if (checkPeriod != null && !"".equals(checkPeriod))
		{
			try
			{
				int i = Integer.parseInt(checkPeriod);
				
				if (i <= 60 && i > 0)
				{
					this.intervalMinutes = i;
				}
			}
			catch(Exception e)
			{}
		}
	}

	/**
	 * Checks whether the server time is the scheduled time to run this job.
	 * 
	 * @return true if the current minute is a multiple of the check interval.
	 */
	@Override
	public boolean isScheduledTime()
	{
		Calendar curTime = Calendar.getInstance();
		int minute = curTime.get(Calendar.MINUTE);
		
		// With an interval of 15 this is true at minutes 0, 15, 30 and 45. With 60 it is true only
		// at minute 0.
		return minute % intervalMinutes == 0;
	}

	/**
	 * Checks whether this job is enabled or not.
	 * 
	 * @return true if this job is enabled otherwise false
	 */
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	 * Sets whether this job should be enabled/disabled.
	 * 
	 * @param enable
	 *            True enables the job. False disables the job.
	 */
	public void setEnabled(boolean enable)
	{
		enabled = enable;
	}

	@Override
	public void execute()
	{
		this.threadName = Thread.currentThread().getName();
		
		// Start running.
		ServerConfig.getSystemLogger().logEvent(threadName + " Checking run backup.", "", "", SystemLog.Type.RoutineJobInfo);
		
		try
		{
			for (Iterator<User> it = ServerConfig.getDbsManager().getUsers().iterator(); it
					.hasNext();)
			{
				User u = it.next();
				String loginName = UserKeyBuilder.appendAdminSuffix(
						u.getName(), u.getOwner());
				// Caught per user so one failing user does not stop the rest. Only the message is
				// logged, with no stack trace.
				try
				{
					// Start processing user.
					if (DebugFlags.runBackupCheckDebug)
					{
						String msg = " Starting to check run backup for user '"
								+ u.getName() + "'.";
						ServerConfig.getSystemLogger().logEvent(
								threadName + msg, loginName, "",
								SystemLog.Type.RoutineJobInfo);
					}

					resetTimedOutRunBackups(u);

					if (DebugFlags.runBackupCheckDebug)
					{
						String msg = " Finished to check run backup for user '"
								+ u.getName() + "'.";
						ServerConfig.getSystemLogger().logEvent(
								threadName + msg, loginName, "",
								SystemLog.Type.RoutineJobInfo);
					}
				}
				catch (Exception t)
				{
					ServerLogger logger = ServerConfig.getSystemLogger();
					logger.logException(threadName + " " + t.getMessage(), null, loginName, "", SystemLog.Type.RoutineJobError);
					
					SnmpAgent.sendErrorTrap(loginName, "1.3.6.1.4.1.45927.1.1.5.12", t.getMessage());
				}
			}
		}
		catch(Exception e)
		{
			// Reached when listing the users fails.
			ServerConfig.getSystemLogger().logException(e.getMessage(), null, "", "", SystemLog.Type.RoutineJobError);
		}
		finally
		{
			ServerConfig.getSystemLogger().logEvent(threadName + " Finished checking run backup.", "", "", SystemLog.Type.RoutineJobInfo);
		}
	}
	
	/**
	 * Find out timed out server initiated backup. For any timed out server initiated backup, set the run backup to disabled.
	 * 
	 * @param user
	 */
	private void resetTimedOutRunBackups(User user)
	{
		String loginName = UserKeyBuilder.appendAdminSuffix(user.getName(), user.getOwner());
		
		// Disable the run backup of each backup set whose latest server initiated backup has timed out.
		boolean bFound = false;
		String bsName;
		
		for (Iterator<BackupSet> it = user.getBackupSetList().iterator(); it.hasNext();)
		{
			BackupSet bs = it.next();
			
			bsName = bs.getName();
			
			// Only cluster backup sets are checked.
			if (!bs.isCluster())
			{
				if (DebugFlags.runBackupCheckDebug)
				{
					String msg = " Skip non-cluster backup set '" + bsName + "' for user '" + user.getName() + "'.";
					ServerConfig.getSystemLogger().logEvent(threadName + msg, loginName, "", SystemLog.Type.RoutineJobInfo);
				}

				continue;
			}
			
			if (!bs.getRunBackupSettings().isEnabled())
			{
				if (DebugFlags.runBackupCheckDebug)
				{
					String msg = " No server initiated backup of backup set '" + bsName + "' for user '" + user.getName() + "'.";
					ServerConfig.getSystemLogger().logEvent(threadName + msg, loginName, "", SystemLog.Type.RoutineJobInfo);
				}

				continue;
			}
			
			// The server initiated backup is enabled. Get the latest server initiated backup summary for the current backup set.
			BackupJobLogRecord bjl;
			
			try
			{
				// A failed lookup skips only this set, and is logged only with debug on.
				bjl = ServerConfig.getDbsManager().getBackupJobLogManager().getLatestBackupJobLog(user, bs, bs.getRunBackupSettings().getBackupJobID(), "R");
			}
			catch(Exception e)
			{
				if (DebugFlags.runBackupCheckDebug)
				{
					String msg = " Fail to get latest server initiated backup summary log of backup set '" + bsName + "' for user '" + user.getName() + "'.";
					ServerConfig.getSystemLogger().logEvent(threadName + msg, loginName, "", SystemLog.Type.RoutineJobInfo);
				}

				continue;
			}
			
			// If there is no server initiated backup summary logs on the latest run, ignore the rest.
			if (bjl == null)
			{
				if (DebugFlags.runBackupCheckDebug)
				{
					String msg = " No server initiated backup of backup set '" + bsName + "' for user '" + user.getName() + "'.";
					ServerConfig.getSystemLogger().logEvent(threadName + msg, loginName, "", SystemLog.Type.RoutineJobInfo);
				}

				continue;
			}
		
			// The run is timed out if its log time is earlier than 15 minutes ago.
			String start = DateUtil.formatTime(System.currentTimeMillis() - 15 * 60 * 1000, DateUtil.getTimeZone(user.getTimezone()));
			
			// Compared as formatted time text in the user's time zone, against now minus 15 * 60 *
			// 1000 = 900000 ms.
			if (DateUtil.formatTime(bjl.getEndTime(), DateUtil.getTimeZone(user.getTimezone())).compareTo(start) < 0) // built record keeps the end time in ms: formatted as start is (same pattern, same zone) for the text comparison
			{
				// The run is timeout.
				BackupSet b = user.getBackupSet(bs.getID());
					
				if (b == null)
				{
					continue;
				}
				
				b.getRunBackupSettings().setEnabled(false);
					
				String msg = " The running server initiated backup is timeout and reset run backup of backup set '" + bsName + "' for user '" + user.getName() + "'.";
				ServerConfig.getSystemLogger().logEvent(threadName + msg, loginName, "", SystemLog.Type.RoutineJobInfo);
					
				bFound = true;
			}
			else
			{
				if (DebugFlags.runBackupCheckDebug)
				{
					String msg = " The running server initiated backup of backup set '" + bsName + "' for user '" + user.getName() + "' is not yet timeout.";
					ServerConfig.getSystemLogger().logEvent(threadName + msg, loginName, "", SystemLog.Type.RoutineJobInfo);					
				}
			}
		}
	
		// The profile is written once per user, and only when at least one set was disabled.
		if (bFound)
		{
			user.write();
			
			if (DebugFlags.runBackupCheckDebug)
			{
				String msg = " Saved profile for user '" + user.getName() + "'.";
				ServerConfig.getSystemLogger().logEvent(threadName + msg, loginName, "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}
}
