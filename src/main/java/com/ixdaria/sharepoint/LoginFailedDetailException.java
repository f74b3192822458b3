/*
 * Login failure that also keeps a detail string; the detail is stored but never added to the
 * message text.
 */
package com.ixdaria.sharepoint;

public class LoginFailedDetailException extends LoginFailedException
{
	private String detail;

	public LoginFailedDetailException(com.ixdaria.afc.cloud.IAccessInfo accessInfo, String detail)
	{
		super(accessInfo);
		this.detail = detail;
	}

	public LoginFailedDetailException(com.ixdaria.afc.cloud.IAccessInfo accessInfo, String detail, Throwable t)
	{
		super(accessInfo, t);
		this.detail = detail;
	}
}
