/*
 * Database exception whose message is the localized text for the archive-log-mode resource key.
 */
package com.ixdaria.sharepoint;

public class OracleNotArchiveLogModeException extends BackupDatabaseException
{
	public OracleNotArchiveLogModeException()
	{
		super(MessageResources.RESOURCES.getMessage("ORA_NOT_ARCHIVED_LOG_MODE"));
	}
}
