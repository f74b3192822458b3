/*
 * Sends consolidated email reports on a fixed interval: an admin summary to SMTP owners or pending
 * admins, then per-user reports to users whose own send time has come or whose earlier send
 * failed. The scheduler checks isScheduledTime before execute runs. Each time the interval lands,
 * isScheduledTime stores that hour and minute, and sendReports compares the global and per-user
 * send times against them. Failed user sends are recorded as pending in the database, so a later
 * interval retries them.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.core.pol.EmailReportSettingsManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.EmailReportScheduler;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Holds the job's state: the interval, the last matched send time, and the thread name that every
 * log line of a run starts with.
 */
public class ConsolidatedReportJob extends ObsJob
{

	private boolean enabled;

	private int intervalMinutes;

	private ServerLogger logger = ServerConfig.getSystemLogger();

	private String threadName;

	/**
	 * Stays 0 until isScheduledTime first matches; isSendTime and isGlobalSendTime read these
	 * fields, so they must not be reset between the schedule check and execute.
	 */
	private int sendHour;

	private int sendMinute;

	public ConsolidatedReportJob()
	{
		this(true, 15);
	}

	public ConsolidatedReportJob(boolean enabled, int intervalMinutes)
	{
		this.enabled = enabled;
		this.intervalMinutes = intervalMinutes;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);

		// Counts minutes since midnight and tests them against the interval; with 15, 09:45 is 585
		// minutes and 585 % 15 == 0. intervalMinutes must be positive, because a zero modulus
		// throws ArithmeticException.
		boolean isScheduledTime = (TimeUnit.MILLISECONDS.convert(hour, TimeUnit.HOURS) + TimeUnit.MILLISECONDS
				.convert(minute, TimeUnit.MINUTES)) % TimeUnit.MILLISECONDS.convert(intervalMinutes,
						TimeUnit.MINUTES) == 0;

		if (isScheduledTime)
		{
			sendHour = hour;
			sendMinute = minute;
		}

		// In debug mode the job fires every 5 minutes, but sendHour and sendMinute change only on
		// real interval matches.
		if (DebugFlags.adminConsolidatedReportDebug)
			return minute % 5 == 0;
		else
			return isScheduledTime;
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

	public int getSendHour()
	{
		return sendHour;
	}

	public int getSendMinute()
	{
		return sendMinute;
	}

	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();

		ServerConfig.getSystemLogger().logEvent(threadName + "Starting to send consolidated report.", "", "",
				SystemLog.Type.RoutineJobInfo);

