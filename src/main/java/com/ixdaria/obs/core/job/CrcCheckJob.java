/*
 * Runs a CRC check over every user's backup files on a set weekday and time in chosen weeks of the
 * month, then retries checks that failed earlier. execute takes scanLock and calls doCrc. doCrc
 * walks the user ids through checkUserCrc, which takes the same lock again on the same thread. It
 * then works through the backup file manager's list of CRC failures and removes each entry once
 * its retry finishes without a RecordException. The enforceCrc flag is passed through to every
 * check.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.RecordException;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.StopException;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.File;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Iterator;

public class CrcCheckJob extends ObsJob
{
	// One time flag used to start CRC check for debug purpose only
	private boolean startTriggered = false;

	private ServerLogger logger = ServerConfig.getSystemLogger();

	private String threadName;

	private boolean enabled;

	/**
	 * Week-of-month numbers to run in; the array is kept by reference, so a caller that later
	 * changes it also changes the schedule.
	 */
	private int days[];

	private int weekday;

	private int hour;

	private int minute;

	/** Boolean variable to decide if enforce the CRC check to all backup files */
	private boolean enforceCrc = false;

	public CrcCheckJob()
	{
		// By default runs at 00:00 on Saturdays in weeks 2 and 4 of the month.
		this(true, new int[] { 2, 4 }, Calendar.SATURDAY, 0, 0, false);
	}

	public CrcCheckJob(boolean enabled, int[] days, int weekday, int hour, int minute,
			boolean enforceCrc)
	{
		this.enabled = enabled;
		this.days = days;
		this.weekday = weekday;
		this.hour = hour;
		this.minute = minute;
		this.enforceCrc = enforceCrc;
	}

	public boolean isScheduledTime()
	{
		// With the debug flag set, only the first call after construction returns true, whatever
		// the time.
		if (DebugFlags.crcCheckRunOnceFlag && !startTriggered)
		{
			startTriggered = true;
			return true;
		}

		Calendar cal = Calendar.getInstance();
		// WEEK_OF_MONTH depends on the default locale's first day of the week, so week 2 is not
		// always the month's second Saturday.
		int weekOfMonth = cal.get(Calendar.WEEK_OF_MONTH);
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		// All fields must match in the same minute; any listed week is enough, and an empty array
		// never matches.
		for (int i = 0; i < days.length; i++)
		{
			if (weekOfMonth == days[i] && dayOfWeek == weekday && hour == this.hour
					&& minute == this.minute)
			{
				return true;
			}
		}
		return false;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setSchedule(int[] days, int weekday, int hour, int minute)
	{
		this.days = days;
		this.weekday = weekday;
		this.hour = hour;
		this.minute = minute;
	}

	public void setEnforceCrc(boolean enforceCrc)
	{
		this.enforceCrc = enforceCrc;
	}

	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerConfig.getSystemLogger().logEvent(threadName + "Starting checking CRC of backup files", "", "",
				SystemLog.Type.RoutineJobInfo);

		// Holding scanLock keeps the CRC run apart from other code that locks the same object;
		// checkUserCrc locks it again, which Java monitors allow on the same thread.
		synchronized (scanLock)
		{
			logger.logEvent(threadName + " Checking CRC of backup files", "", "", SystemLog.Type.RoutineJobInfo);

			if (DebugFlags.crcCheckDebug)
			{
				String message = MessageFormat.format(threadName + " The option to enforce the CRC check to all backup files is {0}.",
						(enforceCrc) ? "enabled" : "disabled");
				ServerConfig.getSystemLogger().logEvent(message, "", "", SystemLog.Type.RoutineJobInfo);
			}

			try
			{
				doCrc();
			}
			catch (Exception ex)
			{
				logger.logException(threadName + " Unknown Error", ex, "", "", SystemLog.Type.RoutineJobInfo);
			}
			finally
			{
				logger.logEvent(threadName + " Finished checking CRC of backup files", "", "",
						SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	private void doCrc()
	{
		DbsManager manager = ServerConfig.getDbsManager();

		try
		{
			for (String userName : manager.getUserIds(true))
			{
				checkUserCrc(userName);
			}

			// Retry CRC check on once failed CRC check
			Iterator i = ServerConfig.getBfsManager().getCrcFailures().iterator();
			while (i.hasNext())
			{
				// entry format: userName+backupSetName+retryCount
				String key = (String) i.next();
				int pos1 = key.indexOf("+");
				String userName = key.substring(0, pos1);
				// Splits at the first and last '+', so a backup set name may contain '+' but a
				// user name may not; "u1+Docs+A+2" gives user u1, set "Docs+A", and retry 3 is
				// passed on. A key with no '+' throws, and the outer catch then stops the
				// remaining retries.
				int pos2 = key.lastIndexOf("+");
				String backupSetName = key.substring(pos1 + 1, pos2);
				int numOfRetry = Integer.parseInt(key.substring(pos2 + 1));

				User user = ServerConfig.getDbsManager().getUser(userName);
				File del = new File(user.getHomeDir() + File.separator + "files" + File.separator
						+ backupSetName);
				try
				{
					ServerConfig.getBfsManager().runCrcCheck(user.getHomeDir(), backupSetName, user,
							del.getPath(), enforceCrc, ++numOfRetry);
					// Removes the entry only after a retry that finishes without a
					// RecordException; a RecordException leaves it for the next run.
					i.remove();
				}
				catch (RecordException e) // StopException catch dropped: the built runCrcCheck/BackupSetBfs.doCrc throw only WaitException (a wait, not a stop) besides IOException
				{
					// keep the entry for the next run
				}
			}

		}
		catch (Exception ex)
		{
			ServerConfig.getSystemLogger().logException("[CrcCheck.doCrc] list user exception.", ex, "", "",
					SystemLog.Type.RoutineJobInfo);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.4", ex.getMessage());
		}
	}

	/**
	 * Catches each user's failure here, so one bad user is logged and trapped while the loop in
	 * doCrc goes on to the next.
	 */
	private void checkUserCrc(String userName)
	{
		BackupFileManager bfsManager = ServerConfig.getBfsManager();
		DbsManager manager = ServerConfig.getDbsManager();

		threadName = Thread.currentThread().getName();
		synchronized (scanLock)
		{
			String displayName = ServerConfig.getUserDirectory().getDisplayName(userName);

			try
			{
				User user = manager.loadUser(userName, "");
				String userHome = user.getHomeDir();
				String message = MessageFormat.format("{0}[DoingCRC] User=''{1}'' Home=''{2}''", threadName, displayName, userHome);
				logger.logEvent(message, userName, "", SystemLog.Type.RoutineJobInfo);

				bfsManager.runCrcCheckAll(userHome, enforceCrc, user);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				String str = MessageFormat.format(threadName + " User=''{0}''", displayName);
				logger.logException(str, ex, userName, "", SystemLog.Type.RoutineJobInfo);
				SnmpAgent.sendErrorTrap(userName, "1.3.6.1.4.1.45927.1.1.5.4", ex.getMessage());
			}
		}

	}
}
