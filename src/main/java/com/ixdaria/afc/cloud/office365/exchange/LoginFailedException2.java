// Written for this build (in no file): ExchangeOnlineManager's Microsoft 365 login failure, made with the LoginState of its Graph and Exchange logins; members as ExchangeOnlineManager calls them.
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudLoginException;

/**
 * A failed Microsoft 365 login. Its cause is the last login failure the state had recorded when
 * it was made (e.g. the Graph login's).
 */
public class LoginFailedException2 extends CloudLoginException
{
	public LoginFailedException2(String message, LoginState loginState)
	{
		super(message, loginState.getLastError());
	}
}
