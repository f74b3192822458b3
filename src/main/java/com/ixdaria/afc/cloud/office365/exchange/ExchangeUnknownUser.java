// Written for this build (in no file): the user ExchangeOnlineManager lists alone when Graph cannot list users - the input user, known only by name; members as it calls them.
package com.ixdaria.afc.cloud.office365.exchange;

public class ExchangeUnknownUser extends ExchangeUserInfo
{
	public ExchangeUnknownUser(String userPrincipalName)
	{
		super(userPrincipalName);
	}
}
