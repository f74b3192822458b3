package com.ixdaria.cbs;

/**
 * Thrown when a running v6 data migration is cancelled (its cancel flag is set, or the watchdog
 * stops it): BlockMigrator and RunDataMigration throw it from their scan and copy loops, which
 * declare no checked exception for it, and catch it by type to end the migration.
 */
public class CancelledException extends RuntimeException
{
    public CancelledException()
    {
        super();
    }
}
