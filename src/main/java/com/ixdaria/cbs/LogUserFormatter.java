// Written for this build: the 009 obc handlers' name for UserKeyBuilder.appendAdminSuffix (the login name as the logs show it); members taken from its callers.
package com.ixdaria.cbs;

public class LogUserFormatter
{
	/** The login name with its admin's suffix ("name#adminId"), as UserKeyBuilder.appendAdminSuffix forms it. */
	public static String format(String loginName, String adminName)
	{
		return UserKeyBuilder.appendAdminSuffix(loginName, adminName);
	}
}
