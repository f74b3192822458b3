/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * Who asks the mobile sign-in service: the push notification service address, the backup
 * user's name and the application type, read from the user's profile (LoginHelper.getLoginInfo).
 * A plain data holder: it holds no password, token or key and signs nobody in; every request
 * that takes it (AuthClient.login, RecoveryClient.requestVerification) is refused.
 */
package com.ixdaria.cloudbacko;

public final class MobileLoginInfo
{
	private final String serviceUrl;
	private final String userName;
	private final int applicationType;

	public MobileLoginInfo(String serviceUrl, String userName, int applicationType)
	{
		this.serviceUrl = serviceUrl;
		this.userName = userName;
		this.applicationType = applicationType;
	}

	public String getServiceUrl()
	{
		return serviceUrl;
	}

	public String getUserName()
	{
		return userName;
	}

	public int getApplicationType()
	{
		return applicationType;
	}
}
