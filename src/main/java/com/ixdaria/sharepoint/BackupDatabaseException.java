/*
 * SQLException subtype carrying only a message; the archive-log and DBA-privilege exceptions
 * extend it.
 */
package com.ixdaria.sharepoint;

import java.sql.SQLException;

public class BackupDatabaseException extends SQLException
{
	public BackupDatabaseException(String msg)
	{
		super(msg);
	}
}
