/*
 * Login failure exception carrying the connection and cause, with a fixed message hinting the
 * E-mail should be the primary SMTP address.
 */
package com.ixdaria.afc.cloud.office365;

import com.ixdaria.afc.cloud.CloudConnection;

public class LoginFailedExpt extends CloudLoginException
{
	public LoginFailedExpt(CloudConnection cloudConnection,Throwable t)
	{
		super("[Office365Exception.LoginFailedExpt] Failed to login to cloud service with the credentials provided. Please check whether the E-mail is the primary SMTP address."
			, cloudConnection,null, t);
	}
}
