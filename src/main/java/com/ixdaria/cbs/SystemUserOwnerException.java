/*
 * Carries a fixed tag, the operator's login, the operator's owner and the system user's owner. An
 * empty string fills the fourth name slot of the PolicyControlException constructor.
 */
package com.ixdaria.cbs;

public class SystemUserOwnerException extends PolicyControlException
{
	public SystemUserOwnerException(String operatorLoginName, String operatorOwnerLoginName, String systemUserOwnerLoginName)
	{
		super("[PolicyControlException.SystemUserOwnerException] ",
				operatorLoginName, operatorOwnerLoginName, systemUserOwnerLoginName, "");
	}
}
