/*
 * Runs a CRC check of stored backup files on a week-of-month schedule. isScheduledTime tests the
 * current calendar minute against the configured weeks, weekday, hour and minute. execute then
 * holds lockX, checks every user through crcCheckUser, and retries the BFS manager's pending
 * rebuild paths. The enforceCrcCheck flag is passed unchanged to each BFS rebuild call, and the
 * setters can replace the schedule and the flags between runs.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.OperationException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.StopException;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;

public class CrcCheckJob extends ScheduledJob
{
	/**
	 * Set by the first debug startup run, so the run-once path fires only on the first
	 * isScheduledTime call of this instance.
	 */
	private boolean startupRunDone = false;

	private ServerLogger logger = ServerContext.getLogger();

	/**
	 * Written at the start of execute and of crcCheckUser from the current thread, and used as the
	 * prefix of the log lines.
	 */
	private String threadName;

	private boolean enabled;

	/**
	 * Week-of-month numbers as returned by Calendar.WEEK_OF_MONTH; a run matches when the current
	 * week equals any entry.
	 */
	private int scheduledDays[];

	private int dayOfWeek;

	private int hourOfDay;

	private int minuteOfHour;

	/**
	 * Passed to rebuildAllBackupSets and rebuildPath on every call; execute logs its state only
	 * when CRC debugging is on.
	 */
	private boolean enforceCrcCheck = false;

	public CrcCheckJob()
	{
		// Default schedule: weeks 2 and 4 of the month, Saturday, 00:00
		this(true, new int[] { 2, 4 }, Calendar.SATURDAY, 0, 0, false);
	}

	public CrcCheckJob(boolean enabled, int[] scheduledDays, int dayOfWeek, int hourOfDay, int minuteOfHour, boolean enforceCrcCheck)
	{
		this.enabled = enabled;
		this.scheduledDays = scheduledDays;
		this.dayOfWeek = dayOfWeek;
		this.hourOfDay = hourOfDay;
		this.minuteOfHour = minuteOfHour;
		this.enforceCrcCheck = enforceCrcCheck;
	}

	@Override
	public boolean isScheduledTime()
	{
		// With the debug flag set, the first call returns true whatever the clock says, and later
		// calls fall through to the normal schedule test.
		if (DebugFlags2.crcCheckRunOnceEnabled && !startupRunDone)
		{
			// for debugging, run the CRC check once right after the server starts
			startupRunDone = true;
			return true;
		}

		Calendar cal = Calendar.getInstance();
		// WEEK_OF_MONTH depends on the default locale's first day of week and minimal days in the
		// first week, so the same date can fall in different weeks on differently configured
		// servers.
		int week = cal.get(Calendar.WEEK_OF_MONTH);
		int day = cal.get(Calendar.DAY_OF_WEEK);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		// With the defaults, weeks {2, 4}, Saturday, 0, 0, every call during 00:00 on a Saturday
		// in week 2 returns true, while 00:01 or a Saturday in week 3 returns false; an empty
		// array never matches.
		for (int i = 0; i < scheduledDays.length; i++)
		{
			if (week == scheduledDays[i] && day == dayOfWeek && hour == hourOfDay && minute == minuteOfHour)
			{
				return true;
			}
		}

		return false;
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

	public void setSchedule(int[] scheduledDays, int dayOfWeek, int hourOfDay, int minuteOfHour)
	{
		this.scheduledDays = scheduledDays;
		this.dayOfWeek = dayOfWeek;
		this.hourOfDay = hourOfDay;
		this.minuteOfHour = minuteOfHour;
	}

	public void setEnforceCrcCheck(boolean enforceCrcCheck)
	{
		this.enforceCrcCheck = enforceCrcCheck;
	}

	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();

		ServerContext.getLogger().log(threadName + "Starting checking CRC of backup files", "", "", SystemLog.Type.RoutineJobInfo);

		// crcCheckUser locks lockX again on the same thread; Java monitors are reentrant, so that
		// nested lock does not block.
		synchronized (lockX)
		{
			logger.log(threadName + " Checking CRC of backup files", "", "", SystemLog.Type.RoutineJobInfo);

			if (DebugFlags2.crcCheckDebug)
			{
				String msg = threadName + " The option to enforce the CRC check to all backup files is {0}.";
				msg = MessageFormat.format(msg, enforceCrcCheck ? "enabled" : "disabled");
				ServerContext.getLogger().log(msg, "", "", SystemLog.Type.RoutineJobInfo);
			}

			// The finally block writes the finished message even when the check throws.
			try
			{
				crcCheckAllUsers();
			}
			catch (Exception e)
			{
				logger.logException(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobInfo);
			}
			finally
			{
				logger.log(threadName + " Finished checking CRC of backup files", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	private void crcCheckAllUsers()
	{
		DbsManager dbs = ServerContext.getDbsManager();
		try
		{
			// list all the users and run the CRC check for each of them
			Collection<String> userNameList = (Collection<String>) dbs.listUserNames(true);

			// Users are checked one at a time; crcCheckUser handles each user's failure itself, so
			// one failure does not stop the loop.
			for (String userName : userNameList)
			{
				crcCheckUser(userName);
			}

			// pending entries have the form "userName+path+retryCount"
			Iterator<String> iter = ServerContext.getBfsManager().getPendingRebuildPaths().iterator();
			while (iter.hasNext())
			{
				String userNameAndPath = iter.next();

				// Splitting on the first and last '+' keeps any '+' inside the path:
				// "u1+set/a+b/f+2" gives user "u1", path "set/a+b/f" and count 2, which
				// rebuildPath receives as 3.
				int i = userNameAndPath.indexOf("+");
				int j = userNameAndPath.lastIndexOf("+");

				String userName = userNameAndPath.substring(0, i);
				String path = userNameAndPath.substring(i + 1, j);
				// A non-numeric count throws NumberFormatException, which no per-entry catch
				// handles, so the outer catch ends the whole pending pass.
				int folderReadyCount = Integer.parseInt(userNameAndPath.substring(j + 1));
				User user = ServerContext.getDbsManager().findUser(userName);

				// Builds the target under the user's home "files" directory; only its path string
				// is passed on.
				File file = new File(user.getHomeDir() + File.separator + "files" + File.separator + path);

				try
				{
					// Success removes the entry; an OperationException keeps it, so it is retried
					// on the next run with the count raised again.
					ServerContext.getBfsManager().rebuildPath(user.getHomeDir(), path, user, file.getPath(), enforceCrcCheck, ++folderReadyCount);

					// remove the entry after the CRC check
					iter.remove();
				}
				catch (StopException se)
				{
					// a stop was requested, drop the entry from the list
					iter.remove();
				}
				catch (OperationException e)
				{
					// keep the entry for a later run
				}
			}
		}
		catch (Exception ex)
		{
			// Any other exception ends the pending pass and is logged and reported through
			// SnmpAgent; entries not yet reached stay pending for the next run.
			ServerContext.getLogger().logException("[CrcCheck.doCrc] list user exception.", ex, "", "", SystemLog.Type.RoutineJobInfo);

			SnmpAgent.logError("", "1.3.6.1.4.1.45927.1.1.5.4", ex.getMessage());
		}
	}

	/**
	 * Runs the CRC check on all backup sets of the specified user.
	 * 
	 * @param userName the name of the user to check
	 */
	private void crcCheckUser(String userName)
	{
		threadName = Thread.currentThread().getName();
		
		synchronized (lockX)
		{
			BfsManager bfs = ServerContext.getBfsManager();
			DbsManager dbs = ServerContext.getDbsManager();
	
			String displayName = ServerContext.getUserNameResolver().getDisplayName(userName);
			try
			{
				User user;
				try
				{
					user = dbs.getUser(userName, "");
					String homeDir = user.getHomeDir();
	
					String msg = "{0}[DoingCRC] User=''{1}'' Home=''{2}''";
	
					String s = MessageFormat.format("{0}[DoingCRC] User=''{1}'' Home=''{2}''", threadName, displayName, homeDir);
					logger.log(s, userName, "", SystemLog.Type.RoutineJobInfo);
	
					// rebuildAllBackupSets does the actual check over all backup sets in the
					// user's home directory.
					bfs.rebuildAllBackupSets(homeDir, enforceCrcCheck, user);
				}
				catch (Throwable t)
				{
					// Rethrown unchanged; the outer catch takes only Exception, so an Error thrown
					// here leaves the method.
					throw t;
				}
			}
			catch (Exception ex)
			{
				// Records one user's failure under that user's name, without stopping the user
				// loop in crcCheckAllUsers.
				ex.printStackTrace();
				String s = MessageFormat.format(threadName + " User=''{0}''", displayName);
				logger.logException(s, ex, userName, "", SystemLog.Type.RoutineJobInfo);
				
				SnmpAgent.logError(userName, "1.3.6.1.4.1.45927.1.1.5.4", ex.getMessage());
			}
		}
	}
}
