package com.ixdaria.sharepoint;

/**
 * An exception that provides information on the database not being in archived log mode.
 */
public class NotArchiveLogModeException extends OracleSqlException
{
	/**
	 * The message is resolved once, when the class loads.
	 */
	private static final String message = Messages.bundle.getMessage("ORA_NOT_ARCHIVED_LOG_MODE"); 
	
	public NotArchiveLogModeException()
	{
		super(message);
	}
	
}
