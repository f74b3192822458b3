package com.ixdaria.obs.core.dbs;

/**
 * The asked operation is not valid for the backup set (not found, no destination, or migrated: MigrationUtil.updateVerifiedClientVersion).
 */
public class InvalidOperationException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public InvalidOperationException()
	{
		super("[InvalidOperationException]");
	}

	public InvalidOperationException(String message)
	{
		super(message);
	}
}
