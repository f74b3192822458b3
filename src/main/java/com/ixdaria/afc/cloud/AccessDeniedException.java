// Written for this build (in no file): the cloud refused the request for want of access rights, as the v10 managers throw it (ExchangeOnlineManager on an EWS ErrorAccessDenied) and their callers catch it.
package com.ixdaria.afc.cloud;

public class AccessDeniedException extends CloudException
{
	public AccessDeniedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
