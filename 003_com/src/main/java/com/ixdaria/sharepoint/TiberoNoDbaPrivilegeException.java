/*
 * Database exception whose localized message names the given user who lacks the DBA privilege.
 */
package com.ixdaria.sharepoint;

public class TiberoNoDbaPrivilegeException extends BackupDatabaseException
{
	public TiberoNoDbaPrivilegeException(String tibUsername)
	{
		super(MessageResources.RESOURCES.getMessage("TIBERO_DB_NO_DBA_PRIV", tibUsername));
	}
}
