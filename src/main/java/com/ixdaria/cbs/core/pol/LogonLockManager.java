package com.ixdaria.cbs.core.pol;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings;
import com.ixdaria.obx.cxp.obs.SecuritySettings;
import com.ixdaria.obx.cxp.obs.UserLockSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.text.MessageFormat;

/**
 * Counts failed logons per user and locks the user once the policy limit is passed. Also answers
 * expiry checks for logon blocks and SMS sending.
 */
public class LogonLockManager
{
	public static void recordLogonAttempt(HttpServletRequest request, User user, LogonSettings logonSettings, boolean isLogonFailed, String reason, String source)
	{
		boolean isLogonSettingsEnabled = logonSettings != null;

		// Stays 0 unless a failure is counted, so successful logons and disabled settings are
		// logged without a count.
		int loginFailureCount = 0;
		if (isLogonFailed && isLogonSettingsEnabled)
		{
			updateLoginFailure(user, logonSettings);

			loginFailureCount = user.getUserLockSettings().getLoginFailureCount();
		}

		writeLogonLog(source, reason, loginFailureCount, user.getName(), user.getLongLoginName(), Util.getRemoteAddr(request), isLogonFailed && isLogonSettingsEnabled);
	}

	private static void updateLoginFailure(User user, LogonSettings securitySettings)
	{
		if (user == null || securitySettings == null) return;

		UserLockSettings userLockSettings = user.getUserLockSettings();
		if (userLockSettings == null) return;

		// if the user has locked before
		// but the blocking time period has passed
		// should unlock the user first
		if (user.isLocked() && isBlockExpired(user, securitySettings))
		{
			user.reenable();
		}

		long lastFailureTime = userLockSettings.getLastFailureTime();
		if (lastFailureTime > 0)
		{
			// there had been invalid login attempts before
			long invalidLoginAttemptPeriod = securitySettings.getInvalidLoginAttemptPeriod() * 60 * 1000;

			if (lastFailureTime + invalidLoginAttemptPeriod > System.currentTimeMillis())
			{
				// last failure time is within the period
				// increase the login failure count
				userLockSettings.setLoginFailureCount(userLockSettings.getLoginFailureCount() + 1);
			}
			else
			{
				// last failure time is out of period
				// reset the login failure count to 1
				userLockSettings.setLoginFailureCount(1);
			}
		}
		else
		{
			// no previous failure time recorded, increase the login failure count
			userLockSettings.setLoginFailureCount(userLockSettings.getLoginFailureCount() + 1);
		}

		// update the last failure time
		userLockSettings.setLastFailureTime(System.currentTimeMillis());

		// see if we need to lock the user
		if (userLockSettings.getLoginFailureCount() > securitySettings.getNumOfInvalidLogin())
		{
			userLockSettings.setLockedTime(System.currentTimeMillis());

			user.setStatus("LOCKED");
		}

		// Persists the count, the failure time and any lock in one write.
		user.write();
	}

	private static void writeLogonLog(String source, String reason, int loginFailureCount, String name, String longLoginName, String remoteAddr, boolean isLogonFail)
	{
		// Sources other than "WEB" and "OBC" produce no log entry.
		if (isLogonFail)
		{
			if ("WEB".equals(source))
			{
				String msg = MessageFormat.format("[GetUserProfileRqt] {0} IP = ''{1}''. Login Failure Count = {2}", reason, remoteAddr, loginFailureCount);
				ServerConfig.getSystemLogger().logWebEvent(msg, longLoginName, "", SystemLog.Type.SystemInfo);
			}
			else if ("OBC".equals(source))
			{
				String msg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Login Failure Count={2} . Reason={3} ", name, remoteAddr, loginFailureCount, reason);
				ServerConfig.getSystemLogger().logObcEvent(msg, longLoginName, "", SystemLog.Type.SystemInfo);
			}
		}
		else
		{
			if ("WEB".equals(source))
			{
				String msg = MessageFormat.format("[GetUserProfileRqt] {0}", reason);
				ServerConfig.getSystemLogger().logWebEvent(msg, longLoginName, "", SystemLog.Type.SystemInfo);
			}
			else if ("OBC".equals(source))
			{
				String msg = MessageFormat.format("[Logon] ''{0}'' logon failed. IP=''{1}''. Reason={2}", name, remoteAddr, reason);
				ServerConfig.getSystemLogger().logObcEvent(msg, longLoginName, "", SystemLog.Type.SystemInfo);
			}
		}
	}

