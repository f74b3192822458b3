package com.ixdaria.sharepoint;

/**
 * Thrown for configuration problems; it carries a message only, never a cause.
 */
public class ConfigException extends AppException
{
	// The default texts of the Oracle restore location's configuration errors (008 backup.cmd
	// OracleRestoreConfig throws this exception with them, localized through its restore handler).
	public static final String MSG_NO_SETTINGS = "The Oracle settings of the backup set are missing.";
	public static final String MSG_EMPTY_SID = "The Oracle SID cannot be left blank.";
	public static final String MSG_NOT_READY = "The alternate database configuration is not ready.";
	public static final String MSG_INVALID_CONNECT_STRING = "The connect string is invalid.";
	public static final String MSG_CONNECT_STRING_IN_USE = "The connect string is already used by another database on this computer.";
	public static final String MSG_INVALID_LOCATION = "The location is invalid.";
	public static final String MSG_INVALID_USER_NAME = "The user name is invalid.";
	public static final String MSG_INVALID_HOST = "The host is invalid.";


	public ConfigException(String _message)
	{
		super(_message);
	}
}
