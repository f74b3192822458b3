/*
 * Holds a flag that migrateItems sets to true only after finishing a new database index.
 */
package com.ixdaria.sharepoint;

class MigrationResult
{
	boolean success = false;
}
