/*
 * Sends reminder emails about inactive backups once a day, at a set hour and minute. The inherited
 * run loop calls isScheduledTime and, when it matches, execute. execute takes the shared lockW and
 * walks every user ID returned by the DBS manager. For each user whose email report settings turn
 * the reminder on, it finds the newest backup start time across the user's backup sets, or uses
 * the registration date if there is none. It sends a reminder when that time is older than the
 * configured day count and no reminder has gone out since it. A successful send stamps the user's
 * routine job settings, so the same inactive period is not reported twice.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.EmailReportHelper;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.Calendar;
import java.util.Collection;

public class InactiveBackupSetReportJob extends ScheduledJob
{
	private ServerLogger log = ServerContext.getLogger();
	/**
	 * Set at the start of each execute and read by reportInactiveUsers to prefix its per-user
	 * error messages, so both rely on the same call path.
	 */
	private String threadName;
	
	private boolean enabled;
	private int hour;
	private int minute;
	
	public InactiveBackupSetReportJob()
	{
		// The job defaults to enabled at 09:20 local time; JobManager2 overwrites both values
		// through setEnabled and setScheduledTime from the edit form.
		this(true, 9, 20);
	}
	
	public InactiveBackupSetReportJob(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}
	
	/**
	 * This is true for the whole matching minute in the default time zone, so with the base loop's
	 * 60-second wake-up it normally leads to one execute per day.
	 */
	public boolean isScheduledTime()
	{
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		return hour == this.hour && minute == this.minute;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public void setScheduledTime(int hour, int minute)
	{
		this.hour = hour;
		this.minute = minute;
	}
	
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerContext.getLogger().logUserMessage(threadName + "Starting inactive backup reminder", "", "", SystemLog.Type.RoutineJobInfo);
		
		// lockW is static and shared with every job that synchronizes on it, NoOpJob2 included, so
		// their executions never overlap, even across instances.
		synchronized (lockW)
		{
			log.logUserMessage(threadName + " Start: Inactive backup set reminder", "", "", SystemLog.Type.RoutineJobInfo);
			try
			{
				reportInactiveUsers();
			}
			catch (Exception ex)
			{
				log.logErrorWithStack(threadName + " Unknown Error", ex, "", "", SystemLog.Type.RoutineJobError);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", threadName + " " + ex.getMessage());
			}
			finally
			{
				log.logUserMessage(threadName + " End: Inactive backup set reminder", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}
	
	private void reportInactiveUsers()
	{
		long now = System.currentTimeMillis();
		
		// Earliest report time; a user never reported before is treated as last reported at this date.
		long initReportTime = DateUtil.parseDate("20030301", "yyyyMMdd").getTime();

		DbsManager dbs = ServerContext.getDbsManager();
		try
		{
			// Each user's failure is caught inside the loop; only a failure while listing users
			// reaches the outer catch, which ends the whole run.
			Collection<String> userList = dbs.getUserIDs(true);
			
			for (String userID : userList)
			{
				String userName = ServerContext.getUserManager().getUserName(userID);
				try
				{		
					User u = dbs.getUser(userID, "");
					EmailReportSettings settings = EmailReportHelper.getEmailReportSettings(u);
					
					if (settings.isEnable() && settings.isSendInactiveBSetReport())
					{
						final int reportDay = settings.getInactiveBSetReportSendDay();
						// This is the inactivity cut-off. With reportDay 7, reportTime is now
						// minus 604,800,000 ms, so only a last backup more than seven days old
						// qualifies. With reportDay 0, any earlier backup qualifies.
						long reportTime = now - 86400000L * reportDay;
						long lastActivityTime = 0;
						
						String lastBackupSetID = "";
						// The loop keeps the largest last-backup start time and the ID of its set;
						// the first set is always taken because lastActivityTime starts at 0. With
						// no sets, the ID stays empty and the time stays 0.
						for (BackupSet bSet: u.getBackupSetList())
						{
							// Search backup set last active time
							if (lastActivityTime == 0 || lastActivityTime < bSet.getLastBackupStartTime())
							{
								lastBackupSetID = bSet.getID();
								lastActivityTime = bSet.getLastBackupStartTime();
							}
						}
							
						long lastBackupTime = lastActivityTime;
						// With no backup time (0, e.g. no backup sets) the registration date is
						// used instead.
						if (lastBackupTime <= 0)
						{
							lastBackupTime = u.getRegistrationDate();
						}
						
						long lastReportTime = u.getRoutineJobSettings().getInactiveReportLastSentTime();

						logInactiveUserDebug(userID, userName, lastActivityTime, lastBackupTime, lastReportTime);
						
						if (lastReportTime < initReportTime)
							lastReportTime = initReportTime;
							
						// All three conditions must hold. For example, with reportDay 7, a last
						// backup 10 days ago and a last reminder 12 days ago, one reminder is
						// sent. After the stamp, lastReportTime is later than the last backup, so
						// nothing more is sent until a newer backup is made and then ages past the
						// cut-off.
						if (reportTime > lastBackupTime && 
							now > initReportTime &&
							lastReportTime < lastBackupTime)
						{
							// The send time is recorded only when the launcher returns true, so a
							// failed launch is tried again on the next day's run.
							if (ReportLauncher.startInactiveBackupSetReminder(userID, lastBackupSetID, reportDay))
							{
								recordReportSent(u, userID);
							}
						}
					}
				}
				catch (Exception e)
				{
					// continue to process others
					String msg = threadName + " Error processing inactive user report !! ";
					ServerContext.getLogger().logErrorWithStack(msg, e, userID, "", SystemLog.Type.RoutineJobError);
					SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", msg + e.getMessage());
				}
			}
		}
		catch (Exception e)
		{
			ServerContext.getLogger().logErrorWithStack("[Inactive.UserReport] list user exception", e, "", "", SystemLog.Type.RoutineJobError);
			SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", "[Inactive.UserReport] list user exception. " + e.getMessage());
		}

	}
	
	/**
	 * This runs only when the debug flag is set, and it logs the values before lastReportTime is
	 * raised to initReportTime.
	 */
	private void logInactiveUserDebug(String userID, String userName, long latestBackupTime, long lastActivityTime, long lastReportTime)
	{
		if (!DebugFlags2.inactiveUserReportDebug)
			return;
		
		String msg = "[Debug:InactiveUserReport] User ='' " + userName + "'', " +
				"Last Backup = ''" + Long.toString(latestBackupTime) + "'', " +
				"Activity Time = ''" + Long.toString(lastActivityTime) + "'', " +
				"Last Inactive Report = ''" + Long.toString(lastReportTime) + "''";
		
		ServerContext.getLogger().logUserMessage(msg, userID, "", SystemLog.Type.RoutineJobInfo);
	}
	
	private void recordReportSent(User u, String userID)
	{
		User user = u;
		
		// When the in-memory profile is marked modified, a fresh copy is loaded before writing. If
		// loading fails, the error is logged and trapped and the original object is written
		// instead.
		if (u.profileModified())
		{
			try
			{
				user = ServerContext.getDbsManager().loadUser(u.getName(), true, u.getOwner());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				ServerContext.getLogger().logErrorWithStack("[login]", e, userID, "", SystemLog.Type.RoutineJobError);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", "[login] " + e.getMessage());
			}
		}
		
		// reportInactiveUsers compares this timestamp with the last backup time on later runs.
		user.getRoutineJobSettings().setInactiveReportLastSentTime(System.currentTimeMillis());
		user.write();
	}
}