		// Holds idleLock for the whole run, so other code that locks the same object waits until
		// the reports are sent.
		synchronized (idleLock)
		{
			logger.logEvent(threadName + " Start to send consolidated report.", "", "",
					SystemLog.Type.RoutineJobInfo);

			try
			{
				sendReports();
			}
			catch (Exception ex)
			{
				logger.logException(threadName + " Unknown Error", ex, "", "",
						SystemLog.Type.RoutineJobError);
			}
			finally
			{
				logger.logEvent(threadName + " Finished to send consolidated report.", "", "",
						SystemLog.Type.RoutineJobInfo);
			}
		}
	}

	/**
	 * Keeps going as far as it can: any exception is logged here and ends this run, and whatever
	 * is still pending in the database is handled by a later interval.
	 */
	private void sendReports()
	{
		try
		{
			/*
			 * At the global send time (or in debug mode) the admin report goes to every SMTP owner, otherwise only to
			 * the admins still pending
			 */
			boolean sendAll = isGlobalSendTime() || DebugFlags.adminConsolidatedReportDebug;

			ArrayList<String> adminsToSend;

			if (sendAll)
			{
				// Clears the admin pending records before a full send; otherwise admins that
				// failed earlier would also be sent again on later intervals.
				CbsConfig.getCbsDb().deleteConsolidatedReport(true);
				adminsToSend = collectSmtpOwners();
			}
			else
			{
				adminsToSend = CbsConfig.getCbsDb().listPendingConsolidatedReports(true);
			}

			// First send out Summary for Admin
			if (sendAll || (adminsToSend != null && !adminsToSend.isEmpty()))
			{
				if (EmailReportScheduler.sendConsolidatedReport(new EmailReportSettings(), null, true,
						adminsToSend))
				{
					ServerConfig.getSystemLogger().logEvent(
							threadName + "Sending administrator daily user report ", "", "",
							SystemLog.Type.RoutineJobInfo);
				}
			}

			// Users at their own send time, or still pending from an earlier failure
			ArrayList<String> usersToSend = CbsConfig.getCbsDb().listPendingConsolidatedReports(false);
			// A matching own send time clears the user's old pending record and falls through to a
			// fresh send; otherwise only users listed as pending are handled.
			for (User user : ServerConfig.getUserManager().getUsers())
			{
				EmailReportSettings eR = EmailReportSettingsManager.getEmailReportSettings(user);

				if (eR != null && isSendTime(eR))
				{
					CbsConfig.getCbsDb().deleteConsolidatedReportForUser(user.getLongLoginName(), false);
				}
				else if (!usersToSend.contains(user.getLongLoginName()))
				{
					continue;
				}

				// The settings manager's check comes after the time check, so a user who is due
				// but not eligible is neither sent a report nor marked pending.
				if (EmailReportSettingsManager.shouldSendConsolidatedReport(user))
				{
					boolean isSent = EmailReportScheduler.sendConsolidatedReport(eR, user, false, null);

					if (isSent)
					{
						ServerConfig.getSystemLogger().logEvent(
								threadName + "Sending daily user report for user " + user.getName(), "",
								"", SystemLog.Type.RoutineJobInfo);

						// On success sending, update database
						CbsConfig.getCbsDb().deleteConsolidatedReportForUser(user.getLongLoginName(), false);
					}
					else
					{
						ServerConfig.getSystemLogger().logException(
								threadName + "Failed to send daily user report for user " + user.getName()
										+ ", will retry in 15 minutes",
								new Exception("Consolidated report not sent"), "", "",
								SystemLog.Type.RoutineJobError);

						// Need to retry sending email, update database
						CbsConfig.getCbsDb().addPendingConsolidatedReport(user.getLongLoginName(), false);
					}
				}
			}
		}
		catch (Exception ex)
		{
			ServerConfig.getSystemLogger().logException(
					threadName + "Failed to send consolidated report. Reason = " + ex.getMessage(), ex, "", "",
					SystemLog.Type.RoutineJobError);
		}
	}

	/**
	 * Returns each SMTP owner once, in the order first seen; several servers with the same owner
	 * give one entry.
	 */
	private ArrayList<String> collectSmtpOwners()
	{
		ArrayList<String> ownerList = new ArrayList<String>();
		for (EditConfigBean.SMTP smtp : CbsConfig.getConfig().getSmtpServersCol())
		{
			String owner = smtp.getOwner();
			if (!ownerList.contains(owner))
			{
				ownerList.add(owner);
			}
		}

		return ownerList;
	}

	/**
	 * Compares exact hour and minute, so a user's send time only matches when it falls on an
	 * interval boundary; with a 15-minute interval, 08:10 never matches.
	 */
	private boolean isSendTime(EmailReportSettings eR)
	{
		if (eR.getConsolidatedReportSendHour() == getSendHour()
				&& eR.getConsolidatedReportSendMin() == getSendMinute())
		{
			return true;
		}

		return false;
	}

	private boolean isGlobalSendTime()
	{
		EditConfigBean.ReportSettingsBean rsb = CbsConfig.getConfig().getReportSettingsBean();
		if (rsb.getConsolidatedReportSendHour() == getSendHour()
				&& rsb.getConsolidatedReportSendMin() == getSendMinute())
		{
			return true;
		}

		return false;
	}
}
