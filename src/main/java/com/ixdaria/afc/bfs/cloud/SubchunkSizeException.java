package com.ixdaria.afc.bfs.cloud;

/**
 * The sub-chunks of a chunk could not be migrated from one backup file to another: their total
 * size differs from the data size, or the copy inserted another number of rows than it counted.
 * migrateSubchunks declares only BackupSetIndexException for failures of the migration, so this is
 * one of them.
 */
public class SubchunkSizeException extends BackupSetIndexException
{
	public SubchunkSizeException(String message)
	{
		super(message, null);
	}
}
