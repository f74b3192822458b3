/*
 * Sends reminder emails to trial accounts once a day. execute takes the inherited syncLock and
 * calls sendTrialReminders, which loads every user name from the DbsManager and skips non-TRIAL
 * accounts. It emails suspended trials on every run and active trials once their suspend date
 * falls within a per-user threshold. Errors are logged per account with an SNMP trap, so the loop
 * continues.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;

import java.util.Calendar;
import java.util.Date;

public class TrialUserReminderJob extends ObsJob
{
	private ServerLogger logger = ServerConfig.getSystemLogger();
	private String threadName;
	private boolean enabled;
	private int hour;
	private int minute;
	private int days;

	public TrialUserReminderJob()
	{
		// Defaults to enabled, due daily at 9:50, with days set to 7.
		this(true, 9, 50, 7);
	}

	public TrialUserReminderJob(boolean enabled, int hour, int minute, int days)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
		this.days = days;
	}

	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerConfig.getSystemLogger().logInfo(threadName + "Starting trial user reminder", "", "", SystemLog.Type.RoutineJobInfo);

		synchronized (syncLock)
		{
			logger.logInfo(threadName + " Start: Trial user reminder.", "", "", SystemLog.Type.RoutineJobInfo);
			try
			{
				sendTrialReminders();
			}
			catch (Exception s)
			{
				logger.logError(threadName + " Unknown Error", s, "", "", SystemLog.Type.RoutineJobError);
			}
			finally
			{
				logger.logInfo(threadName + " End: Trial user reminder.", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	private void sendTrialReminders()
	{
		// Parsed once per run; duration below takes the later of this fixed date and the
		// registration date.
		long reportDate = DateUtil.parse("20030301", "yyyyMMdd").getTime();
		DbsManager userManager = ServerConfig.removeUnsafeUserXmlValues();
		try
		{
			// Collect all user accounts.
			for (String accountName : userManager.getUserNames(true))
			{
				// The display name is read before the per-user try, so a failure here reaches the
				// outer catch and ends the loop for all remaining accounts.
				String displayName = ServerConfig.loadUsersXml().getDisplayName(accountName);

				try
				{
					User user = userManager.loadUser(accountName, true, "");
					if (DebugFlags.trialUserReminderDebug)
					{
						String msg = "[Debug:TrialUserReminder] User = ''" + displayName + "''";
						ServerConfig.getSystemLogger().logInfo(msg, accountName, "", SystemLog.Type.RoutineJobInfo);
					}

					if (!"TRIAL".equalsIgnoreCase(user.getType()))
					{
						continue;
					}

					long regDate = user.getRegistrationDate();
					String sRegDate = DateUtil.format(new Date(regDate), "yyyy-MM-dd HH:mm:ss");

					long cancelDate = user.getUserSuspendSettings().getDate();
					if (DebugFlags.trialUserReminderDebug)
					{
						String msg = "[Debug:TrialUserReminder] Registration Date = ''" + sRegDate + "''";
						ServerConfig.getSystemLogger().logInfo(msg, accountName, "", SystemLog.Type.RoutineJobInfo);
					}

					long duration;

					if (reportDate > regDate)
					{
						duration = reportDate;
					}
					else
					{
						duration = regDate;
					}

					// Suspended trial accounts get the suspended-form reminder on every scheduled
					// run; other accounts get it only when isReminderDue holds for their suspend
					// date.
					if ("SUSPENDED".equals(user.getStatus()))
					{
						EmailReportScheduler.sendTrialUserRemind(user, true);
					}
					else
					{
						boolean isDue = isReminderDue(cancelDate, user);
						if (isDue)
						{
							EmailReportScheduler.sendTrialUserRemind(user, false);
						}
					}
				}
				catch (Exception e)
				{
					String errMsg = threadName + " Error processing trial period reminder !! ";
					ServerConfig.getSystemLogger().logError(errMsg, e, accountName, "", SystemLog.Type.RoutineJobError);
					SnmpAgent.sendErrorTrap(accountName, "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
				}
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError(" [TrialUserReminder.check] exception found ", e, "", "", SystemLog.Type.RoutineJobError);
		}
	}

	/**
	 * Compares the time left until the given date with the threshold from
	 * EmailReportSettingsManager for this user, not with the days field. With a threshold of 7 and
	 * a date 5 days ahead, delta 432000000 is within 604800000, so it is due; past dates give
	 * negative deltas and are always due.
	 */
	private boolean isReminderDue(long duration, User user)
	{
		long delta = duration - System.currentTimeMillis();
		long days = com.ixdaria.cbs.core.pol.EmailReportSettingsManager.getTrialUserReminderThreshold(user);

		return delta <= days * 24L * 3600000L;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar c = Calendar.getInstance();
		int hourNow = c.get(Calendar.HOUR_OF_DAY);
		int minuteNow = c.get(Calendar.MINUTE);
		// Due only in the minute whose local hour and minute equal the configured ones.
		if (hourNow == hour && minuteNow == minute)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public void setSchedule(int hour, int minute)
	{
		this.hour = hour;
		this.minute = minute;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Null or empty input leaves days unchanged; a non-numeric string throws NumberFormatException
	 * to the caller.
	 */
	public void setDays(String days)
	{
		if (days != null && !"".equals(days))
		{
			this.days = Integer.parseInt(days);
		}
	}
}
