// Written for this build: in no file; from its one caller (009 afc.bfs.db.sqlite.BackupInfoDB.insertBackupFiles,
// which throws it with a message when the block list of a sequence is missing, and declares it next to SQLException).
package com.ixdaria.afc.bfs.cloud;

/**
 * The blocks of a sequence are missing from the block database.
 */
public class BlockMissingException extends CbfsException
{
	public BlockMissingException(String message)
	{
		super(message);
	}
}
