/*
 * Once a day at a set hour and minute, deletes users of type TRIAL that are older than a
 * configured number of days. Each run reads the server config form; when removal is on, it parses
 * the day count into removeDays. It then measures age either from last activity or from
 * registration, as the since-inactive setting chooses. Both removal methods list every user id,
 * skip non-trial users, delete the rest whose reference time is at or before the cutoff, and log
 * the summary list that removal fills. A failure for one user is logged with an error trap, and
 * the loop moves on.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

public class RemoveTrialUserJob extends ScheduledJob
{
	private ServerLogger logger = ServerContext.getLogger();
	private String threadName;
	private boolean enabled;
	private int hour;					// start hour (24 hour)
	private int minute;					// start minute
	/**
	 * Filled from the config on each run before either removal method is called; it stays 0 until
	 * the first execute.
	 */
	private int removeDays;

	public RemoveTrialUserJob()
	{
		// Default schedule: enabled, run at 09:35.
		this(true, 9, 35);
	}

	public RemoveTrialUserJob(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}

	@Override
	public boolean isScheduledTime()
	{
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		return hour == this.hour && minute == this.minute;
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

	/**
	 * Changes the time that isScheduledTime compares against; it applies from the next check
	 * onward.
	 */
	public void setTime(int h, int m)
	{
		hour = h;
		minute = m;
	}

	@Override
	public void execute()
	{
		// Kept in a field because both removal methods use it in their error messages.
		threadName = Thread.currentThread().getName();
		ServerContext.getLogger().logUserMessage(threadName + "Starting remove trial user", "", "", SystemLog.Type.RoutineJobInfo);
		synchronized (lockW)
		{
			try
			{
				logger.logUserMessage(threadName + " Start: RemoveTrialUser", "", "", SystemLog.Type.RoutineJobInfo);

				try
					{
					//remove the trial user here
					EditServerConfigForm configform = ServerContext.getServerConfigForm();
					boolean removeuser =  configform.getRemoveUser();
					if (removeuser)
					{
						// A config value that is not a number throws here; the catch below logs it
						// and sends an error trap, and no users are removed in that run.
						removeDays = Integer.parseInt(configform.getRemoveUserDays());
						if(configform.getSinceInactive())
							{
							removeInactiveTrialUsers();
							}
						else
							{
							removeTrialUsers();
							}

					}
				}
				catch (Exception e)
				{
					logger.logErrorWithStack(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
					SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
				}
				finally
				{
					logger.logUserMessage(threadName + " End: RemoveTrialUser", "", "",  SystemLog.Type.RoutineJobInfo);
				}
			}
			finally
			{
			}
		}

	}

	// Removes trial users whose last activity is at least removeDays days ago.
	public void removeInactiveTrialUsers()
	{

		// A negative day count turns removal off entirely.
		if (removeDays < 0)
		{
			return;
		}
		// The 1000L keeps the product in long arithmetic: for 25 days, 1000*60*60*24*25 is
		// 2,160,000,000, past the int maximum of 2,147,483,647. With removeDays 30 the cutoff is
		// 2,592,000,000 ms before now.
		long TIME_REF = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * removeDays;

		DbsManager dbsManager = ServerContext.getDbsManager();
		try
		{
			//list all user ids
			Collection<String> userIds = dbsManager.listUserIds(true);
			for (String userId : userIds)
			{
				String loginName = dbsManager.getUserName(userId);
				try
					{
						User user = dbsManager.getUser(userId, "");

						if (DebugFlags2.removeTrialUserDebug)
						{
							String log = "[Debug:RemoveTrialUser]  User =''" + loginName + "''";
							ServerContext.getLogger().logUserMessage(log, userId, "", SystemLog.Type.RoutineJobInfo);
						}
											
						//only care about type 'TRIAL' user
						if (!"TRIAL".equals(user.getType()))
						{
							continue;
						}
						long last_login = user.getLastLoginTime();
						long last_backup = user.getLastBackupStartTime();
						// Activity is the later of last login and last backup start, e.g. login
						// 500 and backup 800 give 800; if both are 0 or less, the registration
						// date is used instead.
						long activity_time = Math.max(last_login,last_backup);
						if (activity_time <= 0)
							{
							//user never login, we use registration time as last activity time
							activity_time=user.getRegistrationDate();
							}
						if (DebugFlags2.removeTrialUserDebug)
						{
							String log = "[Debug:RemoveTrialUser] Last Login =''" + Long.toString(last_login) + "'', Last Backup = ''" + Long.toString(last_backup) + "'', Activity Time = ''" + Long.toString(activity_time) + "''";
							ServerContext.getLogger().logUserMessage(log, userId, "", SystemLog.Type.RoutineJobInfo);
						}

						// A user is removed only when activity_time is at or before the cutoff;
						// any later activity keeps the user.
						if (TIME_REF < activity_time)
						{
							continue;
						}

						// removeUser fills logList with summary lines, and they are logged as one
						// job action only when the list is not empty.
						ArrayList logList = new ArrayList(); //to capture summary

						//delete user and get summary list
						dbsManager.removeUser(user.getName(), logList, user.getOwner()); // collectRemovalList: DbsFunction.removeUser(loginName, extraLog, adminName)

						if (logList.size() > 0)
						{
							ServerLogger serverLogger = ServerContext.getLogger();
							ServerContext.getDbsManager();
							serverLogger.logJobListAction("RemoveTrialUser", userId, logList, "", SystemLog.Type.RoutineJobInfo);
						}
					}
					catch (Exception e)
					{
						// The error is tagged with this user's id, and the loop continues with the
						// next id.
						String log = threadName + " Error running inactive user removal job !! ";
						ServerContext.getLogger().logErrorWithStack(log, e, userId, "", SystemLog.Type.RoutineJobError);
						SnmpAgent.sendErrorTrap(userId, "1.3.6.1.4.1.45927.1.1.5.12", log);
					}
					finally {
					}
			}
		}
		catch (Exception e) {
			// Reached when listing ids or reading a user's name fails; any users not yet handled
			// are skipped for this run.
			ServerContext.getLogger().logErrorWithStack("[RemoveTrialUser.removeInactiveOnly] list user exception", e, "", "", SystemLog.Type.RoutineJobError);
		}

	}

	// Removes trial users registered at least removeDays days ago.
	public void removeTrialUsers()
	{

		if (removeDays < 0)
		{
			return;
		}
		// Same cutoff as in removeInactiveTrialUsers, but it is compared with the registration
		// date only.
		long TIME_REF = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * removeDays;

		DbsManager dbsManager = ServerContext.getDbsManager();
		try
		{
			//list all user ids
			Collection<String> userIds = dbsManager.listUserIds(true);
			for (String userId : userIds)
			{
				String fullUserName = dbsManager.getUserName(userId);
				try
				{
					User user = dbsManager.getUser(userId, "");

					if (DebugFlags2.removeTrialUserDebug)
					{
						String log = "[Debug:RemoveTrialUser]  User =''" + fullUserName + "''";
						ServerContext.getLogger().logUserMessage(log, userId, "", SystemLog.Type.RoutineJobInfo);
					}

					//only care about type 'TRIAL' user
					if (!"TRIAL".equals(user.getType()))
					{
						continue;
					}
					long regdate = user.getRegistrationDate();
					if (DebugFlags2.removeTrialUserDebug)
					{
						String log = "[Debug:RemoveTrialUser]  Registration date = ''" + Long.toString(regdate) + "'', TIME_REF = ''" + Long.toString(TIME_REF) + "''";
						ServerContext.getLogger().logUserMessage(log, userId, "", SystemLog.Type.RoutineJobInfo);
					}

					// E.g. with removeDays 30, a trial user registered 31 days ago has regdate
					// below TIME_REF and is removed, while one registered 10 days ago is kept.
					if (TIME_REF < regdate)
					{
						continue;
					}

					ArrayList logList = new ArrayList(); //to capture summary

					//delete user and get summary list
					dbsManager.removeUser(user.getName(), logList, user.getOwner()); // collectRemovalList: DbsFunction.removeUser(loginName, extraLog, adminName)

					if (logList.size() > 0)
					{
						ServerLogger serverLogger = ServerContext.getLogger();
						ServerContext.getDbsManager();
						serverLogger.logJobListAction("RemoveTrialUser", userId, logList, "", SystemLog.Type.RoutineJobInfo);
					}
				}
				catch (Exception e)
				{
					String log = threadName + " Error running RemoveTrialUser job !! ";
					ServerContext.getLogger().logErrorWithStack(log, e, userId, "", SystemLog.Type.RoutineJobError);
					SnmpAgent.sendErrorTrap(userId, "1.3.6.1.4.1.45927.1.1.5.12", log);
				}
                finally
				{
                }
			}
		}
		catch (Exception e)
		{
			// As in the inactive variant, a failure while listing ids or reading a user's name
			// ends the whole pass.
			ServerContext.getLogger().logErrorWithStack("[RemoveTrialUser.justRemove] list user exception", e, "", "", SystemLog.Type.RoutineJobError);
		}
	}
}
