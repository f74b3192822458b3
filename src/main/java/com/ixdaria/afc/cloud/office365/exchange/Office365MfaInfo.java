// Written for this build, in no file: the account a personal consent message is for (TestOffice365
// builds it from the sign-in user and passes it to Office365Connectivity.getPersonalConsentMessage).
package com.ixdaria.afc.cloud.office365.exchange;

public class Office365MfaInfo
{
	private final String userId;

	private Office365MfaInfo(String userId)
	{
		this.userId = userId;
	}

	public static Office365MfaInfo fromUserId(String userId)
	{
		return new Office365MfaInfo(userId);
	}

	public String getUserId()
	{
		return userId;
	}
}
