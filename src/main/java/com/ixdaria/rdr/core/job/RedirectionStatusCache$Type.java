/*
 * Kinds of redirection event, each paired with a lower camel case name that getName returns.
 */
package com.ixdaria.rdr.core.job;

public enum RedirectionStatusCache$Type
{
	CHECK_NEW_USER("checkNewUser"),
	GET_BACKUP_SERVER_STAT("getBackupServerStat"),
	LIST_BACKUP_SERVERS("listBackupServers"),
	TEST_CONNECT("testConnect"),
	LOCATE_BACKUP_SERVER("locateBackupServer"),
	WEB_LOGON_SUCCESS("webLogonSuccess"),
	WEB_LOGON_FAILED("webLogonFailed"),
	API_AUTH_FAILED("apiAuthFailed");

	private String sName;

	private RedirectionStatusCache$Type(String sName)
	{
		this.sName = sName;
	}

	public String getName()
	{
		return sName;
	}
}
