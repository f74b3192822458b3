/*
 * Sends subscription expiry reminder emails once a day, either to user accounts or to top-level
 * reseller admins, depending on two ServerConfig checks. execute takes the inherited syncLock,
 * picks at most one of the two check methods, and logs start and end around it. Each check walks
 * its accounts. It sends a one-time expired notice, recorded by a flag, or a repeated warning when
 * expiry is within seven days. It saves the owning store once at the end if any flag changed.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountProfile;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;

import java.util.Calendar;

public class SubscriptionExpiryReminderJob extends ObsJob
{
	private final ServerLogger logger = ServerConfig.getSystemLogger();

	private final boolean enabled;
	private final int hour;
	private final int minute;
	private String threadName;

	public SubscriptionExpiryReminderJob()
	{
		// Defaults to enabled, with a daily run at 11:50.
		this(true, 11, 50);
	}

	public SubscriptionExpiryReminderJob(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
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

		// Due only while the local hour and minute both equal the configured ones, for example 11
		// and 50 for the default job.
		if (hourNow == hour && minuteNow == minute)
		{
			return true;
		}
		return false;
	}

	@Override
	public void execute()
	{
		// When resetRetentionPolicy returns false, the job returns before any logging or locking.
		if (!ServerConfig.resetRetentionPolicy())
		{
			return;
		}

		threadName = Thread.currentThread().getName();

		ServerConfig.getSystemLogger().logInfo(threadName + "Starting subscription expiry reminder", "", "", SystemLog.Type.RoutineJobInfo);

		synchronized (syncLock)
		{
			logger.logInfo(threadName + " Start: Subscription Expiry Reminder.", "", "", SystemLog.Type.RoutineJobInfo);
			try
			{
				// At most one branch runs per execution: users when updateInvalidUserIds is true,
				// otherwise admins if updateInvalidBackupSetValues is true, otherwise nothing.
				if (ServerConfig.updateInvalidUserIds())
				{
					checkUserExpiry();
				}
				else if (ServerConfig.updateInvalidBackupSetValues())
				{
					checkAdminExpiry();
				}
			}
			catch (Exception e)
			{
				logger.logError(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
			}
			finally
			{
				logger.logInfo(threadName + " End: Subscription Expiry Reminder.", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	private void checkUserExpiry()
	{
		boolean needSave = false;
		try
		{
			for (User user : ServerConfig.getUserStore().getUsers()) // getUsers().getAll() -> the users.xml UserStore's getUsers()
			{
				// The per-user try logs and traps one failing account without stopping the rest of
				// the loop.
				try
				{
					// TRIAL accounts are skipped here; TrialUserReminderJob sends their reminders.
					if ("TRIAL".equalsIgnoreCase(user.getType()))
					{
						continue;
					}

					long now = System.currentTimeMillis();
					long expiryDate = user.getTrialExpiryDate();
					if (isExpired(now, expiryDate))
					{
						// The expired notice goes out once: the flag is set only when the send
						// returns true, so a false result leaves it clear and the notice is tried
						// again next run.
						if (user.isCbkGoExpiryEmailSent())
						{
							continue;
						}

						boolean isActivated = EmailReportScheduler.sendSubscriptionExpiryReminder((AccountProfile)user, true);

						if (isActivated)
						{
							user.setCbkGoExpiryEmailSent(true);
							needSave = true;
						}
					}
					else if (isExpiringSoon(now, expiryDate))
					{
						// Reached only when isExpired is false, so this covers the last seven days
						// before expiry; no flag is kept, so the warning repeats on every run in
						// that window.
						EmailReportScheduler.sendSubscriptionExpiryReminder((AccountProfile)user, false);
					}
				}
				catch (Exception e)
				{
					String errMsg = threadName + " Error processing Subscription Expiry Reminder !! ";
					String accountName = user.getName();

					ServerConfig.getSystemLogger().logError(errMsg, e, accountName, "", SystemLog.Type.RoutineJobError);
					SnmpAgent.sendErrorTrap(accountName, "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
				}
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError(" [SubscriptionExpiryReminder.check] exception found ", e, "", "", SystemLog.Type.RoutineJobError);
		}
		finally
		{
			// Saving in finally also persists flags set before an outer exception, and writes once
			// per run rather than once per account.
			if (needSave)
			{
				ServerConfig.getUserStore().save();
			}
		}
	}

	private void checkAdminExpiry()
	{
		boolean needSave = false;
		try
		{
			for (Admin admin : AccountManager.getAdmins())
			{
				// Only top-level reseller admins that have subscription settings are checked; null
				// entries are skipped.
				if (admin == null || !admin.isTopLevelResellerSysUser() || admin.getSubscriptionSettings() == null)
				{
					continue;
				}

				try
				{
					long now = System.currentTimeMillis();
					long expiryDate = admin.getSubscriptionSettings().getExpiryDate();

					if (isExpired(now, expiryDate))
					{
						if (admin.getSubscriptionSettings().isExpiryAlertEmailSent())
						{
							continue;
						}

						boolean isActivated = EmailReportScheduler.sendSubscriptionExpiryReminder(admin, true);

						if (isActivated)
						{
							admin.getSubscriptionSettings().setExpiryAlertEmailSent(true);
							needSave = true;
						}
					}

					else if (isExpiringSoon(now, expiryDate))
					{
						EmailReportScheduler.sendSubscriptionExpiryReminder(admin, false);
					}
				}
				catch (Exception e)
				{
					String errMsg = threadName + " Error processing Subscription Expiry Reminder !! " + "Subadmin: " + admin.getDisplayName();

					ServerConfig.getSystemLogger().logError(errMsg, e, "", "", SystemLog.Type.RoutineJobError);
					SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", errMsg);
				}
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logError(" [SubscriptionExpiryReminder.check] exception found ", e, "", "", SystemLog.Type.RoutineJobError);
		}
		finally
		{
			if (needSave)
			{
				// Admin flags are persisted through CbsConfig.saveConfig, not through the user
				// store used for users.
				CbsConfig.saveConfig();
			}
		}
	}

	private boolean isExpired(long now, long expiryDate)
	{
		// An expiry equal to the current millisecond counts as expired.
		return expiryDate <= now;
	}

	private boolean isExpiringSoon(long now, long expiryDate)
	{
		// 604800000 ms. Expiry three days ahead gives timeLeft 259200000, which is within the
		// threshold; an already past date also passes, which is why callers test isExpired first.
		long threshold = 7 * 24 * 3600000L; // 7 days
		long timeLeft = expiryDate - now;
		return timeLeft <= threshold;
	}
}
