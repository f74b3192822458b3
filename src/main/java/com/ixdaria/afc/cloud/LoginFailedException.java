// Written for this build (in no file): the FTP service's refused login; a thin join on LoginFailedExpt, its v7 name.
package com.ixdaria.afc.cloud;

public class LoginFailedException extends LoginFailedExpt
{
	public LoginFailedException(IAccessInfo accessInfo)
	{
		super(accessInfo);
	}
}
