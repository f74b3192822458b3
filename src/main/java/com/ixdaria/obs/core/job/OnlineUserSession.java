// Written for this build: in no file (the 006 OnlineUserCache names the same entry OnlineUserInfo,
// in no file either). One entry of OnlineUserCache: a backup session of a user, kept under
// "<loginName>+<backupSetId>+<backupJobId>" and dropped two hours after its logon time.
package com.ixdaria.obs.core.job;

/**
 * A backup session in the online user cache: the user's long login name, the backup set and job,
 * and the logon time (epoch milliseconds as a decimal string, as addUser is given it).
 */
class OnlineUserSession
{
	final String backupSetId;
	final String logonTime;
	final String loginName;
	final String backupJobId;

	OnlineUserSession(String backupSetId, String logonTime, String loginName, String backupJobId)
	{
		this.backupSetId = backupSetId;
		this.logonTime = logonTime;
		this.loginName = loginName;
		this.backupJobId = backupJobId;
	}

	public String getBackupSetId()
	{
		return backupSetId;
	}

	public String getLogonTime()
	{
		return logonTime;
	}

	public String getLoginName()
	{
		return loginName;
	}

	public String getBackupJobId()
	{
		return backupJobId;
	}
}
