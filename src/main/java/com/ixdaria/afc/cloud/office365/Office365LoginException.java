// Written for this build (in no file): the failed Microsoft 365 login that 008
// afc.cloud.office365.sharepoint.SharePointOnlineManager.testPersonalSiteAvailability throws when the
// personal site answers 403; members as it calls them.
package com.ixdaria.afc.cloud.office365;

/**
 * The account could not sign in to Microsoft 365 (wrong user name, account password or app
 * password).
 */
public class Office365LoginException extends Office365Exception
{
	public Office365LoginException(String message)
	{
		super(message);
	}
}
