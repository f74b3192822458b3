package com.ixdaria.sharepoint;

/**
 * An exception that provides information when user stop the backup.
 */
public class UserStopException extends OracleSqlException
{
	/**
	 * Uses the Messages2 bundle, unlike the other Oracle exceptions.
	 */
	private static final String message = Messages2.bundle.getMessage("BS_STOP_BY_USER");
	
	public UserStopException()
	{
		super(message);
	}
	
}
