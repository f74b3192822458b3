/*
 * AccountException with a fixed login-failure message plus the account and cause; connectToHost
 * rethrows it at once without trying further hosts.
 */
package com.ixdaria.sharepoint;

public class LoginFailedException2 extends AccountException {
	public LoginFailedException2(AccountInfo account, Throwable e) {
		super(
			"[Office365Exception.LoginFailedExpt] Failed to login to cloud service with the credentials provided." +
			" Please check whether the E-mail is the primary SMTP address.", account, null, e);
	}
}
