package com.ixdaria.cbs;

/**
 * Custom cbs exception raised when there is not enough disk space for data migration.<br>
 */
public class MigrateNotEnoughSpaceException extends CbsException
{
	public MigrateNotEnoughSpaceException()
	{
		// The no-argument form uses the fixed message MigrateDataException.NotEnoughSpaceExpt.
		this("MigrateDataException.NotEnoughSpaceExpt");
	}

	public MigrateNotEnoughSpaceException(String msg)
	{
		super(msg);
	}
}
