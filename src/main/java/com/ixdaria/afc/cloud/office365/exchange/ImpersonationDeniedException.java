// Written for this build (in no file): the server refused to let the login user act as another mailbox (EWS ErrorImpersonateUserDenied); constructor as EwsManager calls it.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;

public class ImpersonationDeniedException extends CloudException
{
	public ImpersonationDeniedException(String userName, String mailbox, Throwable cause)
	{
		super("User \"" + userName + "\" is not allowed to impersonate mailbox \"" + mailbox + "\"", cause);
	}
}
