/*
 * Login failure for an exceeded quota; the default message is fixed English text.
 */
package com.ixdaria.obx.core.profile;

public class UserQuotaExceededException extends LoginException
{

	public UserQuotaExceededException()
	{
		this("User quota exceeded.");
	}

	public UserQuotaExceededException(String msg)
	{
		super(msg);
	}
}
