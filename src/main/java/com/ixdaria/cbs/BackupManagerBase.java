// Written for this build: the base the static helper classes afc.microsoft.SqlBackupHelper and
// MsExchangeHelper extend (class in no file); neither calls any inherited member, so it has none.
package com.ixdaria.cbs;

/**
 * Common base of the backup-manager helper classes.
 */
public abstract class BackupManagerBase
{
}
