package com.ixdaria.cbs;

/**
 * Raised by RunDataMigration.doVerify when the migrated data fails validation; MigrateV6Data
 * catches it and marks the destination for hard migration. Unchecked: doVerify declares nothing.
 */
public class MigrationAbortException extends RuntimeException
{
	public MigrationAbortException()
	{
		super();
	}
}
