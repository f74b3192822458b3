// Written for this build, in no file: a Microsoft 365 user of the login generation (007 BackupSetHandler
// reads the signed-in root user's isExchangeUser before probing SharePoint; 007 RestoreOutlookCmd builds
// one from a user id).
package com.ixdaria.afc.cloud.office365;

/** A Microsoft 365 user: its id and whether it has an Exchange Online mailbox. */
public class Office365User
{
	private final String id;
	private final boolean exchangeUser;

	public Office365User(String id)
	{
		this(id, false);
	}

	public Office365User(String id, boolean exchangeUser)
	{
		this.id = id;
		this.exchangeUser = exchangeUser;
	}

	public String getId()
	{
		return id;
	}

	/** True when the user has an Exchange Online mailbox. */
	public boolean isExchangeUser()
	{
		return exchangeUser;
	}
}
