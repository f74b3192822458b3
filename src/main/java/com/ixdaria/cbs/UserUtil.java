// Written for this build: the 009 obc handlers' name for UserKeyBuilder.appendAdminSuffix (the login name with its owner's suffix); members taken from its callers.
package com.ixdaria.cbs;

public class UserUtil
{
	/** The login name with its owner admin's suffix, as UserKeyBuilder.appendAdminSuffix forms it. */
	public static String formatLoginName(String loginName, String ownerName)
	{
		return UserKeyBuilder.appendAdminSuffix(loginName, ownerName);
	}
}
