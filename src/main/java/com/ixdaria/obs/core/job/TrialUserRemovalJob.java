/*
 * Removes trial accounts once a day at a settable time, 09:35 by default. While holding syncLock,
 * execute reads the server configuration form. When user removal is on, it stores the day count in
 * removeDays and picks one of two passes by the since-inactive setting. Both passes skip all but
 * TRIAL users and remove those whose reference time is at or before now minus removeDays, logging
 * the backup-set summary lines from each removal. A failure on one user is logged and trapped
 * without stopping the pass.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.ServerLogger;
import com.ixdaria.cbs.SnmpAgent;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.util.ArrayList;
import java.util.Calendar;

public class TrialUserRemovalJob extends ObsJob
{

	private ServerLogger systemLog = ServerConfig.getSystemLogger();
	
	private String threadName;

	private boolean enabled;
	
	private int hour;
	
	private int minute;
	
	/**
	 * Written by execute before either pass runs; a negative value turns both passes into no-ops.
	 */
	private int removeDays;
	
	public TrialUserRemovalJob()
	{
		this(true, 9, 35);
	}
	
	public TrialUserRemovalJob(boolean enabled, int hour, int minute)
	{
		this.enabled = enabled;
		this.hour = hour;
		this.minute = minute;
	}
	
	@Override
	public boolean isScheduledTime()
	{
		Calendar cal = Calendar.getInstance();
		int h = cal.get(Calendar.HOUR_OF_DAY),
			m = cal.get(Calendar.MINUTE);
		
		return h == hour && m == minute;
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
	 * No range check is made; the new time applies at the next isScheduledTime call.
	 */
	public void setScheduledTime(int hour, int minute)
	{
		this.hour = hour;
		this.minute = minute;
	}

	/** The scheduled time, the name JobScheduler applies the job settings form by (as setScheduledTime). */
	public void setSchedule(int hour, int minute)
	{
		setScheduledTime(hour, minute);
	}
	
	@Override
	public void execute()
	{
		threadName = Thread.currentThread().getName();
		ServerConfig.getSystemLogger().logMessage(threadName + "Starting remove trial user", "", "", SystemLog.Type.RoutineJobInfo);

		// The whole run holds syncLock, so it cannot overlap other code synchronizing on the same
		// object.
		synchronized (syncLock)
		{
			systemLog.logMessage(threadName + " Start: RemoveTrialUser", "", "", SystemLog.Type.RoutineJobInfo);
			
			try
			{
				EditServerConfigForm configForm = ServerConfig.getServerConfigForm();
		    if (configForm.getRemoveUser())
		    {
		    	// A non-numeric day count throws here; the catch below logs and traps it, and no
		    	// user is removed.
		    	removeDays = Integer.parseInt(configForm.getRemoveUserDays());
		    	// remove by last activity time or by registration date
		    	if(configForm.getSinceInactive())
		    	{
		    		removeInactiveTrialUsers();
		    	}
		    	else
		    	{
		    		removeRegisteredTrialUsers();
		    	}
		    }
			}
			catch(Exception e)
			{
				systemLog.logException(threadName + " Unknown Error", e, "", "", SystemLog.Type.RoutineJobError);
				SnmpAgent.sendErrorTrap("", "1.3.6.1.4.1.45927.1.1.5.12", e.getMessage());
			}
			finally
			{
				systemLog.logMessage(threadName + " End: RemoveTrialUser", "", "", SystemLog.Type.RoutineJobInfo);
			}
		}
	}
	
	private void removeInactiveTrialUsers()
	{
		if(removeDays < 0)
		{
			return;
		}
		
		// Multiplying by the long 24l keeps the arithmetic in long: with removeDays 30 the offset
		// is 2,592,000,000 ms, past int's 2,147,483,647, which int arithmetic would overflow after
		// about 24 days.
		long TIME_REF 	= System.currentTimeMillis() - removeDays*24l*60l*60l*1000l;
		DbsManager mgr  = ServerConfig.getDbsManager();

		try
		{
			for (String sLoginName : mgr.listUserIds(true))
			{
				// This lookup is outside the per-user try, so an exception here ends the whole
				// pass through the outer catch.
				String sUserName = ServerConfig.loadUsersXml().getDisplayName(sLoginName);
				
				try
				{			
					User user = mgr.getUser(sLoginName, "");
				
					if(DebugFlags.removeTrialUserDebug)
					{
						String sMessage = "[Debug:RemoveTrialUser]  User =''" + sUserName + "''";
						ServerConfig.getSystemLogger().logMessage(sMessage, sLoginName, "", SystemLog.Type.RoutineJobInfo);
					}

					if (!"TRIAL".equals(user.getType()))
						continue;

					long lastLoginTime = user.getLastLoginTime();
					long lastBackupTime = user.getLastBackupStartTime();
					// A user with neither a login nor a backup recorded (both <= 0) is judged by
					// registration date instead.
					long lastActivityTime = Math.max(lastLoginTime, lastBackupTime);

					if(lastActivityTime <= 0)
					{
						lastActivityTime = user.getRegistrationDate();
					}
					
					if(DebugFlags.removeTrialUserDebug)
					{
						String sMessage = "[Debug:RemoveTrialUser] Last Login =''" + Long.toString(lastLoginTime) + "'', Last Backup = ''" + Long.toString(lastBackupTime) + "'', Activity Time = ''" + Long.toString(lastActivityTime) + "''";
						ServerConfig.getSystemLogger().logMessage(sMessage, sLoginName, "", SystemLog.Type.RoutineJobInfo);
					}

					// not meet removal requirement
					if (TIME_REF < lastActivityTime)
						continue;

					// Reached only when last activity is at or before TIME_REF, for example a last
					// login 31 days ago with removeDays 30; equal times also qualify.
					ArrayList backupSets = new ArrayList();
					mgr.removeUser(user.getName(), backupSets, user.getOwner()); // collectBackupSets: removes the user, its summary lines into the list (006 twin: "delete user and get summary list")

					// backupSets is filled by removeUser and logged only when it has lines.
					if (backupSets.size() > 0)
					{
						// send log to system log
						ServerConfig.getSystemLogger().logJobListAction("RemoveTrialUser", sLoginName, backupSets, "", SystemLog.Type.RoutineJobInfo);
					}

				} catch (Exception e)
				{
					// send out error trap
					String sMessage = threadName + " Error running inactive user removal job !! ";					
					// Logged and trapped with the login name, after which the loop moves on to the
					// next user.
					ServerConfig.getSystemLogger().logException(sMessage, e, sLoginName, "", SystemLog.Type.RoutineJobError);
					SnmpAgent.sendErrorTrap(sLoginName, "1.3.6.1.4.1.45927.1.1.5.12", sMessage);
				}
			}
		} catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[RemoveTrialUser.removeInactiveOnly] list user exception", e, "", "", SystemLog.Type.RoutineJobError);
		}

	}
	
	private void removeRegisteredTrialUsers()
	{
		if(removeDays < 0)
		{
			return;
		}
		
		// Same cutoff as the inactive pass, but compared with registration date alone, so a
		// recently active trial user is still removed.
		long TIME_REF 	= System.currentTimeMillis() - removeDays*24l*60l*60l*1000l;
		DbsManager mgr  = ServerConfig.getDbsManager();

		try
		{
			for (String sLoginName : mgr.listUserIds(true))
			{
				String sUserName = ServerConfig.loadUsersXml().getDisplayName(sLoginName);
				try
				{			
					User user = mgr.getUser(sLoginName, "");

					if(DebugFlags.removeTrialUserDebug)
					{
						String sMessage = "[Debug:RemoveTrialUser]  User =''" + sUserName + "''";
						ServerConfig.getSystemLogger().logMessage(sMessage, sLoginName, "", SystemLog.Type.RoutineJobInfo);
					}

					if (!"TRIAL".equals(user.getType()))
						continue;

					long registerDate = user.getRegistrationDate();
					
					if(DebugFlags.removeTrialUserDebug)
					{
						String sMessage = "[Debug:RemoveTrialUser]  Registration date = ''" + Long.toString(registerDate) + "'', TIME_REF = ''" + Long.toString(TIME_REF) + "''";
						ServerConfig.getSystemLogger().logMessage(sMessage, sLoginName, "", SystemLog.Type.RoutineJobInfo);
					}

					// not meet removal requirement
					if ( TIME_REF < registerDate)
						continue;

					// With removeDays 14, a user registered 15 days ago reaches here, while one
					// registered 13 days ago was skipped above.
					ArrayList backupSets = new ArrayList();
					mgr.removeUser(user.getName(), backupSets, user.getOwner()); // collectBackupSets: removes the user, its summary lines into the list (006 twin: "delete user and get summary list")

					if (backupSets.size() > 0)
					{
						// send log to system log
						ServerConfig.getSystemLogger().logJobListAction("RemoveTrialUser", sLoginName, backupSets, "", SystemLog.Type.RoutineJobInfo);
					}

				} catch (Exception e)
				{
					// send out error trap
					String sMessage = threadName + " Error running RemoveTrialUser job !! ";					
					ServerConfig.getSystemLogger().logException(sMessage, e, sLoginName, "", SystemLog.Type.RoutineJobError);
					SnmpAgent.sendErrorTrap(sLoginName, "1.3.6.1.4.1.45927.1.1.5.12", sMessage);
				}
			}
		} catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[RemoveTrialUser.justRemove] list user exception", e, "", "", SystemLog.Type.RoutineJobError);
		}
	}
}
