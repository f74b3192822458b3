// Written for this build (in no file): a user ExchangeOnlineManager makes itself rather than reads from Graph - a mailbox's user when Graph is not signed in, or the login user to look for among a group's users; members as it calls them (the 003 flattened ExchangeUserInfo is its older form).
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.User;

/**
 * A user known by its principal name. It equals any user with the same principal name, in any
 * letter case (as ExchangeOnlineManager compares login names), so a list of Graph users can be
 * asked whether it holds it.
 */
public class ExchangeUserInfo extends User
{
	public ExchangeUserInfo(String userPrincipalName)
	{
		this(null, userPrincipalName, null, null);
	}

	public ExchangeUserInfo(String id, String userPrincipalName, String displayName, String mail)
	{
		setId(id);
		setUserPrincipalName(userPrincipalName);
		setDisplayName(displayName);
		setMail(mail);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof User))
			return false;
		String other = ((User) o).getUserPrincipalName();
		return userPrincipalName == null ? other == null : userPrincipalName.equalsIgnoreCase(other);
	}

	@Override
	public int hashCode()
	{
		return userPrincipalName == null ? 0 : userPrincipalName.toLowerCase().hashCode();
	}
}
