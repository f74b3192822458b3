// Written for this build: the user-lookup failure the restore-drill and user pages catch; members taken from its callers (UserCacheManager, EditUser, RestoreDrillJob).
package com.ixdaria.obs.core.dbs;

/**
 * No user could be loaded for the login name or ID (it is neither in the user store nor in a
 * user home). Unchecked: the lookups that throw it declare no exception, and the restore-drill
 * job and the pages catch it to skip the entry.
 */
public class RestoreDrillException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	private final String loginName;

	public RestoreDrillException(String loginName)
	{
		super("[RestoreDrillException] User '" + loginName + "' not found");
		this.loginName = loginName;
	}

	public String getLoginName()
	{
		return loginName;
	}
}
