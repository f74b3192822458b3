/*
 * Sends consolidated e-mail reports on a wall-clock grid. isScheduledTime is due when the minutes
 * since midnight are a multiple of interval, and it records that hour and minute in sendHour and
 * sendMinute. The send code compares against those fields: an administrator report goes out at
 * 06:00, and each effective user group gets a report for every enabled policy whose consolidated
 * send time equals the recorded time. Until a due isScheduledTime call, both fields hold 0.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * NOTE : This is to send consolidated reports for user groups
 */
public class ConsolidatedReportJob2 extends ScheduledJob
{
	private ServerLogger logger = ServerContext.getLogger();
	private boolean enabled;
	private int sendHour;
	private int sendMinute;
	/**
	 * Grid step in minutes, 15 by default, and it must be positive. A send time off the grid is
	 * never matched: 06:00 is reached with 15, since 360 minutes are 24 steps, but not with 7.
	 */
	private int interval;
	private String threadName;
	/** Serializes the consolidated report runs: one send at a time, whichever job instance starts it. */
	private static final Object consolidatedReportLock = new Object();

	public ConsolidatedReportJob2()
	{
		this(true, 15);
	}

	public ConsolidatedReportJob2(boolean enabled, int interval)
	{
		this.enabled = enabled;
		this.interval = interval;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar rightNow = Calendar.getInstance();
		int nowHour = rightNow.get(Calendar.HOUR_OF_DAY);
		int nowMinute = rightNow.get(Calendar.MINUTE);

		long hoursM = TimeUnit.MILLISECONDS.convert(nowHour, TimeUnit.HOURS);
		long minutesM = TimeUnit.MILLISECONDS.convert(nowMinute, TimeUnit.MINUTES);

		boolean result = (hoursM + minutesM) % (TimeUnit.MILLISECONDS.convert(interval, TimeUnit.MINUTES)) == 0;
		if (result)
		{
			// isDailyReportTime and isConsolidatedTime compare against these stored fields, not
			// the clock.
			sendHour = nowHour;
			sendMinute = nowMinute;
		}
		return result;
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
		return this.sendHour;
	}

	public int getSendMinute()
	{
		return this.sendMinute;
	}

	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerContext.getLogger().logUserMessage(threadName + "Starting to send consolidated report.", "", "", Type.RoutineJobInfo);

		synchronized( consolidatedReportLock )
		{
			logger.logUserMessage(threadName + " Start to send consolidated report.", "", "", Type.RoutineJobInfo);
			try
			{
				sendConsolidatedReports();
			}
			catch ( Exception e )
			{
				logger.logErrorWithStack(threadName + " Unknown Error", e, "", "", Type.RoutineJobError);
			}
			finally
			{
				logger.logUserMessage(threadName + " Finished to send consolidated report.", "", "", Type.RoutineJobInfo);
			}
		}
	}

	private void sendConsolidatedReports()
	{
		// An exception that reaches this catch is logged as RoutineJobInfo and ends the run,
		// skipping the remaining groups.
		try
		{
			EmailReportSettings userSetting;
			{
				if ( isDailyReportTime() )
				{
					// The administrator report uses default settings, an empty UserGroup and the
					// flag true; group reports pass the real group and false.
					userSetting = new EmailReportSettings();
					if ( ReportLauncher.startConsolidatedReport(userSetting, new UserGroup(), true) )
					{
						ServerContext.getLogger().logUserMessage(threadName + "Sending administrator daily user report ", "", "", Type.RoutineJobInfo);
					}
				}

				for ( UserGroup group : getEffectiveUserGroups() )
				{
					Policy policy;

					for ( String policyId : group.getPolicyIDList() )
					{
						try
						{
							policy = ServerContext.getPolicyManager().getPolicy(policyId);
						}
						catch ( Exception e )
						{
							ServerContext.getLogger().logExceptionMessage(e.getMessage(), e, "", "", Type.SystemError);
							continue;
						}

						userSetting = policy.getUserSettings().getEmailReportSettings();

						// a disabled policy is skipped; the first enabled policy that is not due ends the search
						if ( userSetting.isEnable() )
						{
							if ( userSetting.isSendConsolidatedReport() &&
									  isConsolidatedTime(userSetting) )
							{
								if ( ReportLauncher.startConsolidatedReport(userSetting, group, false) )
								{
									ServerContext.getLogger().logUserMessage(threadName + "Sending daily user report for user group" + group.getGroupName(), "", "", Type.RoutineJobInfo);
								}
								// The search goes on after a due policy, so a group with several
								// due policies gets a report for each.
								continue;
							}
							break;
						}
					}
				}
			}
		}
		catch ( Exception e )
		{
			ServerContext.getLogger().logUserMessage(threadName + "Failed to send consolidated report. Reason =" + e.getMessage(), "", "", Type.RoutineJobInfo);
		}
	}

	private ArrayList<UserGroup> getEffectiveUserGroups()
	{
		ArrayList<UserGroup> usergroups = new ArrayList<>();
		try {
			// contains relies on UserGroup.equals for deduplication, and users with no group are
			// skipped. On failure an empty list comes back, so no group report goes out that run.
			for (User user : ServerContext.getUserStore().getUsers())
			{
				UserGroup temp = user.getEffectiveGroup();

				if (temp == null || usergroups.contains(temp))
				{
					continue;
				}

				usergroups.add(temp);
			}
		} catch (Exception ex) {
			ServerContext.getLogger().logErrorWithStack(threadName + "Failed to get effective user groups. Reason = " + ex.getMessage(), ex, "", "", Type.RoutineJobError);
			return new ArrayList<>();
		}
		return usergroups;
	}

	private boolean isConsolidatedTime( EmailReportSettings s )
	{
		// A policy set to 17:30 matches only a run that fired at 17:30.
		if ( s.getConsolidatedReportSendHour() == getSendHour() &&
				  s.getConsolidatedReportSendMin() == getSendMinute() )
		{
			return true;
		}
		return false;
	}

	private boolean isDailyReportTime()
	{
		// report is to be sent only at 6 am
		if ( 6 == getSendHour() &&
				  0 == getSendMinute() )
		{
			return true;
		}
		return false;
	}
}