	/**
	 * Returns null when the user's policy has no logon settings or they are disabled;
	 * recordLogonAttempt then neither counts nor locks. A null user gets the settings of policy
	 * "1".
	 */
	public static LogonSettings getLogonSettings2(User user)
	{
		// no user, use the default system policy
		if (user == null)
		{
			Policy defaultSystemPolicy = PolicyUtil.getPolicyById("1", false);
			return defaultSystemPolicy.getUserSettings().getLogonSettings();
		}

		Policy policy = PolicyUtil.getPolicy(user, false);
		LogonSettings logonSettings = policy.getUserSettings().getLogonSettings();

		// return null if the logon settings are missing or disabled
		return (logonSettings == null || !logonSettings.isEnable()) ? null : logonSettings;
	}

	public static boolean isBlockExpired(User user, LogonSettings logonSettings)
	{
		if (user == null || logonSettings == null || !logonSettings.isEnable()) return true;

		// calculate the lock settings expiry time
		long blockPeriod = 0;
		// FOREVER blocks never expire. A block type other than the three leaves blockPeriod at 0,
		// so the block counts as expired as soon as it is checked.
		if (LogonSettings.Type.FOREVER == logonSettings.getBlockType())
		{
			return false;
		}
		else if (LogonSettings.Type.HOUR == logonSettings.getBlockType())
		{
			// Hours to milliseconds, e.g. 2 hours gives 7200000 ms.
			blockPeriod = logonSettings.getBlockHour() * 60 * 60 * 1000;
		}
		else if (LogonSettings.Type.MINUTE == logonSettings.getBlockType())
		{
			blockPeriod = logonSettings.getBlockMinute() * 60 * 1000;
		}

		// check if the block has expired
		return (user.getUserLockSettings().getLastFailureTime() + blockPeriod) <= System.currentTimeMillis();
	}

	public static boolean isSmsResendDue(SecuritySettings securitySettings)
	{
		// With SMS verification or these settings disabled, a resend is always treated as due.
		if (!CbsConfig.getInstance().getMfa().getSmsVerification().isEnable()) return true;
		if (securitySettings == null || !securitySettings.isEnable()) return true;

		// resend due period for 1 day
		long resendDuePeriod = 86400000; // 1 day

		// The window is 24 * 60 * 60 * 1000 = 86400000 ms after the last send. A check exactly at
		// the boundary already counts as due.
		return (securitySettings.getSendLimitSettings().getLastSendTime() + resendDuePeriod) <= System.currentTimeMillis();
	}

	/**
	 * Check if the SMS send limit has been reached.
	 *
	 * @param smsSettings the security settings holding the send limit
	 * @return true if the limit is reached, or if SMS verification or the settings are disabled
	 */
	public static boolean isSmsSendLimitReached(SecuritySettings smsSettings)
	{
		// The limit is reached once the count equals the allowed number, e.g. 3 sends with 3
		// allowed.
		if (!CbsConfig.getInstance().getMfa().getSmsVerification().isEnable()) return true;
		if (smsSettings == null || !smsSettings.isEnable()) return true;

		// Check if the send count has reached the limit
		return smsSettings.getSendLimitSettings().getSendCount() >= CbsConfig.getInstance().getMfa().getSmsVerification().getSendAllowed();
	}
}
