package com.ixdaria.cbs;

/**
 * Custom cbs exception raised when data to migrate has no v7 index.
 */
public class MigrateNoV7IndexException extends CbsException
{
	public MigrateNoV7IndexException()
	{
		// The no-argument form uses the fixed message MigrateDataException.NoV7IndexExpt.
		this("MigrateDataException.NoV7IndexExpt");
	}

	public MigrateNoV7IndexException(String msg)
	{
		super(msg);
	}
}
