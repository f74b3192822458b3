package com.ixdaria.afc.vssdatabase;

/**
 * Base of the errors of a VSS-aware database backup (Exchange, SQL Server): the module cannot be
 * loaded, the database cannot be initialised, or an operation on it failed.
 */
public class VSSDatabaseException extends Exception
{
	public VSSDatabaseException()
	{
		super("Unspecified VSS database exception");
	}

	public VSSDatabaseException(String message)
	{
		super(message);
	}

	public VSSDatabaseException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
