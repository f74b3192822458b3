/*
 * Set by migrateIndex once the migrated cloud index is handed to the backup file.
 */
package com.ixdaria.cloudbacko.core.action;

class MigrationResult
{
	boolean success = false;
}
