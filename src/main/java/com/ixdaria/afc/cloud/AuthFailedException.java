// Written for this build: the 007 managers' name for a failed login (LoginFailedExpt, whose constructors it takes), so their throws/catch sites stay as they are.
package com.ixdaria.afc.cloud;

/**
 * A login the storage rejected (007 Dropbox, OpenStack, Rackspace, RPS and FTP managers). It is a
 * LoginFailedExpt, so code catching that type catches this too.
 */
public class AuthFailedException extends LoginFailedExpt
{
	public AuthFailedException(IAccessInfo accessInfo)
	{
		super(accessInfo);
	}

	public AuthFailedException(IAccessInfo accessInfo, Throwable e)
	{
		super(accessInfo, e);
	}

	public AuthFailedException(String message)
	{
		super(message);
	}
}
