/*
 * Login failure that keeps the access info it was given and builds a fixed message.
 */
package com.ixdaria.sharepoint;

public class LoginFailedException extends FtpAccessException
{
	private com.ixdaria.afc.cloud.IAccessInfo accessInfo;

	public LoginFailedException(com.ixdaria.afc.cloud.IAccessInfo accessInfo)
	{
		super("[CloudException.LoginFailedExpt] Failed to login to cloud service with the credentials provided.");
		this.accessInfo = accessInfo;
	}

	public LoginFailedException(com.ixdaria.afc.cloud.IAccessInfo accessInfo, Throwable t)
	{
		this(accessInfo, null, t);
	}

	public LoginFailedException(com.ixdaria.afc.cloud.IAccessInfo accessInfo, String error, Throwable t)
	{
		// An error text is appended in quotes only when it is non-null and non-empty; the
		// two-argument constructor passes null, so its message equals the one-argument form.
		super(
				"[CloudException.LoginFailedExpt] Failed to login to cloud service with the credentials provided."
				+ (error == null || "".equals(error) ? "" : " Error='" + error + "'"),
				t);
		this.accessInfo = accessInfo;
	}
}
