/*
 * Carries a fixed tag and four login names, operator, operator's owner, system user, system user's
 * owner, passed to PolicyControlException in that order.
 */
package com.ixdaria.cbs;

public class SystemUserHigherLevelException extends PolicyControlException
{
	public SystemUserHigherLevelException(String operatorLoginName, String operatorOwnerLoginName, String systemUserLoginName, String systemUserOwnerLoginName)
	{
		super("[PolicyControlException.SystemUserHigherLevelException] ",
				operatorLoginName, operatorOwnerLoginName, systemUserLoginName, systemUserOwnerLoginName);
	}
}
