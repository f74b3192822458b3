/*
 * Counts failed logons against a user's lock settings and writes a system log line for each logon
 * failure. logLogonFailure is the entry point: when the logon failed and LogonSettings are
 * present, recordLoginFailure increments or resets the failure count, locks the user when the
 * count reaches the configured limit, and persists the user. writeLogonLog then logs a WEB or OBC
 * message, adding the IP and the count only in that case. getLogonSettings resolves the effective
 * enabled LogonSettings from the user's group policies, and isBlockExpired decides whether a lock
 * has run out.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.obs.UserLockSettings;

import java.text.MessageFormat;

import jakarta.servlet.http.HttpServletRequest;

public class LogonFailureHelper
{
	public static void logLogonFailure(HttpServletRequest request, User user, LogonSettings logonSettings, boolean isLogonFailed, String errMsg, String source)
	{
		int currentInvalidLoginFailures = 0;
		// Counting here needs only non-null settings; their enable flag is checked only inside
		// isBlockExpired.
		boolean isEnforced = logonSettings != null;
		if (isLogonFailed && isEnforced)
		{
			recordLoginFailure(user, logonSettings);
			// The count is read after recordLoginFailure, so the log shows the value that includes
			// this failure.
			currentInvalidLoginFailures = user.getUserLockSettings().getLoginFailureCount();
		}
			
		// The user's name is read on every path, so the user must be non-null even when logon did
		// not fail.
		writeLogonLog(source, errMsg, currentInvalidLoginFailures, user.getName(), user.getLongLoginName(), Util.getRemoteAddr(request), isLogonFailed && isEnforced);
	}
	
	private static void recordLoginFailure(User user, LogonSettings logonSettings)
	{
		if (user == null || logonSettings == null)
		{
			return;
		}
		
		UserLockSettings lockSettings = user.getUserLockSettings();
		if (lockSettings == null)
		{
			return;
		}
		
		// A locked user whose block has expired is re-enabled before this failure is counted.
		if (user.isLocked() && isBlockExpired(user, logonSettings))
		{
			user.reenable();
		}

    	long lastFailureTime = lockSettings.getLastFailureTime();
    	if (lastFailureTime > 0)
    	{
    		// check whether it still within the allowing failure period / time:
    		if ((lastFailureTime + (logonSettings.getInvalidLoginAttemptPeriod() * 60 * 1000)) > System.currentTimeMillis())
			{
    			// still within the allowing failure period / time:
    			lockSettings.setLoginFailureCount(lockSettings.getLoginFailureCount()+1);
			}
    		else
    		{
    			lockSettings.setLoginFailureCount(1);
    		}
    	}
    	else
    	{
    		// A last-failure time of 0 or less means no earlier failure is timed, so the stored
    		// count is simply incremented.
    		lockSettings.setLoginFailureCount(lockSettings.getLoginFailureCount()+1);
    	}
    	lockSettings.setLastFailureTime(System.currentTimeMillis());
    	
    	// The test is equality, so with a limit of 3 the third failure locks the user; later
    	// failures keep counting without restamping the locked time.
    	if (lockSettings.getLoginFailureCount() == logonSettings.getNumOfInvalidLogin())
    	{
    		lockSettings.setLockedTime(System.currentTimeMillis());
    		user.setStatus("LOCKED");
    	}
    	
    	// Persists the new count, the failure time and any LOCKED status.
    	user.write();
	}
	
	/**
	 * A source other than "WEB" or "OBC" writes no log. In MessageFormat, '' produces a literal
	 * quote around the substituted values.
	 */
	private static void writeLogonLog(String src, String errMsg, int currentInvalidLoginFailures, String name, String loginName, String ip, boolean isDisplayLoginFailureCount)
	{
		if (isDisplayLoginFailureCount)
		{
			if ("WEB".equals(src))
			{
				String log = MessageFormat.format("[GetUserProfileRqt] {0} IP = ''{1}''. Login Failure Count = {2}", errMsg, ip, currentInvalidLoginFailures);
				ServerConfig.getSystemLogger().logWebEvent(log, loginName, "", SystemLog.Type.SystemInfo);
			}
			else if ("OBC".equals(src))
			{
				String log = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Login Failure Count={2} . Reason={3} ", name, ip, currentInvalidLoginFailures, errMsg);
				ServerConfig.getSystemLogger().logObcEvent(log, loginName, "", SystemLog.Type.SystemInfo);
			}
		}
		else
		{
			if ("WEB".equals(src))
			{
				String log = MessageFormat.format("[GetUserProfileRqt] {0}", errMsg);
				ServerConfig.getSystemLogger().logWebEvent(log, loginName, "", SystemLog.Type.SystemInfo);
			}
			else if ("OBC".equals(src))
			{
				String log = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", name, ip, errMsg);
				ServerConfig.getSystemLogger().logObcEvent(log, loginName, "", SystemLog.Type.SystemInfo);
			}
		}
	}
	
	public static LogonSettings getLogonSettings(User user)
	{
		if (user == null)
		{
			return null;
		}
		
		LogonSettings obtLogonSettings = null;
		Key key = PolicyHelper.loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false).getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT_VALUE));
		// A missing policy, or a key of another type, yields null.
		obtLogonSettings = key instanceof LogonSettings ? (LogonSettings)key : null;
		
		return obtLogonSettings;
	}
	
	/**
	 * A missing user or settings, or disabled settings, count as expired. FOREVER never expires,
	 * while HOUR and MINUTE add their period to the last failure time. For example, a 30-minute
	 * block with the last failure at 10:00 expires at 10:30. Any other type leaves the period at
	 * 0, so the block expires at the last failure time.
	 */
	public static boolean isBlockExpired(User user, LogonSettings logonSettings) 
	{
		if (user == null || logonSettings == null || !logonSettings.isEnable())
		{
			return true;
		}
		
		long period = 0;
		if (LogonSettings.Type.FOREVER == logonSettings.getBlockType()) 
		{
			return false;
		}
		else if (LogonSettings.Type.HOUR == logonSettings.getBlockType()) 
		{
			period = logonSettings.getBlockHour() * 60 * 60 * 1000;
		}
		else if (LogonSettings.Type.MINUTE == logonSettings.getBlockType()) 
		{
			period = logonSettings.getBlockMinute() * 60 * 1000;
		}
		
		long triggerTime = user.getUserLockSettings().getLastFailureTime() + period;
		return triggerTime <=  System.currentTimeMillis();
	}
}
